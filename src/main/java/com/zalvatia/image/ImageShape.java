/*
 * The shapes an image can be drawn in.
 */
package com.zalvatia.image;

/**
 * The shape an image is drawn in.
 */
public enum ImageShape {
	ROUND
}

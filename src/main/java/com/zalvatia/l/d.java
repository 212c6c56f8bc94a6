package com.zalvatia.l;

/**
 * The shape an image is drawn in.
 */
public enum d {
	ROUND
}

/*
 * Holds a photo's name, image URL and description, none of them changeable.
 */
package com.zalvatia.model;

/**
 * One photo of an album.
 */
public class Photo {

	public final String name;
	public final String url;
	public final String description;

	public Photo(String name, String url, String description) {
		this.name = name;
		this.url = url;
		this.description = description;
	}
}

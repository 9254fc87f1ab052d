/*
 * Immutable title and picture-address pair, one for each feed entry read by readFeed.
 */
package com.example.toyscollection.newtoyshotwheels;

public class Model {

	private final String title;
	private final String imgUrl;

	public Model(String title, String imgUrl) {
		this.title = title;
		this.imgUrl = imgUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}

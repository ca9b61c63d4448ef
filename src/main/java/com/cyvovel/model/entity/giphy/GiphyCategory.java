/*
 * Plain holder for a category's name, link and color string.
 */
package com.cyvovel.model.entity.giphy;

public class GiphyCategory {

	public String name;
	public String link;
	public String color;
}

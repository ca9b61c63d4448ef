/*
 * Photo entry with an id, size and URL; process replaces the URL given to the constructor with the
 * image link's href.
 */
package com.cyvovel.model.entity;

import com.cyvovel.model.links.HalBase;

import unnamed.Processor;

public class MultiPhotoItem extends HalBase implements Processor{
	public String id;
	public Size size;
	public String url;

	public MultiPhotoItem(String id, String url, Size size) {
		if (id != null) {
			this.id = id;
		}
		this.url = url;
		this.size = size;
	}

	@Override
	public void process() {
		url = _links.img.href;
	}
}

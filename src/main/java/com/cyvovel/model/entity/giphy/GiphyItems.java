/*
 * Holds a list of GIF items; process() runs setupValues() on each item in turn.
 */
package com.cyvovel.model.entity.giphy;

import java.util.ArrayList;
import java.util.List;

import unnamed.Processor;

public class GiphyItems implements Processor {

	public List<GiphyItem> data = new ArrayList<>();

	@Override
	public void process() {
		for (GiphyItem item : data) {
			item.setupValues();
		}
	}
}

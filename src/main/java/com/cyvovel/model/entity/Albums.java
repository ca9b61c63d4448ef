/*
 * Album list wrapper whose process runs process on each AlbumDetails in feed; feed starts empty,
 * so an unfilled feed does nothing.
 */
package com.cyvovel.model.entity;

import com.cyvovel.model.links.HalBase;

import java.util.ArrayList;
import java.util.List;

import unnamed.Processor;

public class Albums extends HalBase implements Processor {
    public List<AlbumDetails> feed = new ArrayList<>();

    @Override
    public void process() {
        for (AlbumDetails albumDetails : feed) {
            albumDetails.process();
        }
    }
}

/*
 * Album cover record whose process copies the cover photo's img link into coverUrl, leaving
 * coverUrl untouched when coverPhoto is null.
 */
package com.cyvovel.model.entity;

import com.cyvovel.model.links.HalBase;

import unnamed.Processor;

public class AlbumCover extends HalBase implements Processor {
    public String id;
    public int totalCount;
    public Photo coverPhoto;

    public String coverUrl;

    @Override
    public void process() {
        if (coverPhoto != null) {
            coverUrl = coverPhoto._links.img.href;
        }
    }
}

/*
 * Album entry whose process fills thumbnailImageUrl from the image's img link and skips this when
 * image is null.
 */
package com.cyvovel.model.entity;

import unnamed.Processor;

public class AlbumDetails implements Processor {
    public String name;
    public int count;
    public Photo image;

    public String thumbnailImageUrl;

    @Override
    public void process() {
        if (image != null) {
            thumbnailImageUrl = image._links.img.href;
        }
    }
}

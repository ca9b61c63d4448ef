package com.cyvovel.model.entity;

import com.cyvovel.model.links.HalBase;

/**
 * An image offered for a scraped link; its address is the img link.
 */
public class LinkThumbnail extends HalBase {
    public String getLink() {
        return _links.img.href;
    }
}

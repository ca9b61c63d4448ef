package com.cyvovel.model.entity;

import com.cyvovel.model.entity.mediaPicker.ImageSize;
import com.cyvovel.model.links.HalBase;

/**
 * Image metadata carrying HalBase links, an animation flag, a size, a name and a MIME type.
 */
public class Photo extends HalBase {
    public boolean animated;
    public String id;
    public ImageSize size;
    public String name;
    public String mime;

    public Photo() {
    }
}

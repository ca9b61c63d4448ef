package com.cyvovel.model.entity.linkScrapping;

import com.cyvovel.model.entity.LinkThumbnail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the server scraped from a link: title, description and candidate images.
 */
public class LinkInfo implements Serializable {
    public String title;
    public String description;
    public List<LinkThumbnail> images = new ArrayList<>();
}

/*
 * Wraps one LinkInfo, the scraped title, description and images.
 */
package com.cyvovel.model.entity;

import com.cyvovel.model.entity.linkScrapping.LinkInfo;

public class ScrappingResponse {
    public LinkInfo info;
}

package com.cyvovel.model.entity;

import com.cyvovel.model.links.HalBase;

/**
 * Profile cover data held as a nested href object plus a separate cover URL string.
 */
public class ProfileCover extends HalBase {
    public Cover cover;
    public String coverUrl;

    private static class Cover {
        public String href;
    }
}

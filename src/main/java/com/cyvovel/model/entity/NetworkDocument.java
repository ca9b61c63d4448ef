/*
 * Document entity whose process() sets the asset URL from the url link, or from the self link when
 * url is empty, copies the web view link, and replaces the raw size string with formatted text.
 */
package com.cyvovel.model.entity;

import android.text.TextUtils;

import com.cyvovel.model.links.HalBase;

import unnamed.AssetUtils;
import unnamed.MediaCacheUtils;
import unnamed.Processor;

public class NetworkDocument extends HalBase implements Processor {
    public String id;
    public String size;
    public long longSize;
    public String url;
    public String webUrl;
    public String name;
    public String type;
    public boolean inProfile;

    public String groupId;
    public String ownerId;
    public String hashTag;

    @Override
    public void process() {
        if (TextUtils.isEmpty(_links.url.href)) {
            url = AssetUtils.getAssetUrl(_links.self.href);
        } else {
            url = AssetUtils.getAssetUrl(_links.url.href);
        }
        webUrl = _links.webViewLink.href;

        // A null or non-numeric size gives 0.
        try {
            longSize = Long.parseLong(size);
        } catch (NumberFormatException e) {
            longSize = 0;
        }
        // Overwrites size with its display form, so a second call to process would fail to parse
        // it and store 0 in longSize.
        size = MediaCacheUtils.formatSize(longSize);
    }
}

/*
 * Avatar choice with an id and either a url or a bitmap; each constructor sets one of the two and
 * leaves the other null.
 */
package com.cyvovel.model.entity;

import android.graphics.Bitmap;

public class CommunityAvatar {

    public static final int CUSTOM_AVATAR_ID = -1;

    public final int id;
    public String url;
    public Bitmap bitmap;

    public CommunityAvatar(int id, String path) {
        this.id = id;
        this.url = path;
    }

    public CommunityAvatar(int id, Bitmap bitmap) {
        this.id = id;
        this.bitmap = bitmap;
    }

}

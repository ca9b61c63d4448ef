/*
 * Holds the link, title, description and image URL chosen for a post, plus static helpers that
 * pull the first web address out of free text. getLinkFromText walks the matches of Android's
 * WEB_URL pattern, skips file links and passes the first other match through getNormalisedLink.
 * getNormalisedLink adds an http prefix when URLUtil does not accept the string as a URL.
 * Instances travel between components as Parcelables.
 */
package com.cyvovel.model.entity.linkScrapping;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import java.util.regex.Matcher;

/**
 * Stores the information about chosen link in post
 */
public class ChosenLink implements Parcelable {
    private static final String FILE_LINK_PROTOCOL = "file://";
    private static final String DEFAULT_LINK_PROTOCOL = "http://";
    /**
     * All four fields start empty rather than null, though reading from a parcel can store null.
     */
    public String link = "";
    public String title = "";
    public String description = "";
    public String imageUrl = "";

    protected ChosenLink(Parcel in) {
        link = in.readString();
        title = in.readString();
        description = in.readString();
        imageUrl = in.readString();
    }

    public ChosenLink() {
    }

    public String getLink() {
        return link;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChosenLink)) {
            return false;
        }

        ChosenLink chosenLink = (ChosenLink) o;
        // TextUtils.equals treats two nulls as equal, so fields read back as null still compare.
        return TextUtils.equals(link, chosenLink.link) &&
                TextUtils.equals(title, chosenLink.title) &&
                TextUtils.equals(description, chosenLink.description) &&
                TextUtils.equals(imageUrl, chosenLink.imageUrl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: link, title, description, imageUrl.
        dest.writeString(link);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imageUrl);
    }

    /**
     * Unlike getLinkFromText, this also counts file links as a match.
     */
    public static boolean containsLink(String text) {
        Matcher m = Patterns.WEB_URL.matcher(text);
        return m.find();
    }

    public static String getLinkFromText(String text) {
        try {

            Matcher matcher = Patterns.WEB_URL.matcher(text);
            // get all links from text
            while (matcher.find()) {
                String result = text.substring(matcher.start(0), matcher.end());

                if (result.startsWith(FILE_LINK_PROTOCOL)) {
                    continue;
                }

                return getNormalisedLink(result);
            }
        } catch (Exception e) {
            // Any exception raised while matching or normalising gives null, the same result as
            // finding no link.
            return null;
        }

        return null;
    }

    public static String getNormalisedLink(String link) {
        if (!URLUtil.isValidUrl(link)) {
            return DEFAULT_LINK_PROTOCOL + link;
        }
        return link;
    }


    public static final Creator<ChosenLink> CREATOR = new Creator<ChosenLink>() {
        @Override
        public ChosenLink createFromParcel(Parcel in) {
            return new ChosenLink(in);
        }

        @Override
        public ChosenLink[] newArray(int size) {
            return new ChosenLink[size];
        }
    };
}

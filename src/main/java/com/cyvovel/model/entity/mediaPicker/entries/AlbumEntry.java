/*
 * Keeps an album's name fixed and its cover replaceable. Media is added only through addMedia, but
 * getMedia returns the live list rather than a copy.
 */
package com.cyvovel.model.entity.mediaPicker.entries;

import java.util.ArrayList;

/**
 * A device media album (bucket): its name, its cover and its media.
 */
public class AlbumEntry {
    private final String name;
    private MediaEntry cover;
    private final ArrayList<MediaEntry> media = new ArrayList<>();

    public AlbumEntry(String name, MediaEntry cover) {
        this.name = name;
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public MediaEntry getCover() {
        return cover;
    }

    public void setCover(MediaEntry cover) {
        this.cover = cover;
    }

    public ArrayList<MediaEntry> getMedia() {
        return media;
    }

    /**
     * Counts the live list, so it also reflects edits made through the list that getMedia returns.
     */
    public int getMediaCount() {
        return media.size();
    }

    public void addMedia(MediaEntry entry) {
        media.add(entry);
    }
}

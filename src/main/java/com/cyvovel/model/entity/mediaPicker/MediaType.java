/*
 * Kinds of media the picker handles; from() maps each kind to a new entry of the matching class.
 */
package com.cyvovel.model.entity.mediaPicker;

import com.cyvovel.model.entity.mediaPicker.entries.AudioEntry;
import com.cyvovel.model.entity.mediaPicker.entries.DocumentEntry;
import com.cyvovel.model.entity.mediaPicker.entries.ImageEntry;
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry;
import com.cyvovel.model.entity.mediaPicker.entries.VideoEntry;

public enum MediaType {
    IMAGE,
    VIDEO,
    FILE,
    AUDIO;

    /**
     * A new, empty entry of the given type; null for a null type.
     */
    public static MediaEntry from(MediaType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case IMAGE:
                return new ImageEntry();
            case VIDEO:
                return new VideoEntry();
            case AUDIO:
                return new AudioEntry();
            // FILE lands here, and so would any constant added later without its own case; both
            // get a DocumentEntry.
            default:
                return new DocumentEntry();
        }
    }
}

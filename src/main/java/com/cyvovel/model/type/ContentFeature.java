/*
 * Associates each constant with a feature tag string and builds tag lists from it. typeFrom
 * derives tags from a MediaEntry's media type and edited flag, while features wraps a single
 * constant's tag in a list.
 */
package com.cyvovel.model.type;

import android.text.TextUtils;

import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry;

import java.util.ArrayList;
import java.util.List;

public enum ContentFeature {

    EMPTY(""),
    MEWE_ME("mewe_me"),
    MEWE_WE("mewe_we"),
    MEWE_PHOTO("mewe_photo"),
    MEWE_VOICE("mewe_voice"),
    MEWE_VIDEO("mewe_video"),
    MEWE_GIF("mewe_gif"),
    MEWE_EDITED("mewe_edited"),
    MEWE_DC("mewe_dc");

    private final String type;

    ContentFeature(String type) {
        this.type = type;
    }

    /**
     * An edited image gives the photo tag then the edited tag; a type other than AUDIO, IMAGE or
     * VIDEO that is not edited gives an empty list, not null.
     */
    public static ArrayList<String> typeFrom(MediaEntry model) {
        ArrayList<String> types = new ArrayList<>();

        switch (model.getType()) {
            case AUDIO:
                types.add(MEWE_VOICE.type);
                break;
            case IMAGE:
                types.add(MEWE_PHOTO.type);
                break;
            case VIDEO:
                types.add(MEWE_VIDEO.type);
                break;
            default:
                break;
        }

        if (model.isEdited()) {
            types.add(MEWE_EDITED.type);
        }

        return types;
    }

    /**
     * Returns a new one-element list, or null when the tag is empty (as for EMPTY), so callers
     * must handle null.
     */
    public List<String> features() {
        if (!TextUtils.isEmpty(type)) {
            List<String> features = new ArrayList<>();
            features.add(type);
            return features;
        }
        return null;
    }

    public String getType() {
        return type;
    }
}

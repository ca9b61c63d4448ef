package com.cyvovel.model.entity.mediaPicker;

/**
 * Which media the picker queries.
 */
public enum Projection {
    ALL,
    IMAGES,
    VIDEO
}

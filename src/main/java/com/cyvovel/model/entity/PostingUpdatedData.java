package com.cyvovel.model.entity;

/**
 * Carries a single text value for an update.
 */
public class PostingUpdatedData {
    public String text;
}

package com.cyvovel.model.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DisplayEmoji;

/**
 * The emoji reactions of an item after a change: counts by emoji, and the reactions themselves.
 */
public class EmojiData {
    public Map<String, Integer> emojiCounts = new HashMap<>();
    public List<DisplayEmoji> emojicons = new ArrayList<>();
}

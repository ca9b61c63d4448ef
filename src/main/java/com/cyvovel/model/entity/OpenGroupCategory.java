package com.cyvovel.model.entity;

import android.text.TextUtils;

/**
 * Category entry for open groups, where the three-argument constructor stores name as both name
 * and category.
 */
public class OpenGroupCategory {
    public String category;
    public String name;
    public String title;
    public int count;
    public boolean allCategories;

    public OpenGroupCategory() {
    }

    public OpenGroupCategory(String name, String title, boolean allCategories) {
        this.name = name;
        category = name;
        this.title = title;
        this.allCategories = allCategories;
    }

    /**
     * Compares only name and category, with TextUtils.equals treating two nulls as equal; title,
     * count and allCategories are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof OpenGroupCategory)) {
            return false;
        }
        OpenGroupCategory that = (OpenGroupCategory) o;
        return TextUtils.equals(name, that.name) && TextUtils.equals(category, that.category);
    }

    public boolean isMainCategory() {
        return allCategories;
    }
}

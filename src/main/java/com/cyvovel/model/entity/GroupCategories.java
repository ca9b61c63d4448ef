package com.cyvovel.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The public group directory's categories, with the featured ones first.
 */
public class GroupCategories {
    public List<OpenGroupCategory> featured = new ArrayList<>();
    public List<OpenGroupCategory> categories = new ArrayList<>();
}

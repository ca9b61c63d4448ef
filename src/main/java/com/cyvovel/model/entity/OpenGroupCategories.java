package com.cyvovel.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the open-group category list, which starts out empty, not null.
 */
public class OpenGroupCategories {
    public List<OpenGroupCategory> categories = new ArrayList<>(0);
}

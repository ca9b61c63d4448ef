package com.cyvovel.model.entity;

import com.cyvovel.model.links.HalBase;

/**
 * An uploaded file as the upload endpoints return it.
 */
public class FileResponse extends HalBase {
    public String id;
    public String name;
}

/*
 * Holds the file entries of a HAL response, and the list starts empty, not null.
 */
package com.cyvovel.model.entity;

import com.cyvovel.model.links.HalBase;

import java.util.ArrayList;
import java.util.List;

public class FilesResponse extends HalBase {
    public List<FileResponse> files = new ArrayList<>();
}

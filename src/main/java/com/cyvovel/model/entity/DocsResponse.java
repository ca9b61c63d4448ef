/*
 * Holds the document entries of a HAL response, and the list starts empty, not null.
 */
package com.cyvovel.model.entity;

import com.cyvovel.model.links.HalBase;

import java.util.ArrayList;
import java.util.List;

public class DocsResponse extends HalBase {
    public List<FileResponse> docs = new ArrayList<>();
}

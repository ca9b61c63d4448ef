package com.cyvovel.model.entity;

import com.cyvovel.model.links.HalBase;

/**
 * A link attached to a comment; its url and thumbnail are HAL links.
 */
public class Link extends HalBase {
    public String title;
    public String description;
}

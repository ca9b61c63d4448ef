package com.cyvovel.model.links;

import java.io.Serializable;

/**
 * One HAL link: its address and whether what it points to is marked NSFW.
 */
public class HalModel implements Serializable {
    public String href;
    public boolean nsfw;
    public boolean templated;

    public HalModel() {
    }
}

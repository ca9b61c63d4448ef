/*
 * Serializable base that gives each subclass a prefilled Links object in _links.
 */
package com.cyvovel.model.links;

import java.io.Serializable;

public class HalBase implements Serializable {

    public Links _links;

    public HalBase() {
        this._links = new Links();
    }
}

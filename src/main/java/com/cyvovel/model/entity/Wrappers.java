/*
 * Holds a list of NetworkWrapper items that starts out empty.
 */
package com.cyvovel.model.entity;

import java.util.ArrayList;
import java.util.List;

public class Wrappers {
    public List<NetworkWrapper> wrappers = new ArrayList<>();
}

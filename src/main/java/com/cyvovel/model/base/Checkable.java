/*
 * Wraps a value with a checked flag, which stays false unless the two-argument constructor sets
 * it.
 */
package com.cyvovel.model.base;

import java.util.ArrayList;
import java.util.List;

public class Checkable<T> {
    public T data;
    public boolean checked;

    public Checkable(T data) {
        this.data = data;
    }

    public Checkable(T data, boolean checked) {
        this.data = data;
        this.checked = checked;
    }

    /**
     * Returns a new list in the same order with every item unchecked; an empty input gives an
     * empty list.
     */
    public static <T> List<Checkable<T>> from(List<T> dataList) {
        List<Checkable<T>> list = new ArrayList<>();
        for (T data : dataList) {
            list.add(new Checkable<>(data));
        }

        return list;
    }
}

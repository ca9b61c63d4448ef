/*
 * Ten filter names, with NOFILTER as the first constant, at ordinal zero.
 */
package com.cyvovel.model.entity.filters;

public enum FilterType {
    NOFILTER,
    BLUXOME,
    JUNIPER,
    BRYANT,
    DOLORES,
    NOE,
    GUERRERO,
    NATOMA,
    MINNA,
    HAIGH
}

/*
 * Holds one filter's saved state: its label, name, position index, overlay list and a parcel of
 * settings. The filter is kept only as a FilterType, taken from the ImageFilter given to the full
 * constructor. getFilter builds a new ImageFilter from that type on every call.
 */
package com.cyvovel.ui.component.filters;

import com.cyvovel.model.entity.filters.FilterType;
import com.cyvovel.ui.component.filters.filters.ImageFilter;
import com.cyvovel.ui.component.overlay.OverlayState;

import java.util.ArrayList;

import unnamed.FilterMapper;

public class FilterInfo {
  private FilterType type;
  private String label;
  private String name;
  private FilterParcel config;
  private ArrayList<OverlayState> overlays;
  private int index;

  public FilterInfo(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public String getLabel() {
    return label;
  }

  /**
   * Returns null for objects built with the name-only constructor, because type is then never set.
   */
  public ImageFilter getFilter() {
    if (type == null) return null;
    return FilterMapper.createFilter(type);
  }

  public FilterParcel getConfig() {
    return config;
  }

  public ArrayList<OverlayState> getOverlays() {
    return overlays;
  }

  public int getIndex() {
    return index;
  }

  /**
   * Only the filter's type is stored, so per-instance state on the passed filter object, such as
   * its intensity, is not kept here.
   */
  public FilterInfo(String label, ImageFilter filter, String name, int index,
      ArrayList<OverlayState> overlays, FilterParcel config) {
    this.label = label;
    this.type = FilterMapper.getFilterType(filter);
    this.name = name;
    this.index = index;
    this.overlays = overlays;
    this.config = config;
  }
}

/*
 * Copies the dimension ids ViewfinderView reads in pixels for its corner brackets' margin, length
 * and stroke width.
 */
package com.cyvovel.qrscanner;

public final class ViewFinderResourceIds {
    public static final int view_finder_corner_margin = R.dimen.view_finder_corner_margin;
    public static final int view_finder_corner_size = R.dimen.view_finder_corner_size;
    public static final int view_finder_stroke_width = R.dimen.view_finder_stroke_width;
}

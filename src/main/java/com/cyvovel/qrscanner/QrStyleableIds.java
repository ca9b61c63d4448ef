/*
 * Attribute array for the qr_finder styleable, with the index of each attribute in it; the indexes
 * must follow the array's order.
 */
package com.cyvovel.qrscanner;

public final class QrStyleableIds {
    public static final int[] qr_finder = new int[]{R.attr.qr_possible_result_points, R.attr.qr_result_view, R.attr.qr_viewfinder_laser, R.attr.qr_viewfinder_mask};
    public static final int qr_finder_qr_possible_result_points = 0;
    public static final int qr_finder_qr_result_view = 1;
    public static final int qr_finder_qr_viewfinder_laser = 2;
    public static final int qr_finder_qr_viewfinder_mask = 3;
}

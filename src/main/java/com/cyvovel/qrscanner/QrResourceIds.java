/*
 * Copies generated color resource ids; ViewfinderView uses the mask, result and laser ones as
 * defaults when attributes are absent.
 */
package com.cyvovel.qrscanner;

public final class QrResourceIds {
    public static final int qr_result_view = R.color.qr_result_view;
    public static final int qr_status_text = R.color.qr_status_text;
    public static final int qr_transparent = R.color.qr_transparent;
    public static final int qr_viewfinder_laser = R.color.qr_viewfinder_laser;
    public static final int qr_viewfinder_mask = R.color.qr_viewfinder_mask;
}

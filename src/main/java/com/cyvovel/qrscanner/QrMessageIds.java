/*
 * Copies the scanner's message ids from generated R.id values so handlers can match message.what;
 * BarcodeView checks the decode success, failure and result-point ids.
 */
package com.cyvovel.qrscanner;

public final class QrMessageIds {
    public static final int qr_back_button = R.id.qr_back_button;
    public static final int qr_camera_error = R.id.qr_camera_error;
    public static final int qr_decode = R.id.qr_decode;
    public static final int qr_decode_failed = R.id.qr_decode_failed;
    public static final int qr_decode_succeeded = R.id.qr_decode_succeeded;
    public static final int qr_possible_result_points = R.id.qr_possible_result_points;
    public static final int qr_prewiew_size_ready = R.id.qr_prewiew_size_ready;
}

/*
 * Adapts BarcodeScannerView by naming one layout and two view ids in it; the constructors only
 * forward to the superclass.
 */
package com.cyvovel.ui.component.qr;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvovel.pro.R;
import com.cyvovel.qrscanner.BarcodeScannerView;
import com.cyvovel.qrscanner.BarcodeView;
import com.cyvovel.qrscanner.ViewfinderView;

/**
 * Scanner view that supplies its layout and the barcode and viewfinder views found in it.
 */
public class QRCompoundView extends BarcodeScannerView {

    public QRCompoundView(Context context) {
        super(context);
    }

    public QRCompoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QRCompoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResId() {
        // Whatever layout is returned must hold views with the ids qr_barcode_surface and
        // qr_viewfinder_view, which the getters below look up.
        return R.layout.qr_barcode_scanner;
    }

    @Override
    public BarcodeView getBarcodeView() {
        // findViewById searches this view's children, so this returns null until the surface view
        // has been added.
        return findViewById(R.id.qr_barcode_surface);
    }

    @Override
    public ViewfinderView getViewFinderView() {
        return findViewById(R.id.qr_viewfinder_view);
    }
}

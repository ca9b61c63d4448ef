/*
 * Abstract frame layout that inflates a layout chosen by the subclass into itself, checks that it
 * holds a barcode view and a viewfinder, and links the two. Every constructor runs setupViews, so
 * the abstract getters are called from the parent constructor, before any subclass field
 * initializers have run.
 */
package com.cyvovel.qrscanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public abstract class BarcodeScannerView extends FrameLayout {
    private ViewfinderView viewfinderView;
    private BarcodeView barcodeView;

    public BarcodeScannerView(Context context) {
        super(context);
        setupViews();
    }

    public BarcodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public BarcodeScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        // Inflating first lets the getters find their views in this layout; a null from either
        // getter throws.
        inflate(getContext(), getLayoutResId(), this);

        barcodeView = getBarcodeView();
        if (barcodeView == null) {
            throw new IllegalArgumentException(
                    "There is no a com.journeyapps.barcodescanner.BarcodeView on provided layout " +
                            "with the id \"qr_barcode_surface\".");
        }

        viewfinderView = getViewFinderView();
        if (viewfinderView == null) {
            throw new IllegalArgumentException(
                    "There is no a com.journeyapps.barcodescanner.ViewfinderView on provided layout " +
                            "with the id \"qr_viewfinder_view\".");
        }
        // This also registers the viewfinder's redraw callback on the barcode view.
        viewfinderView.setCameraPreview(barcodeView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_CAMERA || keyCode == KeyEvent.KEYCODE_FOCUS) {
            // Camera and focus keys are consumed
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public abstract int getLayoutResId();

    public abstract ViewfinderView getViewFinderView();

    public abstract BarcodeView getBarcodeView();
}

/*
 * Registered on the preview by ViewfinderView.setCameraPreview; its a() redraws that viewfinder,
 * and the other two callbacks do nothing.
 */
package com.cyvovel.qrscanner;

import unnamed.AP;

class ViewfinderCallbackAdapter implements AP.a {
    final ViewfinderView view;

    ViewfinderCallbackAdapter(ViewfinderView view) {
        this.view = view;
    }

    @Override
    public void a() {
        this.view.invalidate();
    }

    @Override
    public void a(Exception exception) {
    }

    @Override
    public void b() {
    }
}

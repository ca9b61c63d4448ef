/*
 * Bridges a ContentCache entry to its presenter on the main thread: a ready file is stored on the
 * presenter's item and shown, while a failed download deletes the message and takes the null path
 * of showContent, which shows the error toast.
 */
package com.cyvovel.ui.media;

import java.io.File;

@SuppressWarnings("ALL")
class PreloadCallback implements ContentCache.Listener {

    final AttachmentPreviewPresenter presenter;

    PreloadCallback(AttachmentPreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFileReady(File file) {
        AttachmentPreviewPresenter.logInfo("opening from PRELOADER");
        presenter.item.file = file;
        presenter.showContent(presenter.item);
    }

    @Override
    public void onCacheFailed() {
        presenter.removeFromRepository();
        presenter.showContent(null);
    }
}

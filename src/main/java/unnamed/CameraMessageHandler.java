/*
 * Handles camera messages for a CameraPreview: a preview-size message passes its SurfaceSize to
 * onPreviewSizeReady and is consumed, while a camera error stops a preview that is still active
 * and reports the Exception to its callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvovel.qrscanner.QrMessageIds;

class CameraMessageHandler implements Handler.Callback {

    final CameraPreview presenter;

    CameraMessageHandler(CameraPreview presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean handleMessage(Message message) {
        final int what = message.what;
        boolean consumed = false;

        if (what == QrMessageIds.qr_prewiew_size_ready) {
            presenter.onPreviewSizeReady((SurfaceSize) message.obj);
            consumed = true;
        } else if (what == QrMessageIds.qr_camera_error) {
            Exception obj = (Exception) message.obj;
            if (presenter.isActive()) {
                presenter.stop();
                presenter.callback.onError(obj);
                // - Do not consume message, let it pass forward
            }
        }
        // Errors and unknown ids return false, so the Handler's own handleMessage still processes
        // them.
        return consumed;
    }
}

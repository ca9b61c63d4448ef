/*
 * Relays surface lifecycle events to a Task and keeps its surfaceSize field in step: it is set and
 * reported on each size change, and cleared to null on destruction.
 */
package unnamed;

import android.view.SurfaceHolder;

class SurfaceCallback implements SurfaceHolder.Callback {
    final Task preview;

    SurfaceCallback(Task preview) {
        this.preview = preview;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder == null) {
            Logger.warning("*** WARNING *** surfaceChanged() gave us a null surface!");
            return;
        }
        // The size is stored before onSurfaceSizeChanged runs, so the task sees the new value.
        preview.surfaceSize = new Size2(width, height);
        preview.onSurfaceSizeChanged();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        preview.surfaceSize = null;
    }
}

package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera preview area of the QR scanner: works out the centred square framing rect on each
 * layout and tells its state listeners when the preview is sized or stops.
 */
public class AP extends FrameLayout {

    /** a(): preview sized; a(Exception): camera error; b(): preview stopped. */
    public interface a {
        void a();

        void a(Exception exception);

        void b();
    }

    private final List<a> listeners = new ArrayList<>();
    private Rect framingRect;
    private Rect previewFramingRect;

    public AP(Context context) {
        super(context);
    }

    public AP(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AP(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void a(a listener) {
        listeners.add(listener);
    }

    /** Pauses the preview. */
    public void b() {
        for (a listener : listeners) listener.b();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A square of the smaller side less a 10% margin, centred; the preview fills the view.
        int side = Math.min(w, h) - 2 * (Math.min(w, h) / 10);
        framingRect = new Rect((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        previewFramingRect = new Rect(framingRect);
        for (a listener : listeners) listener.a();
    }

    /** Null until the view has been laid out. */
    public Rect getFramingRect() {
        return framingRect;
    }

    public Rect getPreviewFramingRect() {
        return previewFramingRect;
    }
}

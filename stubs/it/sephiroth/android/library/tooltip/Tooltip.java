/*
 * Builds a popup that holds a styled TextView, places it above or below its anchor, and closes it
 * on touches as the ClosePolicy sets, or after the show duration.
 */
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for the tooltip library (not served): a popup with the text, styled by the given
 * style, shown above or below its anchor and closed by a touch as its close policy says.
 */
public final class Tooltip {
    private Tooltip() {
    }

    public enum Gravity { TOP, BOTTOM }

    public static final class AnimationBuilder {
        public static final AnimationBuilder DEFAULT = new AnimationBuilder();
    }

    public static final class ClosePolicy {
        boolean insideTouch;
        boolean outsideTouch;

        /**
         * The consume flag is ignored here, unlike the library, where it decides whether the touch
         * is passed on.
         */
        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            insideTouch = close;
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            outsideTouch = close;
            return this;
        }
    }

    public static final class Builder {
        final int id;
        View anchor;
        Gravity gravity = Gravity.TOP;
        ClosePolicy closePolicy = new ClosePolicy();
        long showDuration;
        int styleId;
        CharSequence text;

        public Builder(int id) {
            this.id = id;
        }

        public Builder anchor(View view, Gravity gravity) {
            this.anchor = view;
            this.gravity = gravity;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long showDuration) {
            this.closePolicy = policy;
            this.showDuration = showDuration;
            return this;
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        /**
         * In this stub withArrow, withOverlay and floatingAnimation change nothing, while the
         * library draws an arrow, an overlay and a floating animation.
         */
        public Builder withArrow(boolean arrow) {
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            return this;
        }

        public Builder floatingAnimation(AnimationBuilder animation) {
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipView(context, builder);
    }

    public static final class TooltipView {
        private final Builder builder;
        private final PopupWindow popup;

        TooltipView(Context context, Builder builder) {
            this.builder = builder;
            TextView textView = builder.styleId != 0
                    ? new TextView(context, null, 0, builder.styleId) : new TextView(context);
            textView.setText(builder.text);
            popup = new PopupWindow(textView, -2, -2);
            popup.setOutsideTouchable(builder.closePolicy.outsideTouch);
            if (builder.closePolicy.insideTouch) {
                textView.setOnClickListener(v -> hide());
            }
        }

        public boolean isShown() {
            return popup.isShowing();
        }

        public void show() {
            View anchor = builder.anchor;
            if (anchor == null || anchor.getWindowToken() == null) {
                return;
            }
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            popup.getContentView().measure(0, 0);
            int y = builder.gravity == Gravity.TOP
                    ? location[1] - popup.getContentView().getMeasuredHeight()
                    : location[1] + anchor.getHeight();
            popup.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, location[0], y);
            if (builder.showDuration > 0) {
                anchor.postDelayed(this::hide, builder.showDuration);
            }
        }

        public void hide() {
            popup.dismiss();
        }
    }
}

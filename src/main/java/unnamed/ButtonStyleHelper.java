package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.widget.Button;

/**
 * Colours of the step buttons of the first-run flows.
 */
public final class ButtonStyleHelper {

    private ButtonStyleHelper() {
    }

    /** The button is filled with color (the colour of the screen behind it), with white text. */
    public static void configureToBeTheSameColorAsTheBackground(Button button, int color) {
        ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(color));
        button.setTextColor(Color.WHITE);
    }
}

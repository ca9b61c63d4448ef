/*
 * Shows a one-time camera timer explanation dialog, which is skipped once the preference flag
 * records that it was shown.
 */
package unnamed;

import android.app.Activity;

import com.cyvovel.pro.R;

public class CameraTimerHints {

    public static void showCameraTimerExplanation(Activity activity) {
        if (!AppPreferences.isCameraTimerFtueShowed()) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
            builder.setMessage(R.string.ftue_camera_timer_explanation);
            builder.setTitle(R.string.ftue_camera_timer);
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                dialog.dismiss();
            });
            builder.show();
            // The flag is set when the dialog is shown, not when OK is tapped, so the hint counts
            // as seen even if the button is never pressed.
            AppPreferences.setCameraTimerFtueShowed();
        }
    }
}

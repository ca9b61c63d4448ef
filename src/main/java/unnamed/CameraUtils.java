/*
 * Turns camera areas and supported mode values into camera2 inputs. Areas on a -1000..1000 grid
 * become MeteringRectangles in the pixel space of a given rectangle, and an array of mode values
 * becomes a list of focus mode names.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Build;

import com.cyvovel.camera.hardware.CameraArea;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class CameraUtils {
    // Maps an area in the -1000..1000 coordinate space onto the given rectangle
    protected static Rect mapCoordinatesToRect(Rect rect, Rect area) {
        // Each edge is normalised to 0..1 and scaled to the last pixel index; for a rect 1001
        // wide, area.left -1000 gives 0, 0 gives 500 and 1000 gives 1000.
        double left = (area.left + 1000) / 2000.0;
        double top = (area.top + 1000) / 2000.0;
        double right = (area.right + 1000) / 2000.0;
        double bottom = (area.bottom + 1000) / 2000.0;
        int leftC = (int) (left * (rect.width() - 1));
        int rightC = (int) (right * (rect.width() - 1));
        int topC = (int) (top * (rect.height() - 1));
        int bottomC = (int) (bottom * (rect.height() - 1));
        // Clamping keeps every edge within 0..width-1 or 0..height-1, even for areas that fall
        // outside the grid.
        return new Rect(
                Math.min(Math.max(leftC, 0), rect.width() - 1),
                Math.min(Math.max(topC, 0), rect.height() - 1),
                Math.min(Math.max(rightC, 0), rect.width() - 1),
                Math.min(Math.max(bottomC, 0), rect.height() - 1)
        );
    }

    protected static MeteringRectangle buildMeteringRectangle(Rect rect, CameraArea cameraArea) {
        Rect mappedRect = mapCoordinatesToRect(rect, cameraArea.rect);
        return new MeteringRectangle(mappedRect, cameraArea.weight);
    }

    protected static List<String> buildFocusModes(int[] supportedAfModes, float minimumFocusDistance) {
        // Boxing the values into a list lets contains() match them as Integers.
        List focusModes = new ArrayList();
        int i = 0;
        while (i < supportedAfModes.length) {
            focusModes.add(supportedAfModes[i]);
            i++;
        }

        List<String> outputFocusModes = new Vector<>();

        // Names are added in a fixed order: auto, macro, locked, infinity, manual2; value 1 yields
        // both auto and locked.
        if (focusModes.contains(1)) {
            outputFocusModes.add("focus_mode_auto");
        }

        if (focusModes.contains(2)) {
            outputFocusModes.add("focus_mode_macro");
        }

        if (focusModes.contains(1)) {
            outputFocusModes.add("focus_mode_locked");
        }

        if (focusModes.contains(0)) {
            outputFocusModes.add("focus_mode_infinity");
            // manual2 is offered only together with infinity, and only when the minimum focus
            // distance is positive.
            if (minimumFocusDistance > 0f) {
                outputFocusModes.add("focus_mode_manual2");
            }
        }

        return outputFocusModes;
    }
}

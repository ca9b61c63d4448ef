/*
 * Picks camera sizes, focus areas and frame-rate ranges. The size pickers keep sizes whose
 * width-to-height ratio lies within 0.05 of a target, choose among them by height or width, and
 * fall back to findClosestAspect when none qualify. Instance methods draw the display size, the
 * current picture or video frame ratio and the focus matrix from CameraController, while the
 * static helpers depend only on the lists passed in. Frame-rate values are scaled by 1000, so
 * 30000 means 30 fps.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.CamcorderProfile;

import com.cyvovel.camera.hardware.CameraArea;
import com.cyvovel.camera.hardware.CameraSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreviewSizeChooser {

    private CameraController cameraController;

    public PreviewSizeChooser(CameraController cameraController) {
        this.cameraController = cameraController;
    }

    /**
     * Keeps sizes with both sides between minSize and the cap, where maxSize of 0 or below means
     * no cap; if nothing passes, all sizes are used. Example: target 1920x1080, min 480, max 1920
     * keeps 1280x720 but drops 3840x2160 and 320x240.
     */
    public CameraSize chooseSize(int width, int height, List<CameraSize> previewSizes, int minSize, int maxSize) {
        List<CameraSize> results = new ArrayList<>();
        double aspectRatio = (double) width / height;
        int largestProperSize = maxSize <= 0 ? Integer.MAX_VALUE : maxSize;
        for (CameraSize cs: previewSizes) {
            if (cs.width <= largestProperSize && cs.height <= largestProperSize
                && cs.width >= minSize && cs.height >= minSize) results.add(cs);
        }
        if (results.isEmpty()) results.addAll(previewSizes);
        return chooseSizeForAspect(width, height, aspectRatio, results);
    }

    /**
     * The target height comes from the screen's pixel size, but the ratio comes from the current
     * picture or video setting, not from the screen.
     */
    public CameraSize chooseScreenSize(List<CameraSize> previewSizes) {
        Point size = new Point();
        cameraController.getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        double targetRatio = getPreviewAspectRatio();
        return chooseSizeForAspect(size.x, size.y, targetRatio, previewSizes);
    }

    /**
     * Among sizes within 0.05 of the ratio the widest wins, and the earlier one on equal width; a
     * null list gives null.
     */
    public static CameraSize chooseBestSize(List<CameraSize> sizes, double targetAspect) {
        CameraSize chosenSize = null;
        if (sizes == null) return null;
        for (CameraSize size : sizes) {
            if (Math.abs((double)size.width / size.height - targetAspect) > 0.05) {
                continue;
            }
            if (chosenSize != null && size.width <= chosenSize.width) {
                continue;
            }
            chosenSize = size;
        }
        if (chosenSize == null) {
            chosenSize = findClosestAspect(sizes, targetAspect);
        }
        return chosenSize;
    }

    /**
     * The target height is the shorter side, so portrait and landscape give the same result; if
     * that is 0 or below, height is used. Example: 1080x1920 targets 1080, so among 16:9 sizes
     * 1920x1080 (off by 0) beats 1280x720 (off by 360).
     */
    public CameraSize chooseSizeForAspect(int width, int height, double aspect, List<CameraSize> sizes) {
        CameraSize chosenSize = null;
        if (sizes == null) return null;
        double minDiff = Double.MAX_VALUE;
        int targetHeight = Math.min(width, height);
        if (targetHeight <= 0) targetHeight = height;
        for (CameraSize size : sizes) {
            if (Math.abs((double) size.width / size.height - aspect) > 0.05) {
                continue;
            }
            // The strict comparison keeps the first of equally close sizes.
            if (Math.abs(size.height - targetHeight) < minDiff) {
                chosenSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }
        if (chosenSize == null) {
            chosenSize = findClosestAspect(sizes, aspect);
        }
        return chosenSize;
    }


    /**
     * Returns 1 when there is no controller or camera; in video mode the camcorder profile's frame
     * size sets the ratio, otherwise the picture size does.
     */
    public double getPreviewAspectRatio() {
        double previewWidth;
        double previewHeight;
        if (cameraController == null || cameraController.getCamera() == null) return 1d;
        if (cameraController.isVideoMode()) {
            CamcorderProfile profile = cameraController.getCamcorderProfile();
            previewWidth = profile.videoFrameWidth;
            previewHeight = profile.videoFrameHeight;
        } else {
            CameraSize size = cameraController.getCamera().getPictureSize();
            previewWidth = size.width;
            previewHeight = size.height;
        }
        return previewWidth / previewHeight;
    }

    /**
     * prepareFocusMatrix runs before the touch point is mapped through the matrix. The area is a
     * 100-unit square around the mapped point; if it crosses an edge it is shifted back inside at
     * the same size, so a centre of (980, -20) gives left 900, right 1000, top -70, bottom 30. One
     * area with weight 1000 is returned.
     */
    public ArrayList<CameraArea> computeFocusArea(float x, float y, Matrix matrix) {
        float[] coord = new float[]{x, y};
        cameraController.prepareFocusMatrix();
        matrix.mapPoints(coord);
        float focusCenterX = coord[0];
        float focusCenterY = coord[1];
        int focusSize = 50;
        Rect rect = new Rect();
        rect.left = (int)focusCenterX - focusSize;
        rect.right = (int)focusCenterX + focusSize;
        rect.top = (int)focusCenterY - focusSize;
        rect.bottom = (int)focusCenterY + focusSize;
        // Keep the focus area inside the camera's -1000..1000 coordinate space
        if (rect.left < -1000) {
            rect.left = -1000;
            rect.right = rect.left + 2 * focusSize;
        }
        else if (rect.right > 1000) {
            rect.right = 1000;
            rect.left = rect.right - 2 * focusSize;
        }
        if (rect.top < -1000) {
            rect.top = -1000;
            rect.bottom = rect.top + 2 * focusSize;
        }
        else if (rect.bottom > 1000) {
            rect.bottom = 1000;
            rect.top = rect.bottom - 2 * focusSize;
        }
        ArrayList<CameraArea> focusList = new ArrayList<>();
        CameraArea focusArea = new CameraArea(rect, 1000);
        focusList.add(focusArea);
        return focusList;
    }

    /**
     * Returns the size with the smallest ratio difference, the first on ties, or null for an empty
     * list.
     */
    public static CameraSize findClosestAspect(List<CameraSize> sizes, double aspect) {
        CameraSize chosenSize = null;
        double minDistance = Double.MAX_VALUE;
        for (CameraSize size : sizes) {
            if (Math.abs((double) size.width / size.height - aspect) < minDistance) {
                chosenSize = size;
                minDistance = Math.abs((double) size.width / size.height - aspect);
            }
        }
        return chosenSize;
    }

    // Narrowest range containing the desired fps, otherwise the nearest range
    public static int[] findRangeContaining(List<int[]> fps_ranges, int desired_fps) {
        int min = -1;
        int max = -1;
        int best_diff = -1;
        for(int [] fps_range : fps_ranges) {
            int fps_min = fps_range[0];
            int fps_max = fps_range[1];
            if( fps_min <= desired_fps && fps_max >= desired_fps ) {
                int diff = fps_max - fps_min;
                if( best_diff == -1 || diff < best_diff ) {
                    min = fps_min;
                    max = fps_max;
                    best_diff = diff;
                }
            }
        }
        if( min == -1 ) {
            int best_dist = -1;
            best_diff = -1;
            for(int [] fps_range : fps_ranges) {
                int fps_min = fps_range[0];
                int fps_max = fps_range[1];
                int diff = fps_max - fps_min;
                int dist;
                if( fps_max < desired_fps )
                    dist = desired_fps - fps_max;
                else
                    dist = fps_min - desired_fps;
                if( best_dist == -1 || dist < best_dist || (dist == best_dist && diff < best_diff) ) {
                    min = fps_min;
                    max = fps_max;
                    best_dist = dist;
                    best_diff = diff;
                }
            }
        }
        return new int[]{min, max};
    }

    // Range reaching 30 fps with the lowest minimum, otherwise the widest range
    public static int[] findFpsRange(List<int[]> fps_ranges) {
        int min = -1;
        int max = -1;
        int best_diff = -1;
        for(int [] fps_range : fps_ranges) {
            int fps_min = fps_range[0];
            int fps_max = fps_range[1];
            if( fps_max >= 30000 && ( min == -1 || fps_min < min || ( fps_min == min && fps_max > max ) ) ) {
                min = fps_min;
                max = fps_max;
            }
        }
        if( min == -1 ) {
            for(int [] fps_range : fps_ranges) {
                int fps_min = fps_range[0];
                int fps_max = fps_range[1];
                int diff = fps_max - fps_min;
                if( best_diff == -1 || diff > best_diff || (diff == best_diff && fps_max > max ) ) {
                    min = fps_min;
                    max = fps_max;
                    best_diff = diff;
                }
            }
        }
        return new int[]{min, max};
    }

    // Widens the aspect tolerance until a size that is also in sizes matches
    public static CameraSize chooseFallbackSize(List<CameraSize> bestSizes, List<CameraSize> sizes,
            int width, int height) {
        // bestSizes is searched when it is non-null, but only sizes also in sizes can be chosen.
        // The tolerance starts at 0.1 and grows by 0.1 after each pass, and the loop ends once
        // such a size falls within it; if no size is shared, null is returned.
        double aspectRatio = (double)width / height;
        List<CameraSize> llSizes = bestSizes != null ? bestSizes : sizes;
        CameraSize chosenSize = null;
        double minDiff = Double.MAX_VALUE;
        double eps = 0.1;
        // Distance is measured against the height argument, not the shorter side. Example: a
        // 1920x1080 target (ratio 1.778) whose only shared size is 1280x960 (ratio 1.333, off by
        // 0.444) fails the passes at about 0.1, 0.2, 0.3 and 0.4 and is chosen on the fifth pass.
        while (chosenSize == null && !Collections.disjoint(llSizes, sizes)) {
            for (CameraSize cs : llSizes) {
                if (Math.abs((double)cs.width / cs.height - aspectRatio) > eps) {
                    continue;
                }
                if (Math.abs(cs.height - height) < minDiff) {
                    if (sizes.contains(cs)) {
                        chosenSize = cs;
                        minDiff = Math.abs(cs.height - height);
                    }
                }
            }
            eps += 0.1;
        }
        return chosenSize;
    }
}

/*
 * Translates between the legacy android.hardware.Camera flash and focus mode constants and
 * lowercase mode names such as flash_auto or focus_mode_macro. It also flags listed device models
 * and emulators. The list methods filter a device's supported modes into these names in a fixed
 * order. fromCameraFlashMode and toLegacyFlashMode convert a single flash value each way. All
 * methods are static and share no state.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

class CameraParams {

    /*
     Flash modes
     */
    protected static List<String> getFlashModes(List<String> supportedFlashModes) {
        // Output order is always off, auto, on, torch, red-eye, whatever the order of the input. A
        // null input yields an empty list, not null.
        List<String> exposed = new ArrayList<>();

        if (supportedFlashModes == null)
            return exposed;

        if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_OFF))
            exposed.add("flash_off");

        if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_AUTO))
            exposed.add("flash_auto");

        if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_ON))
            exposed.add("flash_on");

        if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH))
            exposed.add("flash_torch");

        if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_RED_EYE))
            exposed.add("flash_red_eye");

        return exposed;
    }

    /**
     * A null value maps to an empty string, while any non-null value outside the five legacy
     * constants is reported as flash_auto.
     */
    protected static String fromCameraFlashMode(String flash) {
        if(flash == null) return "";

        switch (flash) {
            case Camera.Parameters.FLASH_MODE_OFF:
                return "flash_off";
            case Camera.Parameters.FLASH_MODE_AUTO:
                return "flash_auto";
            case Camera.Parameters.FLASH_MODE_ON:
                return "flash_on";
            case Camera.Parameters.FLASH_MODE_TORCH:
                return "flash_torch";
            case Camera.Parameters.FLASH_MODE_RED_EYE:
                return "flash_red_eye";
            default:
                return "flash_auto";
        }
    }

    /**
     * Inverse of fromCameraFlashMode for the five known names, and any other name returns an empty
     * string. Because a Java switch on a String throws NullPointerException on null, flash must
     * not be null here.
     */
    protected static String toLegacyFlashMode(String flash) {
        switch (flash) {
            case "flash_off":
                return Camera.Parameters.FLASH_MODE_OFF;
            case "flash_auto":
                return Camera.Parameters.FLASH_MODE_AUTO;
            case "flash_on":
                return Camera.Parameters.FLASH_MODE_ON;
            case "flash_torch":
                return Camera.Parameters.FLASH_MODE_TORCH;
            case "flash_red_eye":
                return Camera.Parameters.FLASH_MODE_RED_EYE;
            default:
                return "";

        }
    }

    /*
     Focus modes
     */
    protected static List<String> getFocusModes(List<String> supportedFocusModes){
        // Same fixed-order filtering as getFlashModes. focus_mode_locked has no legacy constant of
        // its own: it is added whenever FOCUS_MODE_AUTO is supported, so such a device reports
        // both focus_mode_auto and focus_mode_locked.
        List<String> exposed = new ArrayList<>();

        if (supportedFocusModes == null)
            return exposed;

        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO))
            exposed.add("focus_mode_auto");

        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY))
            exposed.add("focus_mode_infinity");

        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO))
            exposed.add("focus_mode_macro");

        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO))
            exposed.add("focus_mode_locked");

        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED))
            exposed.add("focus_mode_fixed");

        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_EDOF))
            exposed.add("focus_mode_edof");

        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
            exposed.add("focus_mode_continuous_video");

        return exposed;
    }

    /**
     * Matching is by substring, so a model string with extra text around a listed name, for
     * example GT-I9300T, also matches. If no listed model matches, the result is whatever
     * isEmulator returns.
     */
    protected static boolean isKnownBuggyDevice() {
        String model = Build.MODEL;
        String[] buggyDevices = {
                "GT-I9300",
                "SGH-T989",
                "SPH-D710",
                "SGH-I747-US2"};
        for (String buggyDevice : buggyDevices) {
            if (model.contains(buggyDevice)) {
                return true;
            }
        }

        return isEmulator();
    }

    /**
     * True when any one of several build-property tests matches: a fingerprint starting with
     * generic or unknown, a model or manufacturer containing one of the listed markers, generic
     * brand and device together, or the google_sdk product.
     */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MODEL.contains("Android SDK")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

}

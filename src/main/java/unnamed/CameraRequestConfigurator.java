/*
 * Holds camera2 capture settings in mutable fields and copies them onto a CaptureRequest.Builder,
 * with one apply method per concern. Each method writes only when its setting applies: JPEG values
 * only for still captures, the crop region only when set, AF mode only with autofocus on, and
 * metering regions only when set and when the device reports at least one supported region.
 * Callers set the fields first and then call the apply methods they need on each builder.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;

@TargetApi(21)
class CameraRequestConfigurator {
    protected boolean autoFocusEnabled;
    protected int jpegOrientation;
    /**
     * Kept as a byte because CaptureRequest.JPEG_QUALITY takes a Byte value.
     */
    protected byte jpegQuality = 90;
    protected int afMode = 1;
    protected Rect cropRegion;
    protected MeteringRectangle[] afRegions;
    protected MeteringRectangle[] aeRegions;
    /**
     * Read by applyFlashMode, which matches five names; any other non-null value gets the default
     * exposure and flash pair.
     */
    protected String flashMode = "flash_off";

    protected void applyCaptureSettings(CaptureRequest.Builder builder, boolean forCapture) {
        // Written on every call, so each request built here carries the same AF trigger value
        // whatever the builder held before.
        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, 0);
        if(forCapture) {
            builder.set(CaptureRequest.JPEG_ORIENTATION, this.jpegOrientation);
            builder.set(CaptureRequest.JPEG_QUALITY, this.jpegQuality);
        }

    }

    protected void applyCropRegion(CaptureRequest.Builder builder) {
        if(this.cropRegion != null) {
            builder.set(CaptureRequest.SCALER_CROP_REGION, this.cropRegion);
        }

    }

    protected void applyAfMode(CaptureRequest.Builder builder) {
        if(this.autoFocusEnabled) {
            builder.set(CaptureRequest.CONTROL_AF_MODE, this.afMode);
        }

    }

    protected void applyAfRegions(CaptureRequest.Builder builder, CameraCharacteristics characteristics) {
        // The region limit is unboxed from Integer; a limit of zero means the device takes no AF
        // regions, so none are sent even when afRegions is set.
        if(this.afRegions != null && ((Integer)characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF)).intValue() > 0) {
            builder.set(CaptureRequest.CONTROL_AF_REGIONS, this.afRegions);
        }

    }

    protected boolean applyFlashMode(CaptureRequest.Builder builder) {
        byte modeIndex = -1;
        // Maps the flash name to an index by hash and then equals; a name that matches none leaves
        // -1 and reaches the default branch. flashMode must not be null, since hashCode is called
        // on it.
        switch(this.flashMode.hashCode()) {
            case 1625570446:
                if(this.flashMode.equals("flash_on")) {
                    modeIndex = 3;
                }
                break;
            case 1617654509:
                if(this.flashMode.equals("flash_torch")) {
                    modeIndex = 4;
                }
                break;
            case -1195303778:
                if(this.flashMode.equals("flash_auto")) {
                    modeIndex = 1;
                }
                break;
            case -1146923872:
                if(this.flashMode.equals("flash_off")) {
                    modeIndex = 0;
                }
                break;
            case 2008442932:
                if(this.flashMode.equals("flash_red_eye")) {
                    modeIndex = 5;
                }
        }

        // Every branch writes both AE mode and flash mode, so no earlier value stays on the
        // builder. Only "flash_torch" sets FLASH_MODE to 2; "flash_auto" and the default write the
        // same pair. Example: "flash_red_eye" gives index 5, then AE mode 4 and flash mode 0.
        switch(modeIndex) {
            case 0:
                builder.set(CaptureRequest.CONTROL_AE_MODE, Integer.valueOf(1));
                builder.set(CaptureRequest.FLASH_MODE, Integer.valueOf(0));
                break;
            case 1:
                builder.set(CaptureRequest.CONTROL_AE_MODE, Integer.valueOf(2));
                builder.set(CaptureRequest.FLASH_MODE, Integer.valueOf(0));
                break;
            case 3:
                builder.set(CaptureRequest.CONTROL_AE_MODE, Integer.valueOf(3));
                builder.set(CaptureRequest.FLASH_MODE, Integer.valueOf(0));
                break;
            case 4:
                builder.set(CaptureRequest.CONTROL_AE_MODE, Integer.valueOf(1));
                builder.set(CaptureRequest.FLASH_MODE, Integer.valueOf(2));
                break;
            case 5:
                builder.set(CaptureRequest.CONTROL_AE_MODE, Integer.valueOf(4));
                builder.set(CaptureRequest.FLASH_MODE, Integer.valueOf(0));
                break;
            default:
                builder.set(CaptureRequest.CONTROL_AE_MODE, Integer.valueOf(2));
                builder.set(CaptureRequest.FLASH_MODE, Integer.valueOf(0));
        }

        // Returns true on every path.
        return true;
    }

    protected void applyAeRegions(CaptureRequest.Builder builder, CameraCharacteristics characteristics) {
        // Same rule as applyAfRegions, checked against the AE region limit.
        if(this.aeRegions != null && ((Integer)characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE)).intValue() > 0) {
            builder.set(CaptureRequest.CONTROL_AE_REGIONS, this.aeRegions);
        }

    }
}

/*
 * Static helpers that check and request Android runtime permissions, either singly or in fixed
 * groups (storage, camera with audio, location). Every check goes through hasPermissions, which
 * treats everything as granted below API 23 and otherwise needs all listed permissions. Each
 * request method passes its own integer request code to requestPermissions. If everything is
 * already granted, that method runs the granted callback at once. Otherwise it registers both
 * callbacks on the activity under that code and then asks the system, so the activity can route
 * the result back. The overlay permission goes through a settings screen instead.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.cyvovel.ui.base.BaseActivity;

public class PermissionUtils {

    /**
     * Both entries must be granted for hasStoragePermission to return true.
     */
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private static final String[] CAMERA_AUDIO_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};

    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public static boolean hasCameraPermission(Context context) {
        return hasPermissions(context, Manifest.permission.CAMERA);
    }

    public static boolean hasContactsPermission(Context context) {
        return hasPermissions(context, Manifest.permission.READ_CONTACTS);
    }

    public static boolean hasRecordAudioPermission(Context context) {
        return hasPermissions(context, Manifest.permission.RECORD_AUDIO);
    }

    public static void requestStoragePermission(BaseActivity activity, Callback3 whenPermissionGranted,
                                                Callback3 whenPermissionDenied) {
        // Each request method uses a distinct request code from 0 to 6, with 5 used by the overlay
        // screen. The activity matches results to registered callbacks by this code, so reusing
        // one would mix up handlers.
        requestPermissions(activity, 3, whenPermissionGranted, whenPermissionDenied, STORAGE_PERMISSIONS);
    }

    public static void requestCameraAndAudioPermission(BaseActivity activity, Callback3 whenPermissionGranted,
                                                       Callback3 whenPermissionDenied) {
        requestPermissions(activity, 4, whenPermissionGranted, whenPermissionDenied, CAMERA_AUDIO_PERMISSIONS);
    }

    public static void requestCameraPermission(BaseActivity activity, Callback3 whenPermissionGranted,
                                               Callback3 whenPermissionDenied) {
        requestPermissions(activity, 0, whenPermissionGranted, whenPermissionDenied, Manifest.permission.CAMERA);
    }

    public static void requestContactsPermission(BaseActivity activity, Callback3 whenPermissionGranted,
                                                 Callback3 whenPermissionDenied) {
        requestPermissions(activity, 1, whenPermissionGranted, whenPermissionDenied, Manifest.permission.READ_CONTACTS);
    }

    public static void requestRecordAudioPermission(BaseActivity activity, Callback3 whenPermissionGranted,
                                                    Callback3 whenPermissionDenied) {
        requestPermissions(activity, 2, whenPermissionGranted, whenPermissionDenied, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean canDrawOverlays(Context context) {
        // The overlay permission has to be checked only since API level 23
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean hasStoragePermission(Context context) {
        return hasPermissions(context, STORAGE_PERMISSIONS);
    }

    /**
     * Only a granted callback is taken; null is registered as the denied callback.
     */
    public static void requestLocationPermission(BaseActivity activity, Callback3 whenPermissionGranted) {
        requestPermissions(activity, 6, whenPermissionGranted, null, LOCATION_PERMISSIONS);
    }

    public static void requestOverlayPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The intent targets this app's own package through a package: URI, and its result
            // returns under request code 5. Below API 23 the method does nothing.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 5);
        }
    }

    public static boolean hasPermissions(Context context, String... perms) {
        // Always return true for SDK < M
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // Stops at the first permission not granted. An empty list falls through and returns true.
        for (String perm : perms) {
            boolean hasPerm = (ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED);
            if (!hasPerm) {
                return false;
            }
        }
        return true;
    }

    private static void requestPermissions(BaseActivity activity, int token, Callback3 whenPermissionGranted,
                                           Callback3 whenPermissionDenied, String... permissions) {
        // When already granted, no system dialog is shown and no callbacks are registered.
        // Otherwise callbacks are registered before the request, so they are in place under the
        // token when the result is delivered.
        if (hasPermissions(activity, permissions)) {
            // Already have permission, call the success callback
            whenPermissionGranted.call();
        } else {
            // Register the callbacks for this request code, then request the permissions
            activity.registerPermissionCallbacks(token, whenPermissionGranted, whenPermissionDenied);
            ActivityCompat.requestPermissions(activity, permissions, token);
        }
    }
}

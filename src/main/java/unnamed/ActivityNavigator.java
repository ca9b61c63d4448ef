/*
 * Carries out screen actions for one activity: opening the camera, the Giphy screen or a
 * single-image media picker, finishing, and returning a post id as the result. The activity is
 * held only through a weak reference, so each action first checks that it can still be reached and
 * does nothing once it has been collected.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.cyvovel.component.giphy.GiphyActivity;
import com.cyvovel.model.entity.mediaPicker.Projection;
import com.cyvovel.model.entity.mediaPicker.SelectMode;
import com.cyvovel.ui.camera.CameraActivity;
import com.cyvovel.ui.component.mediaPicker.activities.MediaPickerActivity;

import java.lang.ref.WeakReference;

public class ActivityNavigator implements ActivityActions {

    private WeakReference<Activity> activityRef;

    public ActivityNavigator(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    private Activity getActivity() {
        // Returns null when there is no reference or the activity has been garbage collected;
        // every action below treats null as a no-op.
        return activityRef != null ? activityRef.get() : null;
    }

    @Override
    public void openCamera() {
        if (getActivity() != null) {
            CameraActivity.Builder builder = new CameraActivity.Builder(getActivity());
            builder.setCameraDoneButtonEnabled(true);
            builder.setCameraGifModeEnabled(true);
            builder.start();
        }
    }

    @Override
    public void openGiphy(int requestCode) {
        if (getActivity() != null) {
            GiphyActivity.start(getActivity(), requestCode);
        }
    }

    @Override
    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void openMediaPicker(int requestCode) {
        if (getActivity() != null) {
            // Opens the picker for exactly one image; the value 517 is passed through unchanged,
            // and the result comes back under requestCode.
            MediaPickerActivity.startPicker(getActivity(), Projection.IMAGES, SelectMode.SINGLE,
                    517, requestCode);
        }
    }

    @Override
    public void returnPostId(String postId) {
        if (getActivity() != null) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("postId", postId);
            // The result has to be set before finish() so that the caller receives RESULT_OK
            // together with the postId extra.
            getActivity().setResult(Activity.RESULT_OK, returnIntent);
            getActivity().finish();
        }
    }
}

/*
 * Reacts to the image source the user chooses. Each choice first requests the needed permission
 * through the host activity. When granted, it starts either the single-image media picker tinted
 * with the group colour, or the camera screen with its done button enabled.
 */
package com.cyvovel.component.group.groupEditing;

import com.cyvovel.model.entity.mediaPicker.Projection;
import com.cyvovel.model.entity.mediaPicker.SelectMode;
import com.cyvovel.ui.camera.CameraActivity;
import com.cyvovel.ui.component.mediaPicker.activities.MediaPickerActivity;

import unnamed.GroupResults;
import unnamed.PermissionUtils;

class PickImageCallback implements GroupResults.ImageSourceListener {

    final GroupEditingFragment fragment;

    PickImageCallback(GroupEditingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGallerySelected() {
        // fragment.activity and color are read when the choice is made, so onActivityCreated must
        // already have set them.
        PermissionUtils.requestStoragePermission(fragment.activity, () -> MediaPickerActivity.startPicker(fragment.activity, Projection.IMAGES, SelectMode.SINGLE, 535, fragment.color), null);
    }

    @Override
    public void onCameraSelected() {
        PermissionUtils.requestCameraPermission(fragment.activity, () -> {
            CameraActivity.Builder builder = new CameraActivity.Builder(fragment.activity);
            builder.setCameraDoneButtonEnabled(true);
            builder.start();
        }, null);
    }
}

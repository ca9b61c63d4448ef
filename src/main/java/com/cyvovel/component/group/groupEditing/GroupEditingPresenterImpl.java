/*
 * Sits between the editing model and view. It loads initial data, fetches community avatars and
 * saves the group on an IO thread, delivering results on the main thread, and forwards type and
 * image-pick events. In edit mode saving takes two calls. First the form data is held as
 * pendingRequest and the view is shown the group. A later call with typeData set merges the access
 * settings into it and saves.
 */
package com.cyvovel.component.group.groupEditing;

import android.content.Intent;
import android.text.TextUtils;

import com.cyvovel.model.entity.GroupAccessType;
import com.cyvovel.model.entity.GroupCommonRequestData;
import com.cyvovel.model.entity.group.Group;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.Logger;
import io.reactivex.Single;

public class GroupEditingPresenterImpl implements GroupEditingPresenter {

    private GroupEditingView view;
    private GroupEditingModel model;
    /**
     * Form data held between the two edit-mode save calls; the second call copies access settings
     * onto it before saving.
     */
    private GroupCommonRequestData pendingRequest;
    /**
     * Holds the avatar and save subscriptions until dispose is called.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Fixed at construction. After a successful save the model is set to the opposite mode, and
     * the view receives this value.
     */
    private boolean editMode;

    public GroupEditingPresenterImpl(GroupEditingModel model, GroupEditingView view, boolean editMode) {
        this.view = view;
        this.model = model;
        this.editMode = editMode;
    }

    @Override
    public void loadInitialData() {
        view.showInitialData(model.getInitialData());
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public void loadCommunityAvatars() {
        // The model call runs on an IO thread and the list reaches the view on the main thread;
        // errors are only logged.
        disposables.add(Single.fromCallable(() -> model.getCommunityAvatars()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            view.showCommunityAvatars(list);
        }, Logger::logError));
    }

    @Override
    public void showTypeSelection() {
        view.showTypeSelector(model.getTypeItems(), model.getType());
    }

    @Override
    public void onSaveClicked(GroupCommonRequestData requestData) {
        // Edit mode with form data (typeData false) keeps the request and, if the name is present,
        // shows the group; nothing is saved yet.
        if (model.isEditing() && !requestData.typeData) {
            pendingRequest = requestData;
            // Null or empty names report an error, but the request stays pending.
            if (TextUtils.isEmpty(requestData.name)) {
                view.showNameEmptyError();
            } else {
                view.showGroup(Group.create("", requestData.name, requestData.colorInt));
            }
        } else {
            if (model.isEditing() && requestData != null) {
                // copy only the access settings onto the pending request
                pendingRequest.isPublicApply = requestData.isPublicApply;
                pendingRequest.isPublic = requestData.isPublic;
                pendingRequest.canReshare = requestData.canReshare;
                pendingRequest.showInPublicDirectory = requestData.showInPublicDirectory;
            } else {
                // When creating a group, the request is saved as given.
                pendingRequest = requestData;
            }

            // pendingRequest is read when the callable runs on the IO thread, not when the chain
            // is built.
            disposables.add(Single.fromCallable(() -> model.saveGroup(pendingRequest)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                if (response.hasValidData()) {
                    // On success the model flips to the opposite of the starting mode, and the
                    // view receives that starting mode as the edited flag.
                    model.setEditMode(!editMode);
                    view.showSaveResult(editMode, model.getGroup());
                } else {
                    // Uses the error code from the response body, falling back to the response
                    // status code when there is no body.
                    view.showErrorCode(response.getData() != null ? response.getData().errorCode : response.getStatusCode());
                }
            }, throwable -> {
                Logger.logError(throwable);
                // 999 is the status ApiClient gives a failed call; it maps to the generic failure message.
                view.showErrorCode(999);
            }));
        }
    }

    @Override
    public void onTypeSelected(GroupAccessType clicked) {
        model.setAccessType(clicked);
        view.showTypeText(model.getTypeDisplayResource());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null means the result was not a usable image pick, so the view is only updated when
        // there is a path.
        String path = model.getPickedImagePath(requestCode, resultCode, data);
        if (path != null) {
            view.showPickedImage(path);
        }
    }

}

package com.cyvovel.component.postCreation

import com.cyvovel.ui.component.AlbumPicker

class AlbumPickerListener internal constructor(internal val activity: PostCreationActivity) : AlbumPicker.AlbumPickerListener {

    /**
     * Picking goes through handleRequest, while clearing the album goes straight through
     * handleAction.
     */
    override fun onPickClicked() {
        activity.presenter.handleRequest(AttachmentItem(PostCreationActions.pickAlbum()))
    }

    override fun onAlbumCleared() {
        activity.presenter.handleAction(PostCreationActions.clearAlbum())
    }

}

package com.cyvovel.component.postCreation

import com.cyvovel.ui.component.AlbumPicker

class AlbumPickerListener internal constructor(internal val activity: PostCreationActivity) : AlbumPicker.AlbumPickerListener {

    /**
     * Picking opens the album selector through handleAction; clearing removes the album
     * attachment through handleRequest.
     */
    override fun onPickClicked() {
        activity.presenter.handleAction(PostCreationActions.pickAlbum())
    }

    override fun onAlbumCleared() {
        activity.presenter.handleRequest(AttachmentItem(PostCreationActions.clearAlbum()))
    }

}

package com.cyvovel.component.postCreation

import com.cyvovel.component.postCreation.PostCreationConstants as T

/**
 * Ids of post creation. Attachment types are PostCreationConstants' numbers. The activity's
 * actions, the presenter's actions and the router's screens share one number per meaning, and the
 * presenter's items for the view carry the number of the activity branch that shows them.
 * Actions a media option gates (AttachmentData.isOptionHidden) are numbered up to
 * lastRestrictedOption; every other action is above it.
 */
object PostActionIds {
    // Options of the share bar that attachments restrict, then the formatting ones.
    const val ACTION_VOICE = 11
    const val ACTION_GALLERY = 12
    const val ACTION_PHOTO = 13
    const val ACTION_GIPHY = 14
    const val ACTION_FILE = 15
    const val ACTION_POLL = 16
    const val ACTION_BOLD = 100
    const val ACTION_ITALIC = 101
    const val ACTION_STRIKE_THROUGH = 102

    // Presenter actions.
    const val POST = 110
    const val ACTION_POST_VISIBILITY = POST
    const val ACTION_VOICE_RECORDED = 111
    const val ACTION_VOICE_DELETED = 112
    const val LINK_PREVIEW = 113
    const val EDIT_POLL = 114
    const val SHARING_TARGET = 115
    const val DIRECT_ROUTE = 116
    const val TEXT_CHANGED = 117
    const val SHARING_TYPE_SELECTED = 118
    const val SHARED_FILES = 119
    const val SHARING_TARGET_MISSING = 120
    const val USERS_PICKED = 121
    const val CLEAR_TEMP_MEDIA = 122
    const val EVENT = 123
    const val GROUP_EXTRAS = 124

    // Items the activity shows (showPostType).
    const val APPLY_BOLD = 130
    const val APPLY_ITALIC = 131
    const val APPLY_STRIKETHROUGH = 132
    const val CONFIRM_DISCARD = 133
    const val CONTENT_MISSING = 134
    const val FILE = T.FILE
    const val FILE_TOO_LARGE = 135
    const val FINISH = 136
    const val GIF = T.GIF
    const val HIDE_PROGRESS = 137
    const val IMAGE = T.IMAGE
    const val LINK = T.LINK
    const val NO_DESTINATION = 138
    const val NO_INTERNET = 139
    const val OPEN_GALLERY = 140
    const val OPEN_PHOTO_PICKER = 141
    const val OWNER_AVATAR = 142
    const val OWNER_SQUARE_AVATAR = 143
    const val POLL = T.POLL
    const val RECORD_VOICE = 144
    const val SELECTED_ALBUM = T.ALBUM
    const val SET_TEXT = 145
    const val SHARE_DESTINATION_DIALOG = 146
    const val SHOW_KEYBOARD = 147
    const val SHOW_MESSAGE = 148
    const val SHOW_PROGRESS = 149
    const val SHOW_VOICE_RECORDER = 150
    const val SINGLE_DESTINATION = 151
    const val STORAGE_PERMISSION = 152
    const val UPDATE_MEDIA = 153
    const val VIDEO = T.VIDEO
    const val VIDEO_CONFIRMATION = 154
    const val VOICE = T.VOICE

    // Attachment types.
    fun album() = T.ALBUM
    fun audio() = T.VOICE
    fun document() = T.FILE
    fun documentType() = T.FILE
    fun giphy() = T.GIF
    fun image() = T.IMAGE
    fun link() = T.LINK
    fun linkType() = T.LINK
    fun photoType() = T.IMAGE
    fun poll() = T.POLL
    fun pollType() = T.POLL
    fun video() = T.VIDEO
    fun videoType() = T.VIDEO
    /** The album goes with photos and gates nothing. */
    fun ignoredAttachmentType() = T.ALBUM
    /** A voice note goes with anything but a second voice note. */
    fun specialAttachmentType() = T.VOICE

    // Options (AttachmentData).
    fun specialOption() = ACTION_VOICE
    fun photoOption() = ACTION_GALLERY
    fun secondaryPhotoOption() = ACTION_PHOTO
    fun standardOption() = ACTION_GIPHY
    fun regularOption() = ACTION_FILE
    fun basicOption() = ACTION_POLL
    fun lastRestrictedOption() = ACTION_POLL
    fun unrestrictedOption() = ACTION_BOLD
    fun unlimitedOption() = ACTION_ITALIC
    fun independentOption() = ACTION_STRIKE_THROUGH

    // Presenter actions, by the names the presenter uses.
    fun post() = POST
    fun addAudio() = ACTION_VOICE_RECORDED
    fun removeAudio() = ACTION_VOICE_DELETED
    fun recording() = ACTION_VOICE
    fun attachMedia() = ACTION_GALLERY
    fun camera() = ACTION_PHOTO
    fun giphyPicker() = ACTION_GIPHY
    fun createPoll() = ACTION_POLL
    fun editPoll() = EDIT_POLL
    fun linkPreview() = LINK_PREVIEW
    fun openViewPanel() = ACTION_BOLD
    fun openViewSheet() = ACTION_ITALIC
    fun openViewDialog() = ACTION_STRIKE_THROUGH
    fun sharingTarget() = SHARING_TARGET
    fun sharingTargetMissing() = SHARING_TARGET_MISSING
    fun sharingTypeSelected() = SHARING_TYPE_SELECTED
    fun shareTypeAction() = SHARING_TYPE_SELECTED
    fun sharedFiles() = SHARED_FILES
    fun intentAction() = SHARED_FILES
    fun usersPicked() = USERS_PICKED
    fun textChanged() = TEXT_CHANGED
    fun clearTempMedia() = CLEAR_TEMP_MEDIA
    fun discardAction() = CLEAR_TEMP_MEDIA
    fun directRoute() = DIRECT_ROUTE
    fun event() = EVENT

    // Remove buttons of the previews: the attachment type they remove.
    fun primaryAction() = T.LINK
    fun secondaryAction() = T.VOICE
    fun tertiaryAction() = T.POLL
    fun quaternaryAction() = T.VIDEO

    // Destination extras (PostCreationModelContract.getDestinationExtras): the album screen's
    // extras (group ids, event id or page id), and the group id.
    fun albumAction() = DIRECT_ROUTE
    fun groupIdsAction() = DIRECT_ROUTE
    fun groupAction() = GROUP_EXTRAS
    fun groupIdAction() = GROUP_EXTRAS

    // Screens the router opens (PostCreationActionHandler).
    fun cameraAction() = camera()
    fun destinationAction() = sharingTarget()
    fun mediaPickerAction() = attachMedia()
    fun utilityAction() = ACTION_FILE
    fun eventAction() = event()
    fun linkAction() = linkPreview()
    fun pollAction() = createPoll()
    fun secondPollAction() = editPoll()

    // Items for the view, by the presenter's names.
    fun gallery() = OPEN_GALLERY
    fun photo() = OPEN_PHOTO_PICKER
    fun recorder() = SHOW_VOICE_RECORDER
    fun setup() = SHOW_KEYBOARD
    fun pickDestination() = SHARE_DESTINATION_DIALOG
    fun sharedMedia() = STORAGE_PERMISSION
    fun emptyPost() = CONTENT_MISSING
    fun destinationMissing() = NO_DESTINATION
    fun destinationNotPicked() = NO_DESTINATION
    fun videoUpload() = VIDEO_CONFIRMATION
    fun loading() = SHOW_PROGRESS
    fun loaded() = HIDE_PROGRESS
    fun viewPanel() = APPLY_BOLD
    fun viewSheet() = APPLY_ITALIC
    fun viewDialog() = APPLY_STRIKETHROUGH
    fun imageEdited() = UPDATE_MEDIA
    fun discardConfirmation() = CONFIRM_DISCARD
    fun destinationBar() = SINGLE_DESTINATION
    fun postText() = SET_TEXT
    fun error() = SHOW_MESSAGE
    fun userAvatarImage() = OWNER_AVATAR
    fun pageAvatarImage() = OWNER_SQUARE_AVATAR
}

package com.cyvovel.ui.media

import com.cyvovel.ui.mw.CameraPopup

/**
 * The camera popup's helper classes in this package name their host by the role it plays for
 * them. Both roles are played by [CameraPopup]: it records (CameraCaptureCallback,
 * OrientationTracker) and previews the captured message (DeferredAction, PreviewLoader,
 * PreviewLoopListener, FocusViewHider).
 */
typealias RecordingDialog = CameraPopup

/** See [RecordingDialog]. */
typealias PreviewDialog = CameraPopup

/** The chat screen's name for its Me/We capture popup. */
typealias ChatShareDialog = CameraPopup

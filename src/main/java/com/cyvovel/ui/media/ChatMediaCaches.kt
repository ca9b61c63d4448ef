package com.cyvovel.ui.media

import com.cyvovel.ui.base.BaseActivity

/**
 * The chat screen's names for the media caches it clears when it leaves a thread.
 */
object ThreadMediaCache {
    /** Deletes the thread's opened disappearing messages and stops their preview players. */
    @JvmStatic
    fun clear(activity: BaseActivity, threadId: String?) = AttachmentPreviewPresenter.clearAll(activity, threadId)
}

object MediaPreviewCache {
    /** Forgets every pooled media entry of [ContentCache]. */
    @JvmStatic
    fun clear() = ContentCache.clearEntries()
}

/*
 * Lazily reads the owner intent's group application preview extra, or null.
 */
package com.cyvovel.component.profile

class GroupPreviewExtra(val owner: ProfilePresenter) : () -> String? {
    override fun invoke(): String? {
        return owner.intent.getStringExtra("groupApplicationPreview")
    }
}

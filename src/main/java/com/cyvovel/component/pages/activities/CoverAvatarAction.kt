/*
 * A no-argument callable that opens AvatarActivity from the given PageActivity with the photo key
 * and the large-size URL that ImageUrl2 derives from the page's cover photo URL.
 */
package com.cyvovel.component.pages.activities

import com.cyvovel.sqlite.model.Page
import com.cyvovel.ui.activity.AvatarActivity
import unnamed.ImageUrl2

internal class CoverAvatarAction(
    private val photoKey: String,
    private val activity: PageActivity,
    private val page: Page
) : () -> Unit {

    override fun invoke() {
        AvatarActivity.start(activity, photoKey, ImageUrl2(page.coverPhotoUrl()).getLargeUrl())
    }
}

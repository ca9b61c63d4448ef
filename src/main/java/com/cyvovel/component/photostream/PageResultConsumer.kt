/*
 * Receives the loaded page and hides the progress indicator. It then adds the page to the prepared
 * intent and starts that intent with request code 521.
 */
package com.cyvovel.component.photostream

import android.content.Intent
import com.cyvovel.sqlite.model.Page
import unnamed.ValueConsumer

class PageResultConsumer(
    private val activity: PhotoStreamActivity,
    private val intent: Intent
) : ValueConsumer<Page?> {

    override fun accept(item: Page?) {
        activity.hideProgressSafely()
        intent.putExtra("page", item)
        activity.startActivityForResult(intent, 521)
    }
}

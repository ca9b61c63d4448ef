/*
 * Lets the post-sharing screen supply the header view shown by a header/footer adapter.
 */
package com.cyvovel.component.postSharing

import android.view.View
import unnamed.HeaderFooterAdapter

internal class AttachmentViewProvider(val activity: PostSharingActivity)
    : HeaderFooterAdapter.HeaderProvider {

    override fun createView(): View = activity.createHeaderView()
}

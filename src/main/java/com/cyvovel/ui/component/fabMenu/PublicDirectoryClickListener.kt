/*
 * Click listener that opens PublicDirectoryActivity with an explicit Intent from the held
 * activity; the clicked view is not used.
 */
package com.cyvovel.ui.component.fabMenu

import android.content.Intent
import android.view.View
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.publicDirectory.PublicDirectoryActivity

internal class PublicDirectoryClickListener(private val activity: BaseActivity) : View.OnClickListener {

    override fun onClick(v: View?) = activity.startActivity(
        Intent(
            activity,
            PublicDirectoryActivity::class.java
        )
    )
}

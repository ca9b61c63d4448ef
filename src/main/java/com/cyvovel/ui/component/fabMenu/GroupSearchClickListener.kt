/*
 * Click listener that opens SmartSearchActivity already restricted to the GROUPS search type,
 * using the held activity.
 */
package com.cyvovel.ui.component.fabMenu

import android.view.View
import com.cyvovel.model.type.SearchType
import com.cyvovel.ui.activity.SmartSearchActivity
import com.cyvovel.ui.base.BaseActivity

internal class GroupSearchClickListener(private val activity: BaseActivity) : View.OnClickListener {
    override fun onClick(v: View?) = SmartSearchActivity.startWithType(activity, SearchType.GROUPS)
}

/*
 * Click handler for the save button that runs AccountNameFragment's save through triggerSave.
 */
package com.cyvovel.ui.fragment

import android.view.View

internal class SaveNameClickListener(
        private val fragment: AccountNameFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        AccountNameFragment.triggerSave(fragment)
    }
}

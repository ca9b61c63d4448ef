/*
 * Builds, but does not show, an AlertDialog for choosing who sees a post; callers show it through
 * the dialog field. Two rows set postingType to PRIVATE or PUBLIC and move the check mark. Without
 * showSwitch, each tap reports the choice at once. With it, a switch appears for PUBLIC, only OK
 * reports the type together with the switch state, and Cancel just closes.
 */
package com.cyvovel.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.support.v7.widget.SwitchCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.pro.R
import com.cyvovel.ui.component.postDestination.PostVisibility

class VisibilityDialog(context: Context,
                       val listener: VisibilityListener,
                       public var postingType: PostVisibility,
                       isChecked: Boolean = false,
                       private val showSwitch: Boolean = false) {

    /**
     * Assigned at the end of init, and the click handlers read it only on taps, after that.
     */
    lateinit var dialog: Dialog
    private val rootView: View

    init {
        val builder = AlertDialog.Builder(context).apply {
            setTitle(R.string.new_post_label_who_should_see_post)
        }
        rootView = LayoutInflater
                .from(context)
                .inflate(R.layout.dialog_post_timeline_visibility, null, false)
        updateChecks()
        rootView.findViewById<LinearLayout>(ViewIds.layout_my_contacts).setOnClickListener {
            postingType = PostVisibility.PRIVATE
            updateChecks()
            if (!showSwitch) listener.onVisibilitySelected(dialog, postingType)
        }
        rootView.findViewById<LinearLayout>(ViewIds.layout_public).setOnClickListener {
            postingType = PostVisibility.PUBLIC
            updateChecks()
            if (!showSwitch) listener.onVisibilitySelected(dialog, postingType)
        }
        val switch = rootView.findViewById<SwitchCompat>(ViewIds.swDefault)
        // The switch starts on only if the dialog opens on PUBLIC and isChecked is true.
        switch.isChecked = postingType == PostVisibility.PUBLIC && isChecked
        builder.setView(rootView)
        if (showSwitch) {
            builder.setPositiveButton(R.string.common_ok) { di, _ ->
                listener.onVisibilitySelected(di, postingType, rootView.findViewById<SwitchCompat>(ViewIds.swDefault).isChecked)
            }
            builder.setNegativeButton(R.string.common_cancel, DismissDialogClickListener)
        }
        dialog = builder.create()
    }

    /**
     * Shows exactly one check: public for PUBLIC, and contacts for any other value. The switch is
     * visible only with showSwitch and PUBLIC, so leaving PUBLIC hides it but keeps its state.
     */
    private fun updateChecks() {
        if (postingType == PostVisibility.PUBLIC) {
            rootView.findViewById<ImageView>(ViewIds.ic_my_contacts_check).visibility = View.GONE
            rootView.findViewById<ImageView>(ViewIds.ic_public_check).visibility = View.VISIBLE
        } else {
            rootView.findViewById<ImageView>(ViewIds.ic_my_contacts_check).visibility = View.VISIBLE
            rootView.findViewById<ImageView>(ViewIds.ic_public_check).visibility = View.GONE
        }
        rootView.findViewById<SwitchCompat>(ViewIds.swDefault).visibility = if (showSwitch && postingType == PostVisibility.PUBLIC) View.VISIBLE else View.GONE
    }

    interface VisibilityListener {
        /**
         * Calls made without the switch leave isChecked at false.
         */
        fun onVisibilitySelected(dialog: DialogInterface, postingType: PostVisibility, isChecked: Boolean = false)
    }
}

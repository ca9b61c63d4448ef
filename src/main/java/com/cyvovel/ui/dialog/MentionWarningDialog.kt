/*
 * Confirmation dialog that shows a title and message from its arguments and offers three controls.
 * yesSendIt runs the action given to show() and closes, while editMessage and the close icon only
 * close. The action is held in a field, not in the arguments, so a recreated dialog closes from
 * every control without running it. Views come from a per-view cache that is emptied when the view
 * is destroyed.
 */
package com.cyvovel.ui.dialog

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.pro.R

class MentionWarningDialog : DialogFragment() {

    /**
     * Set only by show(), and checked with isInitialized before it is run.
     */
    private lateinit var successRunnable: Runnable

    // Views looked up by id, kept until the view is destroyed
    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_mention_warning, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (findCachedViewById(ViewIds.header) as TextView).text = arguments!!.getString("dialogTitle")
        (findCachedViewById(ViewIds.description) as TextView).text = arguments!!.getCharSequence("dialogMessage")

        (findCachedViewById(ViewIds.yesSendIt) as Button).setOnClickListener {
            // Runs the confirmed action first, if it is set, then closes the dialog.
            if (::successRunnable.isInitialized) successRunnable.run()
            dismiss()
        }

        (findCachedViewById(ViewIds.editMessage) as Button).setOnClickListener {
            dismiss()
        }

        (findCachedViewById(ViewIds.dismissDialog) as ImageView).setOnClickListener {
            dismiss()
        }
    }

    fun clearFindViewByIdCache() {
        viewCache?.clear()
    }

    /**
     * Looks up ids in the current view and caches what it finds. It returns null, uncached, while
     * there is no view, and it retries ids whose cached entry is null.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cached = viewCache!![id]
        if (cached == null) {
            val root = this.view ?: return null
            cached = root.findViewById<View>(id)
            viewCache!![id] = cached
        }
        return cached
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }

    companion object {
        /**
         * The title and message go into the arguments, under the keys that onViewCreated reads.
         */
        @JvmStatic fun show(fm: FragmentManager, successRunnable: Runnable, title: String, message: CharSequence) {
            val e = MentionWarningDialog()
            Bundle().apply {
                putString("dialogTitle", title)
                putCharSequence("dialogMessage", message)
                e.arguments = this
            }
            e.successRunnable = successRunnable
            e.show(fm, "mentionWarningDialog")
        }
    }
}

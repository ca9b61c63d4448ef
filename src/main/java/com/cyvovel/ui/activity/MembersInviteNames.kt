package com.cyvovel.ui.activity

import android.view.View
import unnamed.ContactItem
import unnamed.HeaderFooterAdapter

// Names MembersInviteActivity gives the header, footer and confirmation pieces of its list.

/** Tapping the header layout runs that layout's action (e.g. inviting guests from the phone). */
internal typealias HeaderClickListener = MembersInviteMessageClickListener

internal typealias InitialHeaderProvider = MembersHeaderProvider

internal typealias ConfirmClickListener = MembersInviteConfirmListener

/** A ready view as the list's header. */
internal class ViewHeaderProvider(private val view: View) : HeaderFooterAdapter.HeaderProvider {
    override fun createView(): View = view
}

/** The row's check mark. */
internal var ContactItem.selected: Boolean
    get() = checked
    set(value) { checked = value }

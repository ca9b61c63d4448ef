package com.cyvovel.ui.activity

import com.cyvovel.ui.adapter.BlockedContactsAdapter
import com.cyvovel.ui.component.ListProgressView

// Names the list screens of this folder use for members declared under others.

internal fun ListProgressView.hide() = hideProgress()

/** The next page starts after the contacts already shown. */
internal fun BlockedContactsAdapter.getNextPage(): Int = dataItemCount

/** Redraws the footer, whose progress view now offers the retry. */
internal fun BlockedContactsAdapter.onPageFailed() = notifyFooterChanged()

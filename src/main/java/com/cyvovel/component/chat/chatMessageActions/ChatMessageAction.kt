/*
 * Lists the actions a chat message can offer, each pairing a string resource for its title with a
 * drawable for its icon; the presenter handles every value, and CANCEL does nothing there.
 */
package com.cyvovel.component.chat.chatMessageActions

import com.cyvovel.pro.R

enum class ChatMessageAction(val titleRes: Int, val iconRes: Int) {
    CANCEL(R.string.common_cancel, R.drawable.ic_cancel),
    EDIT(R.string.common_edit,         R.drawable.ic_edit),
    COPY(R.string.common_copy,         R.drawable.ic_content_copy),
    FORWARD(R.string.forwarding_text_forward,      R.drawable.ic_forward),
    DOWNLOAD(R.string.common_download,     R.drawable.ic_download),
    DELETE(R.string.common_delete,       R.drawable.ic_delete),
    SELECT_MORE(R.string.forwarding_text_select_more, R.drawable.ic_check_circle),
    REPORT(R.string.common_report,       R.drawable.ic_report_full)
}

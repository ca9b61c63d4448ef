/*
 * Error consumer for file sending: a FileTooBigException shows a snackbar with the size-limit
 * message formatted with 500, while any other Throwable is logged through Logger.e and shown as a
 * generic error.
 */
package com.cyvovel.component.chat.chatFeed

import com.cyvovel.pro.R
import com.cyvovel.util.exceptions.FileTooBigException
import unnamed.Logger
import unnamed.ValueConsumer

internal class FileErrorHandler(private val activity: ChatMessagesActivity) : ValueConsumer<Throwable> {

  override fun accept(e: Throwable) {
    if (e is FileTooBigException) {
      activity.showSnackbar(activity.getString(R.string.new_post_error_file_size_not_supported, 500))
    } else {
      Logger.e(e)
      activity.showGenericError()
    }
  }
}

/*
 * Passes each Throwable it receives to Logger.error, for use as an RxJava error consumer.
 */
package com.cyvovel.component.profile

import io.reactivex.functions.Consumer
import unnamed.Logger

object UploadErrorLogger : Consumer<Throwable> {

   override fun accept(e: Throwable) {
      Logger.error(e)
   }
}

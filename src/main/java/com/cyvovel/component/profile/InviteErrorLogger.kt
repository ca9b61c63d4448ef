/*
 * Passes each Throwable it receives to Logger.error, the same way as the other error consumers.
 */
package com.cyvovel.component.profile

import io.reactivex.functions.Consumer
import unnamed.Logger

object InviteErrorLogger : Consumer<Throwable> {
         override fun accept(e: Throwable) {
            Logger.error(e)
         }
      }

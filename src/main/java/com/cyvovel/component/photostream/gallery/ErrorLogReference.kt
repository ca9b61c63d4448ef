/*
 * Stateless singleton function that sends each throwable it receives to Logger.d.
 */
package com.cyvovel.component.photostream.gallery

import unnamed.Logger

internal object ErrorLogReference : Function1<Throwable, Unit> {
  override fun invoke(p1: Throwable) {
    Logger.d(p1)
  }
}

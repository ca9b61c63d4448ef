/*
 * Singleton function object that hands each Throwable to Logger.e; its getters name that target,
 * and the private constructor leaves instance as the only copy, which UnreadSubscriptionLambda
 * uses as its error callback.
 */
package com.cyvovel.component.chat.chatFeed

import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import unnamed.Logger

internal class ErrorLogReference private constructor() : Function1<Throwable, Unit> {
  fun getName(): String {
    return "e"
  }

  fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(Logger::class.java)
  }

  fun getSignature(): String {
    return "e(Ljava/lang/Throwable;)V"
  }

  override fun invoke(p1: Throwable) {
    errorLog(p1)
  }

  fun errorLog(e: Throwable) {
    Logger.e(e)
  }

  companion object {
    internal val instance = ErrorLogReference()
  }
}

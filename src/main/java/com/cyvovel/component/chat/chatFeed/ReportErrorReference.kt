/*
 * Singleton function object that logs each Throwable through Logger.d, the same target
 * DebugErrorReference uses. Its getters name that target, and the private constructor leaves
 * instance as the only copy.
 */
package com.cyvovel.component.chat.chatFeed

import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import unnamed.Logger

internal class ReportErrorReference private constructor() : Function1<Throwable, Unit> {
  fun getName(): String {
    return "d"
  }

  fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(Logger::class.java)
  }

  fun getSignature(): String {
    return "d(Ljava/lang/Throwable;)V"
  }

  override fun invoke(p1: Throwable) {
    reportLog(p1)
  }

  fun reportLog(e: Throwable) {
    Logger.d(e)
  }

  companion object {
    internal val instance = ReportErrorReference()
  }
}

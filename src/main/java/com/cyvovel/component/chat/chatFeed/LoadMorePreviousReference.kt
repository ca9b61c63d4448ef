/*
 * Function object bound to a ChatFeedPresenter that forwards each Int to the presenter's
 * onPositionRestored. Its getters report the target as loadMorePrevious taking an Int and
 * returning nothing.
 */
package com.cyvovel.component.chat.chatFeed

import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class LoadMorePreviousReference(private val receiver: ChatFeedPresenter) : Function1<Int, Unit> {
  fun getName(): String {
    return "loadMorePrevious"
  }

  fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(ChatFeedPresenter::class.java)
  }

  fun getSignature(): String {
    return "loadMorePrevious(I)V"
  }

  override fun invoke(p1: Int) {
    loadMorePrevious(p1)
  }

  fun loadMorePrevious(i: Int) {
    receiver.onPositionRestored(i)
  }
}

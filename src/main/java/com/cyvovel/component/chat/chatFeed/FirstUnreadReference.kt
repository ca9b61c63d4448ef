package com.cyvovel.component.chat.chatFeed

import com.cyvovel.component.chat.chatFeed.ChatFeedStore.ChatFeedRepository
import com.cyvovel.model.viewModel.ViewPost
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Reference bound to a ChatFeedRepository and used as a post predicate. Name and signature must
 * stay in sync with firstUnreadCameMessageReached, which it calls on the receiver.
 */
internal class FirstUnreadReference(private val receiver: ChatFeedRepository) : Function1<ViewPost, Boolean> {
  fun getName(): String {
    return "firstUnreadCameMessageReached"
  }

  fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(ChatFeedRepository::class.java)
  }

  fun getSignature(): String {
    return "firstUnreadCameMessageReached(Lcom/cyvovel/model/viewModel/ViewPost;)Z"
  }

  override fun invoke(p1: ViewPost): Boolean {
    return firstUnreadReached(p1)
  }

  fun firstUnreadReached(p1: ViewPost): Boolean {
    return receiver.isPostShown(p1)
  }
}

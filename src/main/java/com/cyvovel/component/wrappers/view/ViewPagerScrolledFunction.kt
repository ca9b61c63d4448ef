package com.cyvovel.component.wrappers.view

import kotlin.Unit
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import unnamed.PostActionCallbacks
import unnamed.ScrollEvent

/**
 * Bound one-argument function reference on a PostActionCallbacks receiver; invoking it passes each
 * ScrollEvent to onPageScrolled.
 */
internal class ViewPagerScrolledFunction(private val receiver: PostActionCallbacks) : (ScrollEvent) -> Unit {
  val name: String get() = "viewPagerScrolled"
  fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(PostActionCallbacks::class.java)
  fun getSignature(): String = "viewPagerScrolled(Lcom/cyvovel/ui/viewPager/ScrolledData;)V"
  override fun invoke(p1: ScrollEvent){
    (this.receiver as PostActionCallbacks).onPageScrolled(p1)
  }
}

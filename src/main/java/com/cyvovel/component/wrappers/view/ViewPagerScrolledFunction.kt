package com.cyvovel.component.wrappers.view

import kotlin.Unit
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import unnamed.PostActionCallbacks
import unnamed.ScrollEvent

/**
 * Bound one-argument function reference on a PostActionCallbacks receiver; invoking it passes each
 * ScrollEvent to onItemSelected.
 */
internal class ViewPagerScrolledFunction(receiver: PostActionCallbacks) : FunctionReference(1, receiver), (ScrollEvent) -> Unit {
  override val name: String get() = "viewPagerScrolled"
  override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(PostActionCallbacks::class.java)
  override fun getSignature(): String = "viewPagerScrolled(Lcom/cyvovel/ui/viewPager/ScrolledData;)V"
  override fun invoke(p1: ScrollEvent){
    (this.receiver as PostActionCallbacks).onItemSelected(p1)
  }
}

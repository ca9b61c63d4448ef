package com.cyvovel.component.wrappers.view

import kotlin.Unit
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import unnamed.PostActionCallbacks

/**
 * Bound one-argument function reference on a PostActionCallbacks receiver; invoking it forwards
 * the Int argument to onPageSelected.
 */
internal class NewPageSelectedFunction(private val receiver: PostActionCallbacks) : (Int) -> Unit {
  val name: String get() = "newPageSelected"
  fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(PostActionCallbacks::class.java)
  fun getSignature(): String = "newPageSelected(I)V"
  override  fun invoke(p1: Int){
    (this.receiver as PostActionCallbacks).onPageSelected(p1)
  }
}

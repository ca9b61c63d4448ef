package com.cyvovel.component.wrappers.view

import kotlin.Unit
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import unnamed.PostActionCallbacks

/**
 * Bound one-argument function reference on a PostActionCallbacks receiver; invoking it forwards
 * the Int argument to onProgress.
 */
internal class NewPageSelectedFunction(receiver: PostActionCallbacks) : FunctionReference(1, receiver), (Int) -> Unit {
  override val name: String get() = "newPageSelected"
  override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(PostActionCallbacks::class.java)
  override fun getSignature(): String = "newPageSelected(I)V"
  override  fun invoke(p1: Int){
    (this.receiver as PostActionCallbacks).onProgress(p1)
  }
}

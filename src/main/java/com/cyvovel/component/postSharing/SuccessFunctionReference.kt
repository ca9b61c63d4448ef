/*
 * Wraps a callbacks object's success method as a no-argument function and reports its owner class,
 * name and JVM signature.
 */
package com.cyvovel.component.postSharing

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class SuccessFunctionReference(private val receiver: PostSharingViewCallbacks)
    : Function0<Unit> {

    fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(PostSharingViewCallbacks::class.java)

    val name: String
        get() = "success"

    /**
     * The descriptor means no arguments and a void return.
     */
    fun getSignature(): String = "success()V"

    override fun invoke() {
        (receiver as PostSharingViewCallbacks).success()
    }
}

/*
 * A bound one-argument function reference that passes a Throwable to the given
 * CommunitiesFragment's handleLoadingError. Its name, owner and signature describe that method.
 */
package com.cyvovel.ui.fragment

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * The fragment is kept as the bound receiver and cast back on each call.
 */
internal class LoadingErrorReference(fragment: CommunitiesFragment) : FunctionReference(1, fragment), Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        (receiver as CommunitiesFragment).handleLoadingError(p1)
    }

    override val name: String
        get() = "handleLoadingError"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CommunitiesFragment::class.java)
    }

    override fun getSignature(): String {
        return "handleLoadingError(Ljava/lang/Throwable;)V"
    }

}

package com.cyvovel.component.photostream

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound, zero-argument reference to hideProgress on the given activity.
 */
internal class HideProgressReference(activity: PhotoStreamActivity) : FunctionReference(0, activity), Function0<Unit> {
    public override fun invoke() {
        (this.receiver as PhotoStreamActivity).hideProgress()
    }

    override val name: String
        get() = "hideProgress"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(PhotoStreamActivity::class.java)
    }

    /**
     * "()V" is the JVM descriptor of hideProgress: no arguments, void return.
     */
    override fun getSignature(): String {
        return "hideProgress()V"
    }
}

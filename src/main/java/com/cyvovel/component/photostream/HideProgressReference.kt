/*
 * Function reference that calls hideProgressSafely on the held activity. Its name, owner and
 * signature describe a member named hideProgress on PhotoStreamActivity.
 */
package com.cyvovel.component.photostream

import kotlin.Unit
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class HideProgressReference(private val receiver: PhotoStreamActivity) : Function0<Unit> {
    public override fun invoke() {
        (this.receiver as PhotoStreamActivity).hideProgressSafely()
    }

    val name: String
        get() = "hideProgress"

    fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(PhotoStreamActivity::class.java)
    }

    /**
     * JVM method descriptor for no arguments and a void return.
     */
    fun getSignature(): String {
        return "hideProgress()V"
    }
}

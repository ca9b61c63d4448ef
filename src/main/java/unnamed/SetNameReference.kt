/*
 * Stands in for a Kotlin function reference to CreatePagePresenter.setName. It reports its name,
 * owner class and JVM signature.
 */
package unnamed

import com.cyvovel.component.pageCreation.CreatePagePresenter
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private class SetNameReference(private val receiver: CreatePagePresenter) : (String) -> Unit {
    val name: String
        get() = "setName"

    fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(CreatePagePresenter::class.java)

    fun getSignature(): String = "setName(Ljava/lang/String;)V"

    /**
     * Each call forwards the string to the bound presenter's setName.
     */
    override fun invoke(p1: String) = receiver.setName(p1)
}

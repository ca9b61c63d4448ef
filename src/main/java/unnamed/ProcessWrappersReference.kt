/*
 * A function reference bound to a WrapperConverter: invoking it passes the network wrappers to
 * processWrappers and returns its possibly null list of Wrapper. The name, owner and JVM signature
 * describe that method to Kotlin reflection.
 */
package unnamed

import com.cyvovel.model.entity.NetworkWrapper
import com.cyvovel.sqlite.model.Wrapper
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ProcessWrappersReference(converter: WrapperConverter) : FunctionReference(1, converter), (List<NetworkWrapper>) -> List<Wrapper>? {
    override fun invoke(p1: List<NetworkWrapper>) = (receiver as WrapperConverter).processWrappers(p1)

    override fun getName(): String = "processWrappers"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(WrapperConverter::class.java)

    override fun getSignature(): String = "processWrappers(Ljava/util/List;)Ljava/util/List;"

}

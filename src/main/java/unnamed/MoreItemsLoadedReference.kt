/*
 * A function reference bound to a PhotoStreamPresenter: invoking it calls moreItemsLoaded with the
 * list, and its name, owner and JVM signature describe that method to Kotlin reflection.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class MoreItemsLoadedReference(presenter: PhotoStreamPresenter) : FunctionReference(1, presenter), (List<GroupItem>) -> Unit {
    override fun invoke(p1: List<GroupItem>) = (receiver as PhotoStreamPresenter).moreItemsLoaded(p1)

    override fun getName(): String = "moreItemsLoaded"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(PhotoStreamPresenter::class.java)

    override fun getSignature(): String = "moreItemsLoaded(Ljava/util/List;)V"

}

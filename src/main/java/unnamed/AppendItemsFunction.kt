/*
 * Exposes PageViewContract.addData as a one-argument function bound to one pageView, so a list of
 * ViewHolderBinder items can be passed straight to it.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

private class AppendItemsFunction(
        pageView: PageViewContract
) : FunctionReference(1, pageView), Function1<List<ViewHolderBinder>, Unit> {

    override fun getName(): String {
        return "addData"
    }

    override fun getOwner(): KDeclarationContainer {
        return PageViewContract::class
    }

    override fun getSignature(): String {
        return "addData(Ljava/util/List;)V"
    }

    /**
     * Casts the bound receiver back to its PageViewContract type.
     */
    override fun invoke(p1: List<ViewHolderBinder>) {
        (receiver as PageViewContract).addData(p1)
    }
}

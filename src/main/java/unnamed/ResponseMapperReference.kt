/*
 * A function reference to PhotoStreamPager2.mapResponse, bound to the given receiver. invoke
 * forwards the pair to that receiver, and the name, owner and signature overrides let Kotlin
 * reflection describe the reference.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ResponseMapperReference(receiver: PhotoStreamPager2) :
        FunctionReference(1, receiver), Function1<Pair<List<PhotoStreamThumbnailModel>, String>, List<PhotoStreamThumbnailModel>> {
    override fun invoke(p1: Pair<List<PhotoStreamThumbnailModel>, String>): List<PhotoStreamThumbnailModel> =
            (receiver as PhotoStreamPager2).mapResponse(p1)

    override fun getName(): String = "mapResponse"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(PhotoStreamPager2::class.java)

    /**
     * This must match mapResponse taking a Pair and returning a List.
     */
    override fun getSignature(): String = "mapResponse(Lkotlin/Pair;)Ljava/util/List;"
}

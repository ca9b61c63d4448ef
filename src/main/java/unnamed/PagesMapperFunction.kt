/*
 * Wraps CommunityPagesSource.mapToModel as a one-argument Kotlin function reference. invoke casts
 * the bound receiver back and forwards the NetworkPages to it. name, owner and signature describe
 * that method for reflection.
 */
package unnamed

import com.cyvovel.model.entity.pages.NetworkPages
import com.cyvovel.sqlite.model.Community
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class PagesMapperFunction(communityPagesSource: CommunityPagesSource) : FunctionReference(1, communityPagesSource), Function1<NetworkPages, List<Community>> {
    override fun invoke(p1: NetworkPages): List<Community> {
        return (this.receiver as CommunityPagesSource).mapToModel(p1)
    }

    override val name: String
        get() = "mapToModel"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CommunityPagesSource::class.java)
    }

    override fun getSignature(): String {
        // JVM descriptor of mapToModel: one NetworkPages parameter returning java.util.List.
        return "mapToModel(Lcom/cyvovel/model/entity/pages/NetworkPages;)Ljava/util/List;"
    }
}

/*
 * Function reference bound to a CommunityGroupsProvider. invoke passes the GroupsSimple to the
 * static CommunityGroupsProvider.mapToModel, with the bound receiver cast back to the provider.
 * The name, owner and signature overrides describe that target for Kotlin reflection.
 */
package unnamed

import com.cyvovel.model.entity.GroupsSimple
import com.cyvovel.sqlite.model.Community
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class MapToModelReference(provider: CommunityGroupsProvider) :
    FunctionReference(1, provider), Function1<GroupsSimple, List<Community>> {

    override fun invoke(p1: GroupsSimple): List<Community> {
        return CommunityGroupsProvider.mapToModel(receiver as CommunityGroupsProvider, p1)
    }

    override val name: String
        get() = "mapToModel"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CommunityGroupsProvider::class.java)
    }

    /**
     * JVM descriptor: one GroupsSimple parameter, returning java.util.List.
     */
    override fun getSignature(): String {
        return "mapToModel(Lcom/cyvovel/model/entity/GroupsSimple;)Ljava/util/List;"
    }
}

/*
 * Function reference bound to an AbstractChatFeedPresenter. invoke passes the pair of thread and
 * group to the static processLoadingResult, with the bound receiver cast back to the presenter,
 * and returns the resulting NetworkChatThread. The name, owner and signature overrides let Kotlin
 * reflection identify that target.
 */
package unnamed

import com.cyvovel.model.entity.NetworkChatThread
import com.cyvovel.model.entity.group.Group
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ProcessLoadingResultReference(presenter: AbstractChatFeedPresenter) :
    FunctionReference(1, presenter), Function1<Pair<NetworkChatThread, Group>, NetworkChatThread> {

    override fun invoke(p1: Pair<NetworkChatThread, Group>): NetworkChatThread {
        return AbstractChatFeedPresenter.processLoadingResult(receiver as AbstractChatFeedPresenter, p1)
    }

    override val name: String
        get() = "processLoadingResult"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AbstractChatFeedPresenter::class.java)
    }

    /**
     * JVM descriptor: one kotlin.Pair parameter, returning a NetworkChatThread.
     */
    override fun getSignature(): String {
        return "processLoadingResult(Lkotlin/Pair;)Lcom/cyvovel/model/entity/NetworkChatThread;"
    }
}

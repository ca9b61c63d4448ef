package unnamed

import com.cyvovel.model.base.HintBody
import com.cyvovel.model.entity.UserInfo
import io.reactivex.Completable
class UserFeatureHints(private val user: UserInfo?, private val hintClient: HintApi) : HintRepository {

    override fun hasHint(hint: EmojiSet): Boolean {
        // A null user or hint list counts as no hint.
        return user?.featureHints?.any { hint.name == it.name } ?: false
    }

    override fun checkHint(hint: EmojiSet): Completable {
        val hintHolder = user?.featureHints?.find { hint.name == it.name }
        // The local hint is dropped before checkHint is called, so hasHint turns false
        // whatever the request's outcome.
        hintHolder?.let { user?.featureHints?.remove(it) }
        return hintClient.checkHint(HintBody(hint.name))
    }
}

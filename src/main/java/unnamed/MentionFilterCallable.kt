/*
 * Builds mention suggestions for a query. The presenter's interactor produces the result,
 * EveryoneMentions may add an everyone entry, and the current user's own entry is dropped before
 * the result is returned.
 */
package unnamed

import android.text.TextUtils
import com.cyvovel.model.entity.Mention
import com.cyvovel.ui.component.tagsMentions.view.PostKind
import com.cyvovel.util.helpers.text.EveryoneMentions
import java.util.concurrent.Callable

/**
 * Class for filtering out current user entry, handles returning results.
 */
internal class MentionFilterCallable(private val presenter: PostPublishPresenter, private val hashTagRanges: HashTagRanges, private val query: String, private val limit: Int, private val postKind: PostKind, private val includeSelf: Boolean) : Callable<Result3> {

    override fun call(): Result3 {
        // limit is the cursor position in query.
        val result = presenter.interactor
                .create(hashTagRanges, query, limit)

        EveryoneMentions.addEveryoneSuggestion(
                result, hashTagRanges, query, postKind, limit, includeSelf)

        // A null mentions list stays null; otherwise the filtered entries go into a new mutable
        // list, compared by user id with TextUtils.equals, so null ids compare without throwing.
        result.mentions = result.mentions?.filterNot { TextUtils.equals(presenter.currentUserId, it.userId) }?.toMutableList()

        return result
    }
}

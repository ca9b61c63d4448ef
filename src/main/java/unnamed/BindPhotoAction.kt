/*
 * A no-argument function object that, when invoked, has the adapter show the answer's image in the
 * holder's photo view.
 */
package unnamed

import com.cyvovel.sqlite.model.Answer
import com.cyvovel.ui.adapter.holder.AnswerGifViewHolder

internal class BindPhotoAction(
        private val adapter: PostViewBinder,
        private val answer: Answer,
        private val holder: AnswerGifViewHolder
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        adapter.showAnswerImage(answer, holder.photo)
    }
}

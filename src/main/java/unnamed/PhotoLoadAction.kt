package unnamed

import com.cyvovel.sqlite.model.Answer
import com.cyvovel.ui.adapter.holder.AnswerPhotoViewHolder

/**
 * Deferred action that, when invoked, has the binder show the answer's image in the holder's photo
 * view.
 */
internal class PhotoLoadAction(private val owner: PostViewBinder, private val answer: Answer,
                      private val holder: AnswerPhotoViewHolder) : () -> Unit {
    override fun invoke() {
        owner.showAnswerImage(answer, holder.photo)
    }
}

/*
 * On call, reads answerResult from the presenter's current data source, giving null when that
 * source is null.
 */
package unnamed

import com.cyvovel.model.entity.answer.AnswerResultData
import java.util.concurrent.Callable

internal class AnswerResultCallable(
    internal val repository: FeedPostPresenter
) : Callable<AnswerResultData?> {
    override fun call(): AnswerResultData? {
        val source = repository.dataSource
        return source?.answerResult
    }
}

/*
 * Operations for composing a new poll: the question, the option texts and images, the duration and
 * its picker, loading an existing item, and building a NewPollItem, trimmed or not.
 */
package unnamed

import android.graphics.Point
import com.cyvovel.model.entity.NewPollItem

interface PollOptionEditor {

    fun setQuestion(question: String)

    fun setLengthEnabled(setLength: Boolean)

    fun setOptionText(position: Int, optionText: String)

    fun createPoll()

    fun loadPollItem(pollItem: NewPollItem)

    fun setDuration(minutes: Int)

    fun pickOptionImage(position: Int)

    fun showDurationPicker()

    fun createPollItem(trimmed: Boolean): NewPollItem

    fun setOptionImage(filePath: String, imageDimension: Point)

    fun removeOptionImage(position: Int)
}

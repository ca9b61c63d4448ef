package unnamed

import android.graphics.Point
import com.cyvovel.model.entity.NewPollItem

/**
 * Editing operations for a poll draft. Option positions are indexes into the current option list.
 */
interface PollOptionEditor {

    fun setQuestion(question: String)

    fun setMultipleChoice(isMultipleChoice: Boolean)

    fun setOptionText(position: Int, optionText: String)

    fun notifyOptionsChanged()

    fun addOption(pollItem: NewPollItem)

    fun removeOption(position: Int)

    fun moveOption(position: Int)

    fun clearOptions()

    fun createPollItem(askImageForEachOption: Boolean): NewPollItem

    fun showOptionImage(id: String, point: Point)

    fun selectOption(position: Int)
}

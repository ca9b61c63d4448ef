/*
 * Edits a NewPollItem while a poll is being composed, pushing each change to a lazily created view
 * and checking canAttach to enable creation. loadPollItem must run first, since every other method
 * reads pollItem. Text and image edits pass through onOptionChanged, which keeps a spare empty
 * option at the end, up to 20. Picking an image takes two steps: pickOptionImage records the index
 * and calls the router, and setOptionImage later writes to that stored index. createPoll either
 * finishes with a trimmed copy or shows which field is missing.
 */
package unnamed

import android.graphics.Point
import android.text.TextUtils
import com.cyvovel.model.entity.NewPollItem
import com.cyvovel.model.entity.NewPollOption
import com.cyvovel.model.entity.PresenterParams
import com.cyvovel.pro.R

class PollCreationPresenter(presenterParams: PresenterParams) : PollOptionEditor {

    val view by lazy(PresenterViewProvider(presenterParams))

    val router by lazy(PollCreationRouterFactory(presenterParams))

    /**
     * Stays -1 until pickOptionImage sets it, so pickOptionImage must run before setOptionImage
     * uses it as an index.
     */
    private var selectedIndex = -1

    /**
     * Set by loadPollItem, and the other methods throw if they run before that call.
     */
    lateinit var pollItem: NewPollItem

    /**
     * Editing the last option appends a new one so a blank slot always remains; with 3 options,
     * editing index 2 adds NewPollOption(3), but once 20 exist nothing is added.
     */
    private fun onOptionChanged(index: Int) {
        if (index == pollItem.pollOptions.size - 1) {
            if (pollItem.pollOptions.size < 20) {
                pollItem.pollOptions.add(NewPollOption(index + 1))
                view.addOptionView(pollItem.pollOptions.last())
            }
        }
        view.setCreateEnabled(pollItem.canAttach())
    }

    override fun loadPollItem(pollItem: NewPollItem) {
        this.pollItem = pollItem
        view.showPollItem(this.pollItem)
    }

    /**
     * Trimming drops options whose text is blank after trim and that have no image, then renumbers
     * positions from 0 on the shared option objects; options 0, 1, 2 with 1 blank become 0 and 1.
     * Without trimming, the list is copied but the options are shared.
     */
    override fun createPollItem(trimmed: Boolean): NewPollItem {
        val options = if (trimmed) {
            pollItem.pollOptions
                .filter {
                    !TextUtils.isEmpty(it.text.trim()) || it.imagePath != null
                }
                .toMutableList()
                .apply {
                    forEachIndexed { index, pollOption -> pollOption.position = index }
                }
        } else {
            ArrayList(pollItem.pollOptions)
        }
        return NewPollItem(pollItem.question, options, pollItem.setLength, pollItem.totalMinutes)
    }

    /**
     * Both path and size are cleared, so trimming treats this option as imageless if its text is
     * also blank.
     */
    override fun removeOptionImage(index: Int) {
        pollItem.pollOptions[index].imagePath = null
        pollItem.pollOptions[index].imageSize = null
    }

    override fun setQuestion(question: String) {
        pollItem.question = question
        view.setCreateEnabled(pollItem.canAttach())
    }

    override fun setOptionText(index: Int, text: String) {
        pollItem.pollOptions[index].text = text
        onOptionChanged(index)
    }

    override fun setLengthEnabled(setLength: Boolean) {
        pollItem.setLength = setLength
        view.setLengthVisible(setLength)
    }

    override fun showDurationPicker() {
        view.showDurationDialog(pollItem.totalMinutes)
    }

    /**
     * Zero flips the length switch instead of being stored, so totalMinutes keeps its earlier
     * value.
     */
    override fun setDuration(minutes: Int) {
        if (minutes == 0) {
            view.toggleLengthSwitch()
        } else {
            pollItem.totalMinutes = minutes
        }
    }

    override fun setOptionImage(filePath: String, imageDimension: Point) {
        pollItem.pollOptions[selectedIndex].imagePath = filePath
        pollItem.pollOptions[selectedIndex].imageSize = imageDimension
        view.showOptionImage(selectedIndex, filePath, imageDimension)
        onOptionChanged(selectedIndex)
    }

    override fun createPoll() {
        if (pollItem.canAttach()) {
            // The trimmed copy is sent, so the spare empty option at the end is left out.
            view.finishWithPoll(createPollItem(true))
        } else {
            if (pollItem.question.isEmpty()) {
                view.showPollMessage(R.string.polls_text_poll_question_mandatory)
            } else {
                view.showPollMessage(R.string.polls_text_poll_options_mandatory)
            }
        }
    }

    /**
     * The index is stored before the router call so the later setOptionImage writes to this
     * option.
     */
    override fun pickOptionImage(index: Int) {
        selectedIndex = index
        router.onComplete()
    }
}

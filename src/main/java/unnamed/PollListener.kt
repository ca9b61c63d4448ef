package unnamed

import android.graphics.Point
import com.cyvovel.model.entity.NewPollItem
import com.cyvovel.model.entity.NewPollOption

/**
 * The poll creation screen: shows the draft and its options, the length switch and duration, and
 * returns the finished poll.
 */
interface PollListener {

    fun showPollItem(item: NewPollItem)
    fun setLengthVisible(visible: Boolean)
    fun addOptionView(option: NewPollOption)
    fun finishWithPoll(poll: NewPollItem)
    fun showPollMessage(messageRes: Int)
    fun toggleLengthSwitch()
    fun setCreateEnabled(enabled: Boolean)
    fun showDurationDialog(minutes: Int)
    fun showOptionImage(position: Int, imagePath: String, size: Point)

}

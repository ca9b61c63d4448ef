package unnamed

import android.graphics.Point
import com.cyvovel.model.entity.NewPollItem
import com.cyvovel.model.entity.NewPollOption

/**
 * Receives changes to new poll items and options, plus scroll, loading and highlight state.
 */
interface PollListener {

    fun onPollItemChanged(item: NewPollItem)
    fun onPollEnabledChanged(enabled: Boolean)
    fun onPollOptionChanged(option: NewPollOption)
    fun onPollItemRemoved(item: NewPollItem)
    fun onPollScrolled(position: Int)
    fun onPollReset()
    fun onPollLoadingChanged(loading: Boolean)
    fun onPositionHighlighted(position: Int)
    fun onOptionAnchored(position: Int, text: String, anchor: Point)

}

/*
 * Wraps a list of poll options so that it compares by content.
 */
package unnamed

import com.cyvovel.sqlite.model.PollOption

data class PollOptionsHolder(val pollOptions: List<(PollOption)>)

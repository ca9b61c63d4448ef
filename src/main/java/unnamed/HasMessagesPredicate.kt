package unnamed

import com.cyvovel.model.entity.ChatMessages

internal object HasMessagesPredicate : Vfa<ChatMessages> {
	override fun test(t: ChatMessages): Boolean {
		// Only batches with at least one message pass.
		return !t.messages.isEmpty()
	}
}

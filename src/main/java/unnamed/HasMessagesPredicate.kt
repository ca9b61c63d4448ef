package unnamed

import io.reactivex.functions.Predicate

import com.cyvovel.model.entity.ChatMessages

/**
 * Lets through only ChatMessages whose message list is not empty.
 */
internal object HasMessagesPredicate : Predicate<ChatMessages> {
	override fun test(t: ChatMessages): Boolean {
		return !t.messages.isEmpty()
	}
}

package unnamed

import android.os.Parcel
import android.os.Parcelable

class DisplayEmoji : Parcelable {
	val emojiKey: EmojiKey?
	var count: Int
		private set
	@get:JvmName("isUserReacted")
	var userReacted: Boolean

	fun increment() {
		++count
	}

	fun decrement() {
		--count
	}

	/**
	 * Only emojiKey counts for equality and hash, so entries for the same emoji match whatever
	 * their count or userReacted.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DisplayEmoji) return false

		return emojiKey == other.emojiKey
	}

	override fun hashCode(): Int = emojiKey?.hashCode() ?: 0

	override fun toString(): String {
		return ("DisplayEmoji(emojiKey="+emojiKey
			+", count="+count
			+", isUserReacted="+userReacted
			+")")
	}

	override fun describeContents(): Int = 0

	/**
	 * Order is a 1/0 flag for emojiKey, then emojiKey if present, count, and userReacted as 1/0.
	 * createFromParcel reads in this same order.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		emojiKey?.let {
			dest.writeInt(1)
			emojiKey.writeToParcel(dest, 0)
		} ?: dest.writeInt(0)
		dest.writeInt(count)
		dest.writeInt(if (userReacted) 1 else 0)
	}

	/*
	 * Returns a new DisplayEmoji with a provided emojiKey and a count.
	 * @param emojiKey      the Emoji's EmojiKey. Will maintain identity so only
	 *                      one DisplayEmoji can be in a list for each emoji type.
	 * @param count         the reaction count for this Emoji type
	 * @param userReacted   whether or not this Emoji is a reaction from the current user
	 */
	constructor(emojiKey: EmojiKey?, count: Int, userReacted: Boolean) {
		this.emojiKey = emojiKey
		this.count = count
		this.userReacted = userReacted
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<DisplayEmoji> = Creator()

		fun create(emoji: String, count: Int, userReacted: Boolean, emojiParser: EmojiParser) =
			DisplayEmoji(emojiParser.findEmoji(emoji), count, userReacted)
	}

	class Creator : Parcelable.Creator<DisplayEmoji> {
		override fun createFromParcel(parcel: Parcel): DisplayEmoji {
			return DisplayEmoji(
				if (parcel.readInt() != 0) EmojiKey.CREATOR.createFromParcel(parcel) else null,
				parcel.readInt(),
				parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<DisplayEmoji?> {
			return arrayOfNulls(size)
		}
	}

}

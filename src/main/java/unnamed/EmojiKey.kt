/*
 * Describes one emoji or sticker by its bundle, category, optional unicode text, short name, atlas
 * name, sticker URL and atlas position. Equality and hashing cover those fields and compare
 * atlasPosition by content. They leave out the duplicates list, which is added after construction
 * and is not written to the Parcel. The write order in writeToParcel must match the read order in
 * EmojiKeyCreator.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import mewe.emoji.ui.widget.EmojiDrawable
import java.util.Arrays
import java.util.Locale

class EmojiKey(
    val bundle: String,
    val category: String,
    private val unicode: String?,
    val shortName: String,
    val atlasName: String,
    val stickerUrl  : String,
    val atlasPosition: IntArray) : Parcelable {
    private val duplicatesList = mutableListOf<String>()

    fun getDuplicates(): List<String> {
        return duplicatesList
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class comparison also rejects null, because other?.javaClass is then null.
        if (EmojiKey::class.java != other?.javaClass || other !is EmojiKey) return false

        if (bundle != other.bundle) return false
        if (category != other.category) return false
        if (unicode != other.unicode) return false
        if (shortName != other.shortName) return false
        if (atlasName != other.atlasName) return false
        if (stickerUrl != other.stickerUrl) return false
        return Arrays.equals(atlasPosition, other.atlasPosition)
    }

    fun getUnicodeOrShortName(): String {
        // A key without unicode falls back to its short name wrapped in colons, so shortName
        // "smile" gives ":smile:". Locale.ENGLISH keeps this format the same on every device
        // locale.
        return unicode ?: String.format(Locale.ENGLISH, ":%s:", shortName)
    }

    override fun hashCode(): Int {
        var result = bundle.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + (unicode?.hashCode() ?: 0)
        result = 31 * result + shortName.hashCode()
        result = 31 * result + atlasName.hashCode()
        result = 31 * result + stickerUrl.hashCode()
        return 31 * result + Arrays.hashCode(atlasPosition)
    }

    override fun toString(): String {
        return "EmojiKey(bundle='$bundle', category='$category', unicode=$unicode, shortName='$shortName')"
    }

    fun createDrawable(emojiDataStore: EmojiCache2): Drawable {
        // atlasPosition must hold at least two entries, passed as the two position arguments; a
        // shorter array throws.
        return EmojiDrawable(emojiDataStore, atlasName, atlasPosition[0], atlasPosition[1])
    }

    fun addDuplicates(duplicates: Collection<String>) {
        duplicatesList.addAll(duplicates)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bundle)
        parcel.writeString(category)
        parcel.writeString(unicode)
        parcel.writeString(shortName)
        parcel.writeString(atlasName)
        parcel.writeString(stickerUrl)
        parcel.writeIntArray(atlasPosition)
    }

    class EmojiKeyCreator : Parcelable.Creator<EmojiKey> {
        /**
         * Strings are read in the order they were written. Only unicode may be null; every other
         * read uses !!, so a null in any of those places throws.
         */
        override fun createFromParcel(`in`: Parcel): EmojiKey {
            with (`in`) {
                return EmojiKey(readString()!!, readString()!!, readString(),
                        readString()!!, readString()!!, readString()!!, createIntArray()!!)
            }
        }

        override fun newArray(i: Int): Array<EmojiKey?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmojiKey> = EmojiKeyCreator()
    }
}

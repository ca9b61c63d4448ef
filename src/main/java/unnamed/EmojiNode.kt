/*
 * Tree node with child nodes indexed by int in a SparseArray and an optional emoji key.
 */
package unnamed

import android.util.SparseArray

data class EmojiNode(val expectedFollowing: SparseArray<EmojiNode> = SparseArray(), var key: EmojiKey? = null)

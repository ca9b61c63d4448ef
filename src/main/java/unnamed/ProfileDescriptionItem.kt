/*
 * Immutable item data. Only value lacks a default; maxLength defaults to 100, and editable and
 * clickable default to false.
 */
package unnamed

data class ProfileDescriptionItem(
        val id: Int = 0,
        val titleRes: Int = 0,
        val title: String = "",
        val value: String,
        val maxLength: Int = 100,
        val editable: Boolean = false,
        val clickable: Boolean = false)

package unnamed

/** Told which items (by id) are selected whenever the selection changes. */
interface SelectionListener {
    fun onSelectionChanged(items: ArrayList<String>)
}

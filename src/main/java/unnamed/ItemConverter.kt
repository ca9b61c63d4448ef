package unnamed

/**
 * Converts exactly one SourceItem into one ConvertedItem per call.
 */
interface ItemConverter {
    fun convert(item: SourceItem): ConvertedItem
}

package mewe.emoji.picker

/**
 * The name the size implementations use for EmojiPickerSizeResolver.
 */
typealias PickerSizeProvider = EmojiPickerSizeResolver

/*
 * Names the processing passes that scoped rendering can select.
 */
package com.cyvovel.util.helpers.text

enum class ProcessingScope {
    MENTIONS,
    EMOJIS,
    MARKDOWN,
    HASH_TAGS
}

/*
 * Wraps a StackOverflowError as a RuntimeException whose message is the given text.
 */
package com.cyvovel.util.helpers.text

class MarkdownRenderingStackOverflowError(text: String, soe: StackOverflowError)
    : RuntimeException(text, soe)

/*
 * Declares an empty interface; implementing it requires no methods.
 */
package mewe.emoji

interface EmojiPageListener {

}

/*
 * A character filter that allows only letters and Unicode space characters.
 */
package unnamed

class LetterOrSpaceMatcher : CharacterFilter() {
    override fun isAllowedChar(c: Char): Boolean {
        return Character.isLetter(c) || Character.isSpaceChar(c)
    }

}

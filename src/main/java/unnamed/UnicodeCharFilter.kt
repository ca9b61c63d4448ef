package unnamed

class UnicodeCharFilter : CharacterFilter() {
    // Rejects surrogate halves and other symbols such as emoji.
    override fun isAllowedChar(c: Char): Boolean {
        // Character.getType returns an Int, so the Byte category constants are widened to compare.
        val type = Character.getType(c)
        return type != Character.SURROGATE.toInt() && type != Character.OTHER_SYMBOL.toInt()
    }
}

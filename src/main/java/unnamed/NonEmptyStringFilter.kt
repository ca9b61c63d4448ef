/*
 * Predicate that passes a string only when it has at least one character.
 */
package unnamed

internal object NonEmptyStringFilter : ItemPredicate<String> {
    override fun test(item: String) = item.isNotEmpty()
}

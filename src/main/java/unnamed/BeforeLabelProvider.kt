/*
 * Supplies the fixed label "before" on every call and holds no state.
 */
package unnamed

internal object BeforeLabelProvider : Function0<String> {
    override fun invoke(): String = "before"
}

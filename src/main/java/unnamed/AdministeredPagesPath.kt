/*
 * Supplies the fixed relative API path for administered pages when invoked.
 */
package unnamed

internal object AdministeredPagesPath: Function0<String> {
    override fun invoke(): String {
        return "/api/v2/pages/administrated"
    }
}

/*
 * Ignores its AppKodein argument and returns a new TextSpanManager on each call.
 */
package unnamed

internal object TextSpanManagerFactory : (AppKodein) -> (TextSpanManager) {
    override fun invoke(dependency: AppKodein) = TextSpanManager()
}

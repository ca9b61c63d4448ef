/*
 * Ignores the Kodein argument and returns a fresh NoOpCallback on each call.
 */
package unnamed

internal object NewInstanceFactory : (AppKodein)-> NoOpCallback {
    override fun invoke(kodein: AppKodein): NoOpCallback {
        return NoOpCallback()
    }

}

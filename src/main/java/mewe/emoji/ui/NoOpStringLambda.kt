package mewe.emoji.ui

/**
 * A no-op string lambda.
 */
internal object NoOpStringLambda : (String) -> Unit {

    /**
     * Invoking discards the string, so this works as a non-null default callback.
     */
    override fun invoke(p1: String) = ignore(p1)

    @Suppress("UNUSED_PARAMETER")
    private fun ignore(unused: String) {
        // no-op
    }
}

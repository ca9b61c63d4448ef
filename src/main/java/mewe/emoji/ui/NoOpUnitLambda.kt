package mewe.emoji.ui

/**
 * A no-op unit lambda.
 */
internal object NoOpUnitLambda : () -> Unit {

    /**
     * Invoking does nothing, so this serves as a non-null default callback.
     */
    override fun invoke() = ignore()

    private fun ignore() {
        // no-op
    }
}

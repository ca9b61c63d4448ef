package unnamed

internal object CategoryZipFunctionProvider : () -> (CategoryZipFunction) {
    /**
     * Every call returns the same PairCombiner object, not a new instance.
     */
    override fun invoke(): CategoryZipFunction = PairCombiner
}

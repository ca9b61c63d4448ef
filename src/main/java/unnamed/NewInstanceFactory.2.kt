package unnamed

internal class NewInstanceFactory : () -> Ifa {

    /**
     * Each call builds a new Ifa. Only the factory itself is shared.
     */
    override fun invoke() = Ifa()

    companion object {

        val instance = NewInstanceFactory()
    }
}

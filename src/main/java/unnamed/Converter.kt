package unnamed

/**
 * A use case: turns one Input into an Output, usually a Single or Completable to subscribe to.
 */
interface Converter<Input, Output> {
    fun execute(input: Input): Output
}

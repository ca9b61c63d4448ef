package unnamed

/**
 * Declares no members and only carries the input and output types.
 */
interface Converter<Input, Output>

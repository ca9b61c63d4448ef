package unnamed

/**
 * A null input returns null without calling convert.
 */
infix fun <F, T> Converter<in F, out T>.mapNullable(from: F?): T? = from?.let { convert(it) }

/**
 * Converts list of objects.
 *
 * @param from list of resources
 * @param <F> from type
 * @param <T> to type
 *
 * @return mapped list
 */
infix fun <F, T> Converter<in F, out T>.mapAll(from: List<F>): List<T> = ArrayList<T>(from.size).also {
    from.forEach { item -> it.add(convert(item)) }
}

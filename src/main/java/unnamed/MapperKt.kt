@file:JvmName("MapperKt")

package unnamed

/**
 * A null input returns null without calling convert.
 */
fun <F, T> mapNullable(converter: Converter2<in F, out T>, from: F?): T? = from?.let { converter.convert(it) }

/**
 * Converts list of objects.
 *
 * @param from list of resources
 * @param <F> from type
 * @param <T> to type
 *
 * @return mapped list
 */
fun <F, T> mapAll(converter: Converter2<in F, out T>, from: List<F>): List<T> = ArrayList<T>(from.size).also {
    from.forEach { item -> it.add(converter.convert(item)) }
}

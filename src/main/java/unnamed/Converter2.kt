/*
 * Generic one-way conversion of a value of type F into a T.
 */
package unnamed

interface Converter2<F, T> {
    fun convert(value: F): T
}

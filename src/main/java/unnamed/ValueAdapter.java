/*
 * Type adapter contract: a tag, array creation by length, a size, and int conversion of a value.
 */
package unnamed;

interface ValueAdapter<T> {
   String getTag();

   T newArray(int length);

   int getSize();

   int toInt(T value);
}

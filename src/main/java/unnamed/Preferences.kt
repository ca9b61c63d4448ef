/*
 * Lets enum constants act as Extras keys through their name.
 */
package unnamed

fun Extras.getString(key: Enum<*>): String? = getString(key.name, null)

fun Extras.putString(key: Enum<*>, value: String) {
  putString(key.name, value)
}

/*
 * Returns its argument unchanged, null included.
 */
package unnamed;

public class StringIdentity {

  public static String identity(String s) {
    return s;
  }
}

/*
 * Null-tolerant equality: two nulls are equal, a null and a non-null are not, and otherwise
 * a.equals(b) decides.
 */
package unnamed;

import android.os.Build;

import java.util.Objects;

public class ObjectUtils {
  public static boolean equal(Object a, Object b) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      return Objects.equals(a, b);
    } else {
      return a == b || (a != null && a.equals(b));
    }
  }

}

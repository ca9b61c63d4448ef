/*
 * Offers a static check method whose body is empty, so calls do nothing.
 */
package unnamed;

import java.util.ArrayList;

public final class ListHelper {
    public static void check(ArrayList list) {}
}

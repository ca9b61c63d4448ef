/*
 * Pool resetter that casts the object to List and clears it in place.
 */
package unnamed;

import java.util.List;

class ListClearer implements ObjectPools.Resetter {
    @Override
    public void reset(Object obj) {
        clearList((List) obj);
    }

    public void clearList(List list) {
        list.clear();
    }
}

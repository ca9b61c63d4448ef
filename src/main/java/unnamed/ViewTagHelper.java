/*
 * Swaps a keyed value on a view and returns the previous one. Older releases keep the values in a
 * static sparse array of per-key maps with weak view keys, and calls lock that array.
 */
package unnamed;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class ViewTagHelper {
    private static final SparseArray<WeakHashMap<View, WeakReference<?>>> tagMaps = new SparseArray<>();

    // Stores value under keyId for the view and returns the previous value; before API 14 weakly referenced per-key maps are used
    public static <T> T swapViewTag(View view, T value, int keyId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            T formerValue = (T) view.getTag(keyId);
            view.setTag(keyId, value);
            return formerValue;
        } else {
            synchronized (tagMaps) {
                WeakHashMap<View, WeakReference<?>> tagMap = tagMaps.get(keyId);
                if (tagMap == null) {
                    tagMap = new WeakHashMap<View, WeakReference<?>>();
                    tagMaps.put(keyId, tagMap);
                }
                WeakReference<T> formerTag;
                // A null value removes the entry instead of storing a reference to null.
                if (value == null) {
                    formerTag = (WeakReference<T>) tagMap.remove(view);
                } else {
                    formerTag = (WeakReference<T>) tagMap.put(view, new WeakReference<T>(value));
                }
                if (formerTag == null) {
                    return null;
                }
                // Values are held only weakly and may already have been collected, so the result
                // can be null even when an entry existed.
                return formerTag.get();
            }
        }
    }
}

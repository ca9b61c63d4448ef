/*
 * Keeps encoders with their classes in registration order; getEncoder returns the first encoder
 * whose class is the requested class or a supertype of it, and null when none matches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    private final List<Entry<?>> entries = new ArrayList();

    public synchronized <T> com.bumptech.glide.load.d<T> getEncoder(Class<T> cls) {
        for (Entry<?> entry : this.entries) {
            // isAssignableFrom lets an entry for Object or an interface match any subtype, so an
            // early broad entry shadows later, narrower ones.
            if (entry.handles(cls)) {
                return (com.bumptech.glide.load.d<T>)entry.encoder;
            }
        }
        return null;
    }

    public synchronized <T> void register(Class<T> cls, com.bumptech.glide.load.d<T> encoder) {
        this.entries.add(new Entry<>(cls, encoder));
    }

    private static final class Entry<T> {
        private final Class<T> type;
        final com.bumptech.glide.load.d<T> encoder;

        Entry(Class<T> cls, com.bumptech.glide.load.d<T> encoder) {
            this.type = cls;
            this.encoder = encoder;
        }

        boolean handles(Class<?> cls) {
            return this.type.isAssignableFrom(cls);
        }
    }
}

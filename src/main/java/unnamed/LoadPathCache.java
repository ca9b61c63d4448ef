/*
 * Caches Glide LoadPaths keyed by their data, resource and transcode classes. A null path is
 * stored as a sentinel, so get returning null means "not cached yet" while the sentinel means
 * "cached, no path". isEmptyPath tests for the sentinel. Lookups reuse one pooled key object to
 * avoid allocating a key per get.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings({"rawtypes", "unchecked"})
public class LoadPathCache {
  // Sentinel built from Object classes with an empty decoder list. It matters only through the
  // equals check in isEmptyPath.
  private static final com.bumptech.glide.load.engine.LoadPath<?, ?, ?> NO_PATHS_SIGNAL =
      new com.bumptech.glide.load.engine.LoadPath(Object.class, Object.class, Object.class,
          Collections.singletonList(new com.bumptech.glide.load.engine.DecodePath(Object.class, Object.class,
              Object.class, (List) Collections.emptyList(),
                  new PassThroughTranscoder<>(), null)), null);

  private final ArrayMap<ClassTripleKey, com.bumptech.glide.load.engine.LoadPath<?, ?, ?>> cache =
      new ArrayMap<>();
  private final AtomicReference<ClassTripleKey> keyRef = new AtomicReference<>();

  public boolean isEmptyPath(com.bumptech.glide.load.engine.LoadPath<?, ?, ?> path) {
    return NO_PATHS_SIGNAL.equals(path);
  }

  // A null result means the three classes were never put. The sentinel means they were put with a
  // null path.
  @SuppressWarnings("unchecked")
  public <Data, TResource, Transcode> com.bumptech.glide.load.engine.LoadPath<Data, TResource, Transcode> get(
      Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
    com.bumptech.glide.load.engine.LoadPath<Data, TResource, Transcode> result;
    // getAndSet(null) hands the pooled key to one thread only, and a concurrent caller gets a
    // fresh key. This means no two lookups ever mutate the same key.
    ClassTripleKey key = obtainKey(dataClass, resourceClass, transcodeClass);
    synchronized (cache) {
      result = (com.bumptech.glide.load.engine.LoadPath<Data, TResource, Transcode>) cache.get(key);
    }
    // The key goes back into the pool after the lookup. With two keys returned, the later set wins
    // and the other is dropped.
    keyRef.set(key);
    return result;
  }

  public void put(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass,
      com.bumptech.glide.load.engine.LoadPath<?, ?, ?> path) {
    synchronized (cache) {
      // Stored keys are always new objects, because the pooled key is overwritten by obtainKey and
      // would corrupt the map if stored.
      cache.put(new ClassTripleKey(dataClass, resourceClass, transcodeClass),
          path != null ? path : NO_PATHS_SIGNAL);
    }
  }

  private ClassTripleKey obtainKey(Class<?> dataClass, Class<?> resourceClass,
      Class<?> transcodeClass) {
    ClassTripleKey key = keyRef.getAndSet(null);
    if (key == null) {
      key = new ClassTripleKey();
    }
    key.set(dataClass, resourceClass, transcodeClass);
    return key;
  }
}

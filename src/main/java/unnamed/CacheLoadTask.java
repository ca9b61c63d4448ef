/*
 * Loads a resource through ResourceCache.load on whichever thread runs call(), and stores a
 * non-null value in the shared ResourceCache.cache under cacheKey before returning the result.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

final class CacheLoadTask implements Callable<ResourceCache.CacheResult> {
  final Context context;
  final LoadRequest loader;
  final int version;
  final String cacheKey;

  CacheLoadTask(Context context, LoadRequest loader, int version, String cacheKey) {
    this.context = context;
    this.loader = loader;
    this.version = version;
    this.cacheKey = cacheKey;
  }

  @Override
  public ResourceCache.CacheResult call() {
    ResourceCache.CacheResult result = ResourceCache.load(context, loader, version);
    // Null values are never put into the cache, but the result is still returned to the caller.
    if (result.value != null) {
      ResourceCache.cache.put(cacheKey, result.value);
    }
    return result;
  }
}

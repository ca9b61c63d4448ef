/*
 * Declares cache operations: store, look up, update and remove responses, and record hits and
 * strategies.
 */
package unnamed;

public interface HttpExecutor {
    CacheRequest put(Response response);

    void trackConditionalCacheHit();

    void trackResponse(CacheStrategy cacheStrategy);

    void remove(Request request);

    void update(Response response, Response updatedResponse);

    Response get(Request request);
}

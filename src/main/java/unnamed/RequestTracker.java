package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestTracker {
  /**
   * Weak keys let requests nobody else references be collected without removal. pendingRequests
   * keeps strong references, so paused requests survive until resumed or cleared.
   */
  private final Set<Request> requests =
      Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());
  private final List<Request> pendingRequests = new ArrayList<>();
  private boolean isPaused;

  /**
   * Stops tracking the given request.
   */
  public boolean removeRequest(Request request) {
    return removeRequestInternal(request, true);
  }

  /**
   * Starts tracking the given request.
   */
  public void runRequest(Request request) {
    requests.add(request);
    if (!isPaused) {
      request.begin();
    } else {
      // While paused a request is cleared and queued, not started.
      request.clear();
      if (Log.isLoggable("RequestTracker", Log.VERBOSE)) {
        Log.v("RequestTracker", "Paused, delaying request");
      }
      pendingRequests.add(request);
    }
  }

  /**
   * Clears and restarts incomplete requests, or keeps them pending while paused.
   */
  public void restartRequests() {
    for (Request request : Util.getSnapshot(requests)) {
      if (!request.isComplete() && !request.e()) {
        request.clear();
        if (!isPaused) {
          request.begin();
        } else {
          pendingRequests.add(request);
        }
      }
    }
  }

  /** Begins incomplete requests that are not running and empties the pending list. */
  public void resumeRequests() {
    // Every incomplete request that is not running is begun from the main set, so the pending list
    // can simply be emptied.
    isPaused = false;
    for (Request request : Util.getSnapshot(requests)) {
      if (!request.isComplete() && !request.isRunning()) {
        request.begin();
      }
    }
    pendingRequests.clear();
  }

  @Override
  public String toString() {
    return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + isPaused + "}";
  }

  private boolean removeRequestInternal(Request request, boolean releaseRequest) {
    // A null request counts as removed and returns true.
    if (request == null) {
      return true;
    }
    // Non-short-circuit so the request is removed from both collections.
    boolean isOwnedByUs = requests.remove(request) | pendingRequests.remove(request);
    if (isOwnedByUs) {
      request.clear();
      // Only removeRequest releases; clearRequests passes false.
      if (releaseRequest) {
        request.a();
      }
    }
    return isOwnedByUs;
  }

  /**
   * Removes and clears all tracked requests.
   */
  public void clearRequests() {
    // Requests are removed inside this loop, so it must iterate a snapshot, not the live set.
    for (Request request : Util.getSnapshot(requests)) {
      removeRequestInternal(request, false /*releaseRequest*/);
    }
    pendingRequests.clear();
  }

  /**
   * Pauses tracking: clears running requests and keeps them pending until resumed.
   */
  public void pauseRequests() {
    isPaused = true;
    // Only running requests are cleared and queued. resumeRequests still begins any other
    // incomplete ones.
    for (Request request : Util.getSnapshot(requests)) {
      if (request.isRunning()) {
        request.clear();
        pendingRequests.add(request);
      }
    }
  }
}

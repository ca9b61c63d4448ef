/*
 * Delivers one result to every callback waiting on its key in ResultCache.pending. The key's list
 * is read and removed while ResultCache.lock is held, so a list is delivered once and a later
 * result for the same key finds nothing; the callbacks then run after the lock is released.
 */
package unnamed;

import java.util.ArrayList;

final class CacheResultCallback implements ReplyThread.ResultCallback<ResultCache.CacheResult> {
    final String key;
    CacheResultCallback(String key) {
        this.key = key;
    }

    @Override
    public void onResult(ResultCache.CacheResult result) {
        ArrayList callbacks;
        int index;
        synchronized (ResultCache.lock) {
            callbacks = (ArrayList) ResultCache.pending.get(this.key);
            if (callbacks == null) {
                return;
            }
            ResultCache.pending.remove(this.key);
            index = 0;
        }

        for (; index < callbacks.size(); index++) {
            ((ReplyThread.ResultCallback) callbacks.get(index)).onResult(result);
        }

    }
}

/*
 * Tracks in-flight OkHttp calls so they can be cancelled by request tag. Every instance
 * synchronizes on one companion-object LOCK, so adds, removes and cancels are serialized across
 * all registries. Calls are never removed automatically, so callers pair addCall with removeCall.
 */
package unnamed

import android.text.TextUtils
import okhttp3.Call

@Deprecated("Please use Retrofit")
class CallRegistry {
  private val activeCalls: ArrayList<Call> = arrayListOf()

  fun addCall(call: Call) {
    synchronized(LOCK) {
      activeCalls.add(call)
    }
  }

  fun removeCall(call: Call) {
    synchronized(LOCK) {
      activeCalls.remove(call)
    }
  }

  @Synchronized
  fun cancelCallsByTag(tag: String) {
    synchronized(LOCK) {
      // The explicit iterator lets matching calls be removed while looping without a
      // concurrent-modification failure.
      val iterator = activeCalls.iterator()
      while (iterator.hasNext()) {
        val call = iterator.next()
        val callTag: Any? = call.request().tag()
        // Only calls whose request carries this tag (as ApiClient tags them) are cancelled and
        // dropped.
        if (callTag is String && TextUtils.equals(tag, callTag)) {
          call.cancel()
          iterator.remove()
        }
      }
    }
  }

  companion object {
    private val LOCK: Any = Any()
  }
}

package unnamed

import android.text.TextUtils

@Deprecated("Please use Retrofit")
class CallRegistry {
  private val activeCalls: ArrayList<Ska> = arrayListOf()

  fun addCall(call: Ska) {
    synchronized(LOCK) {
      activeCalls.add(call)
    }
  }

  fun removeCall(call: Ska) {
    synchronized(LOCK) {
      activeCalls.remove(call)
    }
  }

  /**
   * addCall and removeCall exclude this method only through the shared LOCK.
   */
  @Synchronized
  fun cancelCallsByTag(tag: String) {
    synchronized(LOCK) {
      val iterator = activeCalls.iterator()
      while (iterator.hasNext()) {
        val call = iterator.next()
        val callTag: Any? = call.l().g()
        // Only calls tagged with an AuthHeaderInterceptor whose tag matches are cancelled and
        // dropped.
        if (callTag is AuthHeaderInterceptor) {
          if (TextUtils.equals(tag, callTag.tag())) {
            call.cancel()
            iterator.remove()
          }
        }
      }
    }
  }

  companion object {
    /**
     * Shared by every CallRegistry instance.
     */
    private val LOCK: Any = Any()
  }
}

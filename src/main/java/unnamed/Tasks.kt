package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread, now or after a delay, and takes back work not yet run.
 * Every call goes through one Handler on the main looper, so a runnable posted here can be
 * removed by any of the cancel names.
 */
object Tasks {

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Int) = postDelayed(task, delayMillis.toLong())

    @JvmStatic
    fun runDelayed(task: Runnable, delayMillis: Long) = postDelayed(task, delayMillis)

    @JvmStatic
    fun runDelayed(task: Runnable, delayMillis: Int) = postDelayed(task, delayMillis.toLong())

    @JvmStatic
    fun schedule(task: Runnable, delayMillis: Long) = postDelayed(task, delayMillis)

    /** Runs [task] at once when called on the main thread, else posts it there. */
    @JvmStatic
    fun runOnMain(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else post(task)
    }

    @JvmStatic
    fun execute(task: Runnable) = post(task)

    @JvmStatic
    fun execute(task: Runnable, delayMillis: Int) = postDelayed(task, delayMillis.toLong())

    @JvmStatic
    fun remove(task: Runnable?) {
        if (task != null) handler.removeCallbacks(task)
    }

    @JvmStatic
    fun cancel(task: Runnable?) = remove(task)

    @JvmStatic
    fun removeCallbacks(task: Runnable?) = remove(task)

    @JvmStatic
    fun cancelPending(task: Runnable?) = remove(task)
}

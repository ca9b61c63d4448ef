package unnamed

import android.content.Intent
import android.support.v4.app.FragmentActivity
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Carries work from app objects to the resumed activity (navigation, finish, back, a result to set)
 * and activity results back to whoever asked for them by request code. BaseActivity subscribes while
 * resumed and feeds onActivityResult into deliverResult.
 */
@Singleton
class ActivityResultHub @Inject constructor() {

    class RequestResult(val requestCode: Int, val isSuccess: Boolean, val data: Intent?)

    class ResultRequest(val hub: ActivityResultHub, val requestCode: Int, internal val emitter: MaybeEmitter<RequestResult>) {
        companion object {
            @JvmStatic
            fun getRequestCode(request: ResultRequest): Int = request.requestCode
        }
    }

    private val requests = ConcurrentHashMap<Int, ResultRequest>()
    private val actions = PublishSubject.create<(FragmentActivity) -> Unit>()
    private val finishes = PublishSubject.create<() -> Unit>()
    private val backs = PublishSubject.create<() -> Unit>()
    private val results = PublishSubject.create<ActivityResult>()

    fun activityActions(): Observable<(FragmentActivity) -> Unit> = actions

    fun finishRequests(): Observable<() -> Unit> = finishes

    fun backRequests(): Observable<() -> Unit> = backs

    fun resultRequests(): Observable<ActivityResult> = results

    /** The block runs on the resumed activity. */
    fun postNavigation(block: FragmentActivity.() -> Unit) = actions.onNext(block)

    /** The resumed activity runs the block, then finishes. */
    fun postFinish(block: () -> Unit = {}) = finishes.onNext(block)

    /** The resumed activity runs the block, then goes back. */
    fun postBack(block: () -> Unit = {}) = backs.onNext(block)

    /** The resumed activity sets the result and finishes. */
    fun postActivityResult(result: ActivityResult) = results.onNext(result)

    /**
     * Completes with the next result for requestCode; an earlier request for the same code is
     * replaced. Disposing drops the request.
     */
    fun requestResult(requestCode: Int): Maybe<RequestResult> = Maybe.create { emitter ->
        val request = ResultRequest(this, requestCode, emitter)
        requests[requestCode] = request
        emitter.setCancellable { requests.remove(requestCode, request) }
    }

    /** A result nobody asked for is dropped. */
    fun deliverResult(requestCode: Int, success: Boolean, data: Intent?) {
        requests.remove(requestCode)?.emitter?.onSuccess(RequestResult(requestCode, success, data))
    }

    companion object {
        @JvmStatic
        fun getResultRequests(hub: ActivityResultHub): MutableMap<Int, ResultRequest> = hub.requests
    }
}

/*
 * Presenter for tag and mention suggestions. onMentionSelected runs MentionFilterCallable on the
 * IO scheduler and delivers to SetResultConsumer on the main thread, with errors going to
 * ErrorLogger2. Every subscription goes into one CompositeDisposable, which getTagsObservable
 * exposes. The companion gives SetResultConsumer access to the private view.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import android.text.TextUtils
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.ui.component.tagsMentions.view.PostKind

class PostPublishPresenter(internal val interactor: ModelCreator, private val view: ResultReceiver) : TagMentionCallback {

    private var disposables = CompositeDisposable()
    /**
     * Read from UserInfoCache once, on first access, and then kept. It is null when no user info
     * is cached at that point.
     */
    internal val currentUserId by lazy { UserInfoCache.getUserInfo()?.id }

    override fun onMentionSelected(extractor: HashTagRanges, text: String, publishTarget: PostKind, selectionStart: Int, notifyResult: Boolean) {
            // Empty text returns early, so no background work is scheduled.
            if (TextUtils.isEmpty(text)) {
                return
            }
            disposables.add(Single.fromCallable(MentionFilterCallable(this, extractor, text, selectionStart, publishTarget, notifyResult)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SetResultConsumer<Unit>(this), ErrorLogger2.instance))
    }

    override fun getTagsObservable(): CompositeDisposable {
            return disposables
    }

    companion object {
        /** The view that receives the suggestions (read by SetResultConsumer). */
        @JvmStatic
        fun getResultSource(presenter: PostPublishPresenter): ResultReceiver = presenter.view
    }
}

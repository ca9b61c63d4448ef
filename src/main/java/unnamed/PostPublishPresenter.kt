package unnamed

import android.text.TextUtils
import com.cyvovel.ui.component.tagsMentions.view.PostKind

class PostPublishPresenter(private val interactor: ModelCreator, private val view: ResultReceiver) : TagMentionCallback {

    private var disposables = Ifa()
    private val currentUserId by lazy(CurrentUserIdProvider)

    override fun onMentionSelected(extractor: HashTagRanges, text: String, publishTarget: PostKind, selectionStart: Int, notifyResult: Boolean) {
            // Empty text returns without starting any mention work.
            if (TextUtils.isEmpty(text)) {
                return
            }
            // The mention filter runs in a callable, and its subscription is added to disposables,
            // which getTagsObservable returns to callers.
            disposables.b(zfa.b(MentionFilterCallable(this, extractor, text, selectionStart, publishTarget, notifyResult)).b(Lia.b()).a(Gfa.a()).a(SetResultConsumer(this), ErrorLogger2.instance))
    }

    override fun getTagsObservable(): Ifa {
            return disposables
    }
}

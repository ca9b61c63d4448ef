package unnamed

import com.cyvovel.model.entity.linkScrapping.ChosenLink
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Fetches the preview of the first link in a text being composed and hands it to the callback on
 * the main thread. Text without a link sends no request; failures are only logged.
 */
object LinkPreviewLoader {

    @JvmStatic
    fun load(disposables: CompositeDisposable, text: String?, source: String?, callback: (LinkData) -> Unit) {
        if (text == null || !ChosenLink.containsLink(text)) return
        val url = ChosenLink.getLinkFromText(text) ?: return
        disposables.add(Single.fromCallable(ScrapeCallable(url, source))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LinkScrapeConsumer<Any>(url, callback), ThrowableLogConsumer))
    }
}

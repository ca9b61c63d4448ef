/*
 * Finds a link in a text, scrapes that page in the background and passes the result to a callback
 * on the main thread.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import com.cyvovel.model.entity.linkScrapping.ChosenLink

class ChosenLinkProcessor {
   companion object {

      /**
       * Returns at once when the text has no link. The subscription goes into the given
       * CompositeDisposable, so clearing it cancels a pending scrape and its callback.
       */
      fun subscribeToLink(compositeDisposable: CompositeDisposable, text: String, tag: String, action: (LinkData) -> Unit) {
         if (!ChosenLink.containsLink(text)) {
            return
         }

         val link = ChosenLink.getLinkFromText(text)
         // The page is scraped on an io thread; failures are only logged.
         compositeDisposable.add(Single.fromCallable(ScrapeCallable(link, tag))
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(LinkScrapeConsumer<Any>(link, action), Consumer<Throwable> { Logger.e(it) }))
      }
   }
}

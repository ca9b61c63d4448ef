package unnamed

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import com.cyvovel.model.entity.linkScrapping.ChosenLink

class ChosenLinkProcessor {
   companion object {

      fun subscribeToLink(compositeDisposable: CompositeDisposable, text: String, tag: String, action: (LinkData) -> Unit) {
         if (!ChosenLink.containsLink(text)) {
            return
         }

         val link = ChosenLink.getLinkFromText(text)
         compositeDisposable.b(Single.b(ScrapeCallable(link, tag))
                 .b(Schedulers.b())
                 .a(AndroidSchedulers.a())
                 .a(LinkScrapeConsumer(link, action), ErrorLogConsumer4.INSTANCE))
      }
   }
}

package unnamed

class ReloadConsumer(private val owner: PostViewBinder) :
  Sfa<Jfa> {
  override fun accept(disposable: Jfa) {
    // The disposable is unused; receiving it only shows progress.
    owner.activity.showProgressSafely()
  }
}

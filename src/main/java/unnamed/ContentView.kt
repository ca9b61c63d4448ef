/*
 * Contract for a view that takes a refresh presenter and shows or hides progress.
 */
package unnamed

interface ContentView {
    fun bindPresenter(presenter: RefreshListener?)
    fun showProgress()
    fun hideProgress()
}

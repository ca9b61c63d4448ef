/*
 * Adapter factory bound to the fragment; each call creates a new adapter whose item clicks go to
 * PhotoStreamItemLambda.
 */
package unnamed

/**
 * Creates the [PhotoStreamAdapter] for the fragment's view.
 */
internal class ViewHolderFactory(private val owner: PhotoStreamGridFragment) : () -> PhotoStreamAdapter {

    override fun invoke(): PhotoStreamAdapter {
        // Throws NullPointerException when the fragment has no view yet or has lost it.
        val view = owner.view!!
        val onItemClick = PhotoStreamItemLambda(this)
        return PhotoStreamAdapter(view, onItemClick)
    }

}

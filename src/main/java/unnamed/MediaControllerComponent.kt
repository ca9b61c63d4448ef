package unnamed

/**
 * The page screen's component: hands out the presenter (MediaController) built for one page
 * activity.
 */
interface MediaControllerComponent {
    val mediaController: MediaController
}

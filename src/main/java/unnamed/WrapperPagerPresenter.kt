/*
 * Drives a looping pager of wrappers from the repository. Pages sit at middleOfTheViewPager plus
 * the index, and raw positions are folded back with a modulo. A wrapper's id is recorded, and its
 * posts count added, the first time it is shown. On finish the ids go to the view joined by ';'
 * and the counts are subtracted from the counters cache. While dragging, the color is blended
 * between the current wrapper and its neighbour.
 */
package unnamed

import android.animation.ArgbEvaluator
import com.cyvovel.application.App
import com.cyvovel.application.BaseApplication
import com.cyvovel.model.entity.session.CountersCache
import com.cyvovel.sqlite.model.Wrapper
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.abs
import kotlin.math.sign

class WrapperPagerPresenter(
    internal val view: FeedView,
    private val router: UserActionCallbacks,
    private val repository: WrapperDao
) : PostActionCallbacks {

    private val compositeDisposable by lazy { CompositeDisposable() }
    private val argbEvaluator: ArgbEvaluator by lazy { ArgbEvaluator() }

    private val seenGroupAlertsSet: HashSet<String> by lazy { HashSet<String>() }
    private val seenPageAlertsSet: HashSet<String> by lazy { HashSet<String>() }

    /**
     * Computed once by MaxCountLambda and added to every index passed to or read back from the
     * view.
     */
    private val middleOfTheViewPager: Int by lazy(MaxCountLambda(this))

    internal lateinit var wrappers: List<Wrapper>

    private var groupPostsCount = 0
    private var pagePostsCount = 0

    /**
     * The page the color blend starts from; it takes pendingPosition only when a scroll settles.
     */
    private var currentPosition: Int = 0
    /**
     * -1 means onPageSelected has not reported a page yet.
     */
    private var pendingPosition: Int = -1

    /**
     * 0 until a drag's direction is known, then -1 or 1.
     */
    private var scrollDirection: Int = 0
    private var lastOffset: Float = 0f

    private val windowBackgroundColor: Int = ThemeManager.getWindowBackgroundColor(BaseApplication.requireAppContext())

    override fun close() {
        view.close()
    }

    override fun onFinish() {
        view.finishWithResult(seenGroupAlertsSet.joinToString(";"), seenPageAlertsSet.joinToString(";"), true)
        CountersCache.getInstance().decreaseGroupPosts(groupPostsCount)
        CountersCache.getInstance().decreasePagePosts(pagePostsCount)
        compositeDisposable.clear()
    }

    override fun openCurrentWrapper() {
        val wrapper = wrappers[currentPosition]

        if (wrapper.type() == Wrapper.Type.GROUP) {
            router.openGroup(wrapper.id())
            // A group id goes in the first result slot and a page id in the second, with the other
            // left empty.
            view.finishWithResult(wrapper.id(), "", false)
        } else {
            router.openPage(wrapper.id(), wrapper.name())
            view.finishWithResult("", wrapper.id(), false)
        }
    }

    override fun showPreviousPage() {
        view.movePageBy(-1, true)
    }

    override fun onPageSelected(position: Int) {
        pendingPosition = wrapIndex(position)

        val wrapper: Wrapper = wrappers[pendingPosition]
        trackWrapper(wrapper)

        view.showWrapper(wrapper)
    }

    override fun loadWrappers(index: Int) {
        // Each emission replaces the list and jumps back to index.
        compositeDisposable.add(
            repository.observeAll(false)
                .subscribe({ wrappers -> setWrappers(wrappers, index) }, { Logger.logError(it) })
        )
    }

    override fun showNextPage() {
        view.movePageBy(1, true)
    }

    override fun onPageScrolled(data: ScrollEvent) {
        // An offset of 0, or a jump above 0.2 such as 0.95 to 0.05 when crossing pages, counts as
        // settled.
        if (data.positionOffset == 0.0f || abs(lastOffset - data.positionOffset) > 0.2f) {
            lastOffset = data.positionOffset
            scrollDirection = 0

            if (pendingPosition != -1) {
                currentPosition = pendingPosition
            }
        } else {
            lastOffset = data.positionOffset

            // Blending runs only while no other page has been selected during the drag.
            if (currentPosition == pendingPosition) {
                if (scrollDirection == 0) {
                    // Offset 0.3 gives 1 and 0.7 gives -1; exactly 0.5 gives 0, so no color is
                    // applied and the direction is tried again on the next event.
                    scrollDirection = sign((-data.positionOffset + 0.5f)).toInt()
                }

                val prevColor = wrappers[currentPosition].color()

                when (scrollDirection) {
                    -1 -> {
                        // With currentPosition 0, this asks wrapIndex for middleOfTheViewPager - 1
                        // rather than -1.
                        val newColor = wrappers[wrapIndex(middleOfTheViewPager + currentPosition - 1)].color()
                        // Offset 0.9 gives fraction 0.1, so the color is still mostly the current
                        // wrapper's.
                        val progressColor = argbEvaluator.evaluate(1 - data.positionOffset, prevColor, newColor) as Int
                        view.applyColor(progressColor)
                    }

                    1 -> {
                        val newColor = wrappers[wrapIndex(middleOfTheViewPager + currentPosition + 1)].color()
                        val progressColor = argbEvaluator.evaluate(data.positionOffset, prevColor, newColor) as Int
                        view.applyColor(progressColor)
                    }
                }
            }
        }
    }

    override fun scrollToTop() {
        view.scrollToTop()
    }

    /**
     * position is used as a plain index into list, so it must be in range.
     */
    private fun setWrappers(list: List<Wrapper>, position: Int) {
        if (list.isEmpty()) {
            view.close()
        } else {
            wrappers = list
            trackWrapper(wrappers[position])
            currentPosition = position
            view.showWrappers(list, middleOfTheViewPager + position)
        }
    }

    private fun trackWrapper(wrapper: Wrapper) {
        if (wrapper.type() == Wrapper.Type.GROUP) {
            // Each id counts once, so revisiting a wrapper does not add its posts again.
            if (!seenGroupAlertsSet.contains(wrapper.id())) {
                seenGroupAlertsSet.add(wrapper.id())
                groupPostsCount += wrapper.postsCount()
            }
        } else {
            if (!seenPageAlertsSet.contains(wrapper.id())) {
                seenPageAlertsSet.add(wrapper.id())
                pagePostsCount += wrapper.postsCount()
            }
        }
    }

    private fun wrapIndex(i: Int): Int {
        // setWrappers never stores an empty list, so the size is nonzero; for example, 7 with 5
        // wrappers gives 2.
        return i % wrappers.size
    }
}

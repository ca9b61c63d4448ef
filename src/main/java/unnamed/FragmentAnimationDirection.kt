package unnamed

/** How a fragment swap slides in: right-to-left, left-to-right, or not at all. */
enum class FragmentAnimationDirection {
    RTL, LTR, NO_ANIMATION
}

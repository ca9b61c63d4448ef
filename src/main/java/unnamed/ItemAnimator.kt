package unnamed

import android.support.v7.widget.DefaultItemAnimator

/** The standard add/remove/move/change animations, as the featured categories list uses them. */
class ItemAnimator : DefaultItemAnimator()

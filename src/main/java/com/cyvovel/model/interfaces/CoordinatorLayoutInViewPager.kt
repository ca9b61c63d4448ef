/*
 * Exposes a nullable CoordinatorLayout behavior and a setter that takes one, possibly null.
 */
package com.cyvovel.model.interfaces

import android.support.design.widget.CoordinatorLayout

interface CoordinatorLayoutInViewPager {
  val layoutBehaviourInViewPager: CoordinatorLayout.Behavior<*>?

  fun setLayoutBehaviourToViewPager(behavior: CoordinatorLayout.Behavior<*>?)
}

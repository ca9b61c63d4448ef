/*
 * Returns a new empty SparseArray of feed fragments on each call, for use as a lazy initializer.
 */
package com.cyvovel.component.wrappers.view

import android.util.SparseArray

internal object SparseArrayFactory : () -> SparseArray<GroupAlertFeedFragment> {
  override fun invoke(): SparseArray<GroupAlertFeedFragment> = SparseArray()
}

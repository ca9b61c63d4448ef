/*
 * Handles the save result by showing the activity's generic error only when the result is false;
 * true does nothing.
 */
package com.cyvovel.ui.activity

import unnamed.ValueConsumer

internal class MyPermissionsConsumer internal constructor(private val activity: MyPermissionsActivity) : ValueConsumer<Boolean> {
  override fun accept(value: Boolean) {
    if (!(value)) {
      activity.showGenericError()
    }
  }
}

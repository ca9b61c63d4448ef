/*
 * Adapts a Kotlin function to ValueConsumer; accept calls it and discards its result.
 */
package com.cyvovel.component.wrappers.view

import unnamed.ValueConsumer

internal class Function1Consumer(private val action: (Any) -> Any) : ValueConsumer<Any> {
  override fun accept(value: Any) {
    action.invoke(value)
  }
}

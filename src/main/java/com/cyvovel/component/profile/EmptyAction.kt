/*
 * A single shared function object that does nothing when invoked, for wherever a () -> Unit
 * callback is required.
 */
package com.cyvovel.component.profile

object EmptyAction : () -> Unit {
   override fun invoke() {
   }
}

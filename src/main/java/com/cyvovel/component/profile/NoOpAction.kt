/*
 * A single shared function object whose invoke does nothing, usable wherever a () -> Unit callback
 * is required.
 */
package com.cyvovel.component.profile

object NoOpAction : () -> Unit {
   override fun invoke() {
   }
}

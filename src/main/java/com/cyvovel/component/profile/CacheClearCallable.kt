/*
 * Adapts AccountActions.processContactInvitations to a Callable that returns Unit once the call
 * completes.
 */
package com.cyvovel.component.profile

import java.util.concurrent.Callable

import unnamed.AccountActions

object CacheClearCallable : Callable<Unit> {

   override fun call() {
      AccountActions.processContactInvitations()
   }
}

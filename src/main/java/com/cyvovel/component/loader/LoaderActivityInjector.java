/*
 * Pushes a scheduler provider into a loader activity through its setter, as a static injection
 * helper.
 */
package com.cyvovel.component.loader;

import dagger.MembersInjector;

import unnamed.SchedulerProvider;

public final class LoaderActivityInjector {

  public static void inject(LoaderActivity activity, SchedulerProvider schedulersProvider) {
    activity.setSchedulersProvider(schedulersProvider);
  }
}

package unnamed

/** The name MainActivity injects the app's schedulers under. */
typealias SchedulersProvider = SchedulerProvider

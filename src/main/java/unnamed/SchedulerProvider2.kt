package unnamed

/** Another name chat code uses for the app's schedulers. */
typealias SchedulerProvider2 = SchedulerProvider

package unnamed

import io.reactivex.functions.Action

/** A unit of work handed to Completable.fromAction, run off the main thread. */
interface Task : Action

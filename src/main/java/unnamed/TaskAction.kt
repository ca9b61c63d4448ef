package unnamed

import io.reactivex.functions.Action

/** Background work handed to Completable.fromAction. */
interface TaskAction : Action

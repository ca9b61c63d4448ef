package unnamed

/**
 * Maps the three SchedulerProvider roles to fixed schedulers and holds no state.
 */
class RxSchedulers internal constructor() : SchedulerProvider {
    override fun io(): yfa {
        return Lia.b()
    }

    override fun computation(): yfa {
        return Lia.a()
    }

    override fun mainThread(): yfa {
        return Gfa.a()
    }
}

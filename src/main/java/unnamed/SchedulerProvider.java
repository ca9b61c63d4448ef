/*
 * Creates the shared schedulers once, in the static initializer, and hands them out through
 * RxPlugins hooks. Each scheduler comes from a Callable supplier given to the matching RxPlugins
 * init method. Because the supplier reads a holder class, the scheduler object is built only if
 * the supplier is actually called. The public getters pass the stored instance through an
 * RxPlugins hook on every call, so a hook can substitute a different scheduler each time.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class SchedulerProvider {
    static final Scheduler ioScheduler;
    static final Scheduler computationScheduler;
    static final Scheduler newThreadScheduler;
    static final Scheduler trampolineScheduler;
    static final Scheduler singleScheduler;

    static {
        computationScheduler = RxPlugins.initComputationScheduler(new ComputationSupplier());
        ioScheduler = RxPlugins.initIoScheduler(new IoSupplier());
        singleScheduler = RxPlugins.initSingleScheduler(new SingleSupplier());
        // The trampoline scheduler comes straight from Trampolines, with no supplier and no init
        // hook.
        trampolineScheduler = Trampolines.trampoline();
        newThreadScheduler = RxPlugins.initNewThreadScheduler(new NewThreadSupplier());
    }

    public static Scheduler io() {
        return RxPlugins.onIoScheduler(ioScheduler);
    }

    public static Scheduler single() {
        return RxPlugins.onSingleScheduler(singleScheduler);
    }

    public static Scheduler computation() {
        return RxPlugins.onComputationScheduler(computationScheduler);
    }

    /**
     * Wraps the executor in a fresh ExecutorScheduler on every call; nothing is cached.
     */
    public static Scheduler from(Executor executor) {
        return new ExecutorScheduler(executor, false);
    }

    // Holders create each scheduler instance on first use.
    static final class IoHolder {
        static final Scheduler instance = new IoWorkerScheduler();
    }

    static final class ComputationHolder {
        static final Scheduler instance = new ComputationWorkerScheduler();
    }

    static final class NewThreadHolder {
        static final Scheduler instance = new NewThreadWorkerScheduler();
    }

    static final class SingleHolder {
        static final Scheduler instance = new SingleThreadScheduler();
    }

    static final class NewThreadSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return NewThreadHolder.instance;
        }
    }

    static final class IoSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return IoHolder.instance;
        }
    }

    static final class ComputationSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return ComputationHolder.instance;
        }
    }

    static final class SingleSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return SingleHolder.instance;
        }
    }
}

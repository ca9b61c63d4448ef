package unnamed

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/** Gives the app component its schedulers (io, computation, main thread). */
@Module
class SchedulerModule {
    @Provides
    @Singleton
    fun provideSchedulerProvider(): SchedulerProvider = SchedulerProviderFactory().createSchedulerProvider()
}

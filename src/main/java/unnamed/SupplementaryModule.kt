package unnamed

import dagger.Module

/** Part of the app component's module list; it provides nothing of its own. */
@Module
class SupplementaryModule

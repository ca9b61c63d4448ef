package unnamed

import com.github.salomonbrys.kodein.w

/**
 * Subclass that fixes the type argument to NoOpCallback.
 */
class DiModule : w<NoOpCallback>()

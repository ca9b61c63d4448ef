package unnamed

import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclass that fixes the type argument to NoOpCallback.
 */
class DiModule : TypeReference<NoOpCallback>()

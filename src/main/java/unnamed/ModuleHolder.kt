package unnamed

import com.github.salomonbrys.kodein.w

/**
 * Concrete subclass that fixes w's type argument to Callback2.
 */
class ModuleHolder : w<Callback2>()

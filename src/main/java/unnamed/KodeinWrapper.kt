package unnamed

import com.github.salomonbrys.kodein.w

/**
 * A concrete subclass that fixes the type argument to TextSpanManager.
 */
class KodeinWrapper : w<TextSpanManager>()

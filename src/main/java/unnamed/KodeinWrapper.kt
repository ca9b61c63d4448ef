package unnamed

import com.github.salomonbrys.kodein.TypeReference

/**
 * A concrete subclass that fixes the type argument to TextSpanManager.
 */
class KodeinWrapper : TypeReference<TextSpanManager>()

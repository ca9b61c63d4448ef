@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package unnamed

import com.github.salomonbrys.kodein.TypeReference
import com.cyvovel.model.entity.PresenterParams

/**
 * Carries the PresenterParams type argument through TypeReference and holds no state.
 */
class PresenterParamsToken : TypeReference<PresenterParams>()

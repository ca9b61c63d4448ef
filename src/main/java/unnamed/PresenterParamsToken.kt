package unnamed

import com.github.salomonbrys.kodein.w
import com.cyvovel.model.entity.PresenterParams

/**
 * Carries the PresenterParams type argument through w and holds no state.
 */
class PresenterParamsToken : w<PresenterParams>()

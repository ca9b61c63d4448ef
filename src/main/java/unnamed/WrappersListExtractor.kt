/*
 * RxJava mapping function that unwraps a Wrappers response into its list of NetworkWrapper, for
 * use in operators such as map.
 */
package unnamed

import com.cyvovel.model.entity.NetworkWrapper
import com.cyvovel.model.entity.Wrappers
import io.reactivex.functions.Function

internal object WrappersListExtractor : Function<Wrappers, List<NetworkWrapper>> {
    override fun apply(it: Wrappers): List<NetworkWrapper> = it.wrappers
}

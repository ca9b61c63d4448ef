/*
 * Gives an AppCompatActivity its own Kodein container, built on first read of kodein through
 * Kodein.lazy with a KodeinModuleInit for this activity. The static kodeinOf reads that value for
 * Java callers. kodeinModule calls createKodeinModule again on every read.
 */
package unnamed

import android.support.v7.app.AppCompatActivity
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.LazyKodein
import com.github.salomonbrys.kodein.LazyKodeinAware
import com.github.salomonbrys.kodein.lazy

open class KodeinAppCompatActivity : AppCompatActivity(), KodeinModuleHolder, LazyKodeinAware {

    override val kodein: LazyKodein by lazy { kodeinOf() }

    private fun kodeinOf(): LazyKodein {
        return Kodein.lazy(false, KodeinModuleInit(this))
    }

    /** The application's Kodein, which this activity's Kodein extends. */
    fun kodein(): () -> Kodein = kodeinFromContext()

    val kodeinModule: Kodein.Module
        get() = createKodeinModule()

    companion object {
        @JvmStatic
        fun kodeinOf(activity: KodeinAppCompatActivity): Kodein = activity.kodein.value
    }
}

package unnamed

import android.support.v7.app.m
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.LazyKodein
import com.github.salomonbrys.kodein.LazyKodeinAware
import com.github.salomonbrys.kodein.s

open class KodeinAppCompatActivity : m(), KodeinModuleHolder, LazyKodeinAware {

    /**
     * Created on first access, then reused for the life of this activity instance.
     */
    override val kodein: LazyKodein by lazy { kodeinOf() }

    private fun kodeinOf(): LazyKodein {
        return s.a(Kodein.b, false, KodeinModuleInit(this))
    }
}

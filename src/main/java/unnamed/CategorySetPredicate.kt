package unnamed

import com.cyvovel.model.page.Category
import kotlin.jvm.internal.Ref

internal class CategorySetPredicate<T>(private val category: Ref.ObjectRef<Category>) : Vfa<Any> {
    /**
     * The item is ignored. The result depends only on whether the shared category reference is set
     * at test time.
     */
    public override fun test(item: Any): Boolean = category.element != null
}

package unnamed

import io.reactivex.functions.Function

import com.cyvovel.model.page.Category
import kotlin.jvm.internal.Ref

internal class CategoryExtractor(val ref: Ref.ObjectRef<Category?>) : Function<Any, Category> {
    /**
     * Ignores its input and returns the ref's element as read at apply time; the element must be set (CategorySetPredicate runs first).
     */
    override fun apply(it: Any): Category = ref.element!!
}

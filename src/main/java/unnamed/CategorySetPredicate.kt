/*
 * Tests nothing about the item: it passes only while the shared category holder is set.
 */
package unnamed

import io.reactivex.functions.Predicate

import com.cyvovel.model.page.Category
import kotlin.jvm.internal.Ref

internal class CategorySetPredicate<T>(private val category: Ref.ObjectRef<Category?>) : Predicate<Any> {
    public override fun test(item: Any): Boolean = category.element != null
}

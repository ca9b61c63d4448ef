/*
 * Keeps only wrappers that have at least one post and a non-empty name.
 */
package unnamed

import io.reactivex.functions.Function

import com.cyvovel.sqlite.model.Wrapper

private object NonEmptyWrapperFilter : Function<List<Wrapper>, List<Wrapper>> {
    override fun apply(it: List<Wrapper>): List<Wrapper> = it.filter { it.postsCount() > 0 && it.name().isNotEmpty() }
}

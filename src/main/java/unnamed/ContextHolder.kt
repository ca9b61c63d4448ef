/*
 * Base class keeping a Context, exposed to subclasses only through getContext.
 */
package unnamed

import android.content.Context

abstract class ContextHolder(
        private val context: Context
) : ContextSource
{

    protected fun getContext(): Context {
        return context
    }

}

/*
 * Supplies a new empty Stack of view modes each time it is invoked, serving as the lazy
 * initializer for the navigator's back stack.
 */
package com.cyvovel.component.photostream

import java.util.Stack
import kotlin.jvm.internal.Lambda

internal object BackStackInitializer : Lambda<Stack<ViewMode>>(0), Function0<Stack<ViewMode>> {

    override fun invoke(): Stack<ViewMode> {
        return Stack()
    }
}

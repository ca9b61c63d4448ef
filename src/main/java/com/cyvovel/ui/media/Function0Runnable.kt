/*
 * Adapts a no-argument Kotlin function to Runnable, calling it on each run.
 */
package com.cyvovel.ui.media

internal class Function0Runnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        action()
    }
}

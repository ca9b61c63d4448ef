package com.cyvovel.ui.component.chat

/**
 * Runnable utility that executes given action
 */
private class FunctionRunnable(val function: () -> Any?) : Runnable {
    /**
     * The function's return value is discarded.
     */
    override fun run() {
        function();
    }
}

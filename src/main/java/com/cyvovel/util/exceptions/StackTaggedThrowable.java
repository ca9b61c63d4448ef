/*
 * Reports its stack trace with an extra synthetic leading frame that carries this class's simple
 * name, followed by the real captured frames.
 */
package com.cyvovel.util.exceptions;

public class StackTaggedThrowable extends Throwable {
    public StackTaggedThrowable(String message) {
        super(message);
    }

    @Override
    public StackTraceElement[] getStackTrace() {
        String className = StackTaggedThrowable.class.getSimpleName();
        StackTraceElement[] stackTrace = super.getStackTrace();

        return StackTraceTagger.prependFrame(className, stackTrace);
    }
}

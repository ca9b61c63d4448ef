/*
 * Overrides getStackTrace so every caller reading the trace sees a synthetic first frame naming
 * this class ahead of the captured frames.
 */
package com.cyvovel.util.exceptions;

public class StackTaggedException extends Throwable {
    public StackTaggedException(String message) {
        super(message);
    }

    @Override
    public StackTraceElement[] getStackTrace() {
        String className = StackTaggedException.class.getSimpleName();
        StackTraceElement[] stackTrace = super.getStackTrace();

        return StackTraceTagger.prependFrame(className, stackTrace);
    }
}

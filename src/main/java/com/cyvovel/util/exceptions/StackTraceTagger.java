package com.cyvovel.util.exceptions;

public class StackTraceTagger {
    /**
     * Returns a new array one longer than the input with the tag frame first; the input array is
     * not modified.
     */
    public static StackTraceElement[] prependFrame(String className, StackTraceElement[] stackTrace) {
        final StackTraceElement[] st = new StackTraceElement[stackTrace.length + 1];
        // synthetic first frame carrying the class name
        final String declaringClass = String.format("%s_%s", className, 259);
        st[0] = new StackTraceElement(declaringClass, "", declaringClass, 0);
        System.arraycopy(stackTrace, 0, st, 1, st.length - 1); // append the rest of the stack trace

        return st;
    }
}

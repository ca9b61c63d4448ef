package com.cyvovel.util.helpers.text;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A lightweight utility class that supports String.format-like syntax with additional support for {@link Object#toString} and {@link Spanned}.
 */
public class SpannableFormatter {
    public static final Pattern formatPattern = Pattern.compile(
            "%" +                        // Start of a format specifier
            "([0-9]+\\$|<?)" +           // Argument index, or "<" for previous argument
            "([^a-zA-z%]*)" +            // Any of the optional flags ("+ (,#0$<")
            "([[a-zA-Z%]&&[^tT]]|[tT][a-zA-Z])" // Format specifier
    );

    public static SpannableString format(CharSequence format, Object... args) {
        return format(Locale.getDefault(), format, args);
    }

    /**
     * Replaces specifiers one at a time in a builder so that Spanned arguments keep their spans in
     * the result.
     */
    public static SpannableString format(Locale locale, CharSequence format, Object... args) {
        final SpannableStringBuilder argFormat = new SpannableStringBuilder(format);
        int i = -1; // index of the last sequentially used argument
        for (int pos = 0; pos < argFormat.length();) {
            // A new matcher is made on each pass because the previous replace changed the text
            // being scanned.
            final Matcher spec = formatPattern.matcher(argFormat);
            if (spec.find(pos)) {
                final int start = spec.start();
                final int end = spec.end();

                // arg number, we are assuming that this will be an integer
                final String which = spec.group(1);
                final String flags = spec.group(2);
                final String format1 = spec.group(3);
                CharSequence replacement = "%";
                // %% and %n consume no argument, and any flags on them are dropped.
                if (!format1.equals("%")) {
                    if (format1.equals("n")) {
                        replacement = "\n";
                    } else {
                        // '<' reuses the last sequential index, not an explicit one. Before any
                        // sequential specifier it is still -1, and indexing throws.
                        int argIndex = i;
                        if (which.equals("")) {
                            i++; // no which argument index is provided, increment and use the current position as arg index
                            argIndex = i;
                        } else if (which.equals("<")) {
                            // a which argument index specified as `<`, use the last argument index
                        } else {
                            // index starts from 1, decrement the value assuming it is always there; the sequential index is left unchanged
                            argIndex = Integer.parseInt(which.substring(0, which.length() - 1)) - 1;
                        }

                        // extract the argument
                        Object arg = args[argIndex];
                        // Only %s keeps a Spanned argument's spans, and its flags, such as width,
                        // are ignored there.
                        if (format1.equals("s") && arg instanceof Spanned) {
                            replacement = (Spanned) arg;
                        } else {
                            replacement = String.format(locale, "%" + flags + format1, arg);
                        }
                    }
                }

                argFormat.replace(start, end, replacement);
                // Resuming after the inserted text keeps a '%' inside an argument, e.g. "50%",
                // from being parsed as a specifier.
                pos = start + replacement.length();
            } else {
                break; // no format specifier found
            }
        }

        return new SpannableString(argFormat);
    }
}

/*
 * Finds the script subtag of a locale through hidden ICU methods that are looked up once by
 * reflection in the static initializer. From Lollipop on, a Locale-based likely-subtags method is
 * used. On older releases, string-based likely-subtags and getScript methods are used, and they
 * are left null if the lookup fails.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public final class IcuCompat {
    private static Method sGetScriptMethod;
    private static Method sAddLikelySubtagsMethod;

    static {
        // From Lollipop on, a failed lookup is rethrown, so class initialization fails instead of
        // leaving a null method for getScript2 to invoke.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Class<?> sIcuClass = null;
            try {
                sIcuClass = Class.forName("libcore.icu.ICU");
                sAddLikelySubtagsMethod = sIcuClass.getMethod("addLikelySubtags", Locale.class);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        } else {
            try {
                Class<?> sIcuClass = Class.forName("libcore.icu.ICU");
                if (sIcuClass != null) {
                    sGetScriptMethod = sIcuClass.getMethod("getScript", String.class);
                    sAddLikelySubtagsMethod = sIcuClass.getMethod("addLikelySubtags", String.class);
                }
            } catch (Exception e) {
                // On older releases, failure is tolerated: both methods stay null, and the private
                // helpers then fall back to the plain locale string and a null script.
                sGetScriptMethod = null;
                sAddLikelySubtagsMethod = null;

                Log.w("ICUCompat", e);
            }
        }
    }

    /**
     * Expands the locale with likely subtags first, so a locale given without a script still
     * reports the script implied by its language and region.
     */
    public static String getScript2(Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Object[] args = new Object[]{locale};
                Object result = sAddLikelySubtagsMethod.invoke(null, args);
                return ((Locale) result).getScript();
            } catch (InvocationTargetException e) {
                Log.w("ICUCompat", e);
            } catch (IllegalAccessException e) {
                Log.w("ICUCompat", e);
            }

            // Reached only when invocation failed; it falls back to the script stored in the
            // locale itself, which is empty when none was set.
            return locale.getScript();
        } else {
            String localeWithSubtags = addLikelySubtags(locale);
            if (localeWithSubtags != null) {
                return getScriptOf(localeWithSubtags);
            }
            return null;
        }
    }

    private static String addLikelySubtags(Locale locale) {
        String localeStr = locale.toString();
        try {
            if (sAddLikelySubtagsMethod != null) {
                Object[] args = new Object[]{localeStr};
                return (String) sAddLikelySubtagsMethod.invoke(null, args);
            }
        } catch (IllegalAccessException e) {
            Log.w("ICUCompat", e);
        } catch (InvocationTargetException e) {
            Log.w("ICUCompat", e);
        }

        // When the method is missing or the call fails, the unexpanded locale string is returned
        // so the script lookup can still run on it.
        return localeStr;
    }

    private static String getScriptOf(String localeStr) {
        try {
            if (sGetScriptMethod != null) {
                Object[] args = new Object[]{localeStr};
                return (String) sGetScriptMethod.invoke(null, args);
            }
        } catch (IllegalAccessException e) {
            Log.w("ICUCompat", e);
        } catch (InvocationTargetException e) {
            Log.w("ICUCompat", e);
        }

        return null;
    }
}

package com.cyvovel;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.cyvovel.pro.R;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/** What the user reads: whether a shown text view (a label, a list row, a snackbar) of the screen contains the text. */
public final class ShownText {
    private static final Pattern MARKER = Pattern.compile("%(\\d+\\$)?[sd]");
    private static List<String> nameWords;

    private ShownText() {
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && checked((TextView) view).contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The shown text of the view; fails the test when it holds a raw format marker ("%1$s", "%s", "%d") or reads
     * as a string resource's name ("Common ok": the name's words, or at least three of them left without
     * label/text/title/hint/button, that the resource itself still holds).
     */
    public static String checked(TextView view) {
        String text = view.getText().toString();
        if (MARKER.matcher(text).find()) {
            throw new AssertionError("raw format marker shown: " + text);
        }
        String lower = text.toLowerCase(Locale.ROOT);
        for (String words : nameWords(view.getResources())) {
            if (lower.equals(words) || lower.startsWith(words + " ")) {
                throw new AssertionError("resource name shown as text: " + text);
            }
        }
        return text;
    }

    private static synchronized List<String> nameWords(Resources res) {
        if (nameWords == null) {
            nameWords = new ArrayList<>();
            for (Field field : R.string.class.getFields()) {
                List<String> all = Arrays.asList(field.getName().split("_"));
                List<String> some = new ArrayList<>(all);
                some.removeAll(Arrays.asList("label", "text", "title", "hint"));
                List<String> fewer = new ArrayList<>(some);
                fewer.remove("button");
                String value;
                try {
                    value = res.getString(field.getInt(null)).toLowerCase(Locale.ROOT);
                } catch (ReflectiveOperationException | Resources.NotFoundException e) {
                    continue;
                }
                for (List<String> words : Arrays.asList(all, some, fewer)) {
                    if (words.size() > (words == all ? 1 : 2) && value.startsWith(String.join(" ", words))) {
                        nameWords.add(String.join(" ", words));
                    }
                }
            }
        }
        return nameWords;
    }
}

/*
 * Holds conversion options as public mutable fields with defaults set at construction, and nested
 * enums bundle flag combinations for emphasis, fenced code and HTML handling. The getters b(),
 * c(), d() and e() replace a null field with its default before returning it, and a() produces a
 * shallow copy.
 */
package com.prisavex.remark;

import java.util.HashSet;
import java.util.Set;

/**
 * Options for converting HTML to Markdown
 */
public class b implements Cloneable {

    /**
     * How to handle emphasis
     */
    public enum b_2 {
        NORMAL(true, false),
        ADD_SPACES(true, true),
        REMOVE_EMPHASIS(false, false);
        private final boolean e;
        private final boolean f;

        b_2(boolean emphasisEnabled, boolean addSpaces) {
            this.e = emphasisEnabled;
            this.f = addSpaces;
        }

        /**
         * a() returns the add-spaces flag and b() the emphasis flag; only ADD_SPACES sets both.
         */
        public boolean a() {
            return f;
        }

        public boolean b() {
            return e;
        }
    }

    /**
     * Fenced code block mode with its fence character
     */
    public enum a {
        /**
         * b() tells whether fencing is on; DISABLED stores a space as its fence character.
         */
        DISABLED(false, ' '),
        ENABLED_TILDE(true, '~'),
        ENABLED_BACKTICK(true, '`');
        private final boolean e;
        private final char f;

        a(boolean enabled, char fenceChar) {
            this.e = enabled;
            this.f = fenceChar;
        }

        public char a() {
            return f;
        }

        public boolean b() {
            return e;
        }
    }

    /**
     * How HTML should be handled in Markdown
     */
    public enum c {
        REMOVE(true, false, false, false, false),
        LEAVE_AS_HTML(false, true, false, false, false),
        CONVERT_TO_CODE_BLOCK(false, false, true, false, false),
        MARKDOWN_EXTRA(false, false, false, true, false),
        /**
         * MULTI_MARKDOWN also sets the Markdown Extra flag, so e() is true for both it and
         * MARKDOWN_EXTRA, while a() is true only for MULTI_MARKDOWN.
         */
        MULTI_MARKDOWN(false, false, false, true, true);
        private final boolean g;
        private final boolean h;
        private final boolean i;
        private final boolean j;
        private final boolean k;

        c(
            boolean removesHtml,
            boolean keepsHtml,
            boolean convertsToCodeBlock,
            boolean markdownExtraEnabled,
            boolean multiMarkdownEnabled) {
            this.g = removesHtml;
            this.h = keepsHtml;
            this.i = convertsToCodeBlock;
            this.j = markdownExtraEnabled;
            this.k = multiMarkdownEnabled;
        }

        public boolean d() {
            return g;
        }

        public boolean c() {
            return h;
        }

        public boolean b() {
            return i;
        }

        public boolean e() {
            return j;
        }

        public boolean a() {
            return k;
        }
    }
    public boolean a_4 = false;
    public b_2 b_3 = b_2.NORMAL;
    public boolean c_3 = false;
    public boolean d = false;
    public boolean e = false;
    public c f = c.LEAVE_AS_HTML;
    public boolean g = false;
    public boolean h = false;
    public boolean i = false;
    public boolean j = false;
    public boolean k = false;
    public boolean l = false;
    public boolean m = false;
    public boolean n = false;
    public a o = a.DISABLED;
    public int p = 10;
    /**
     * Rules in this set compare by element name only, so adding a second rule with an existing
     * name leaves the first one in place.
     */
    public Set<com.prisavex.remark.a> q = new HashSet<>();
    public boolean r = false;

    /**
     * Create default options for conversion.
     *
     * @return default, initialized options class
     */
    public static b f() {
        return new b();
    }

    /**
     * Make a copy of these options
     *
     * @return a distinct, shallow-cloned instance
     */
    public b a() {
        // clone() copies field values only, so the copy and the original share the same q set, and
        // a rule added to one shows up in the other.
        try {
            b opt = (b) clone();
            return opt;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException("Should never happen");
        }
    }

    public a b() {
        // The fields are public and may be set to null; this getter and the three below restore
        // the default, so they return a non-null value.
        if (o == null) {
            o = a.DISABLED;
        }
        return o;
    }

    public Set<com.prisavex.remark.a> c() {
        if (q == null) {
            q = new HashSet<>();
        }
        return q;
    }

    public b_2 d() {
        if (b_3 == null) {
            b_3 = b_2.NORMAL;
        }
        return b_3;
    }

    public c e() {
        if (f == null) {
            f = c.LEAVE_AS_HTML;
        }
        return f;
    }
}

/*
 * Collects the text produced by the inherited writing logic into an Appendable, a fresh
 * StringBuilder by default, so that a description can be rendered as a String.
 */
package unnamed;

import java.io.IOException;

public class DescriptionWriter extends opa {

    private final Appendable output;

    public DescriptionWriter() {
        this(new StringBuilder());
    }

    public DescriptionWriter(Appendable appendable) {
        output = appendable;
    }

    public static String describe(rpa description) {
        return toDescription(description);
    }

    /**
     * Each call uses a new writer, so output from one description never mixes with another;
     * toString then returns everything appended.
     */
    public static String toDescription(rpa description) {
        DescriptionWriter writer = new DescriptionWriter();
        writer.a(description);
        return writer.toString();
    }

    @Override
    protected void b(String str) {
        // Appendable.append declares IOException, so it is rethrown unchecked and callers need not
        // handle a checked exception.
        try {
            output.append(str);
        } catch (IOException e) {
            throw new RuntimeException("Could not write description", e);
        }
    }

    @Override
    protected void a(char c) {
        try {
            output.append(c);
        } catch (IOException e) {
            throw new RuntimeException("Could not write description", e);
        }
    }

    @Override
    public String toString() {
        return output.toString();
    }
}

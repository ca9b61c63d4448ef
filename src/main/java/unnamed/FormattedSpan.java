/*
 * Holds a span of formatted text as a symbol, start and end offsets, and a prefix and suffix
 * string. Setters store values as given and getters return them.
 */
package unnamed;

public class FormattedSpan extends Block2 {
    private char symbol;
    private int startOffset;
    private int endOffset;
    private String prefix;
    private String suffix;

    /**
     * Double dispatch: calls the visit overload chosen for FormattedSpan, so visitors handle this
     * type without casting.
     */
    @Override
    public void accept(Visitor visitor) {
        visitor.visit(this);
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public char getSymbol() {
        return this.symbol;
    }

    public int getEndOffset() {
        return this.endOffset;
    }

    public int getStartOffset() {
        return this.startOffset;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public String getSuffix() {
        return this.suffix;
    }

    public void setSymbol(char symbol) {
        this.symbol = symbol;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}

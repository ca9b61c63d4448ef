/*
 * A Node that holds a char and an int level, both set through setters. accept passes the node to
 * the visitor's overload for this type.
 */
package unnamed;

public class CharValueNode extends Node {

    private int level;
    private char symbol;

    public CharValueNode() {
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visit(this);
    }

    public char getSymbol() {
        return symbol;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSymbol(char symbol) {
        this.symbol = symbol;
    }
}

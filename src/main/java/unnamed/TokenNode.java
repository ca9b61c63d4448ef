/*
 * Node in a chain of tokens with parent and child links, holding a character, a source token and
 * two associativity flags. Length and position start at 1 and, like the links, are public and
 * mutable.
 */
package unnamed;

public class TokenNode implements TokenRun {
    public TokenNode child;
    public final char character;
    public int length = 1;
    public final boolean leftAssociative;
    public int position = 1;
    public TokenNode parent;
    public final boolean rightAssociative;
    public final Source token;

    @Override
    public boolean isRightAssociative() {
        return this.rightAssociative;
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public boolean isLeftAssociative() {
        return this.leftAssociative;
    }

    @Override
    public int length() {
        return this.length;
    }

    /**
     * Only the parent link is set here; child stays null until a caller assigns it.
     */
    public TokenNode(Source token, char character, boolean leftAssociative, boolean rightAssociative, TokenNode parent) {
        this.token = token;
        this.character = character;
        this.leftAssociative = leftAssociative;
        this.rightAssociative = rightAssociative;
        this.parent = parent;
    }
}

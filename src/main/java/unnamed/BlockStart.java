/*
 * Recognises a block start from the parser state and match context and returns a Combinator.
 */
package unnamed;

public interface BlockStart {
    Combinator tryStart(ParserState state, MatchContext matchContext);
}

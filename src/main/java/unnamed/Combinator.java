/*
 * Base type for combinators. of wraps the given blocks in a BlockCombinator, and none returns
 * null.
 */
package unnamed;

public abstract class Combinator {

	protected Combinator() {
	}

	public static Combinator of(Block... blocks) {
		return new BlockCombinator(blocks);
	}

	public static Combinator none() {
		return null;
	}

	public abstract Combinator withStep(int i);

	public abstract Combinator build();

	public abstract Combinator withMaxDepth(int maxDepth);
}

/*
 * Persistent block parser around a Paragraph child. Indented lines continue at column plus
 * threshold, blank lines continue at the current index once the child has content, and all other
 * lines give none.
 */
package unnamed;

public class ThresholdDecorator extends AbstractBlockParser {

	private final Paragraph child = new Paragraph();
	private int threshold;
	private boolean inRepeat;


	public ThresholdDecorator(int threshold) {
		this.threshold = threshold;
	}

	@Override
	public boolean onLeave(Block2 header) {
		if (inRepeat) {
			Block2 terminal = child.getLastChild();

			if (terminal instanceof Node) {
				((Node) terminal).setOpen(false);
			}
		}

		return true;
	}

	@Override
	public Block2 getStateChild() {
		return child;
	}

	@Override
	public BlockContinue decide(ParserState state) {
		if (!state.isBlank()) {
			if (state.getIndent() >= threshold) {
				return BlockContinue.atColumn(state.getColumn() + threshold);
			}
		} else {
			// On a blank line, this records whether the active block is a Quote or Paragraph.
			// onLeave then closes the child's last Node.
			if (child.getFirstChild() == null) {
				return BlockContinue.none();
			}

			Block2 b = state.getActiveBlockParser().getBlock();

			inRepeat = (b instanceof Quote || b instanceof Paragraph);

			return BlockContinue.atIndex(state.getIndex());
		}

		return BlockContinue.none();
	}

	@Override
	public boolean isPersistent() {
		return true;
	}
}

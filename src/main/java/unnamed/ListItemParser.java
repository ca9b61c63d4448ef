/*
 * Recognises list items and tracks whether they stay tight. The nested factory looks for a bullet
 * marker (*, + or -) or an ordered marker (digits followed by '.' or ')'), works out the column
 * where item content starts, and then either starts a new ListItemParser or, when the current item
 * uses the same marker, only advances past it. After that, the parser accepts every following line
 * and counts lines since the last blank one.
 */
package unnamed;

public class ListItemParser extends AbstractBlockParser {
    private final Node node;
    /**
     * Set by a blank line and cleared once a paragraph has made the list loose.
     */
    private boolean sawBlankLine;
    private int linesSinceBlank;

    public ListItemParser(Node itemStartNode) {
        this.node = itemStartNode;
    }

    // Ordered marker: one to nine digits followed by '.' or ')' and then a space, tab or line end
    private static MarkerMatch parseOrderedMarker(CharSequence line, int startIndex) {
        int length = line.length();
        char delimiter = 0;
        int digits = 0;
        int index = startIndex;
        while (index < length) {
            delimiter = line.charAt(index);
            if (delimiter != ')' && delimiter != '.') {
                switch (delimiter) {
                    case '0':
                    case '1':
                    case '2':
                    case '3':
                    case '4':
                    case '5':
                    case '6':
                    case '7':
                    case '8':
                    case '9':
                        digits++;
                        // A tenth digit rejects the marker, which also keeps Integer.parseInt
                        // within int range.
                        if (digits <= 9) {
                            index++;
                            continue;
                        }
                        return null;
                    default:
                        return null;
                }
            }
            // A delimiter ends the scan and counts as a marker only after at least one digit and
            // before a space, tab or line end; "12. x" read from index 0 gives level 12, symbol
            // '.' and next index 3.
            if (digits >= 1 && isSpaceOrEnd(line, index + 1)) {
                String number = line.subSequence(startIndex, index).toString();
                CharValueNode node = new CharValueNode();
                node.setLevel(Integer.parseInt(number));
                node.setSymbol(delimiter);
                return new MarkerMatch(node, index + 1);
            }
            // A delimiter followed by text, as in "3.x", gives null; a line of digits alone leaves
            // the loop and also gives null.
            break;
        }
        return null;
    }

    @Override
    public Block2 getNode() {
        return node;
    }

    private static ItemStart parseListItemStart(CharSequence line, int startIndex, int padding, boolean allowInterrupt) {
        Node markerNode;

        MarkerMatch m = parseMarker(line, startIndex);
        if (m == null) {
            return null;
        }

        markerNode = m.marker;

        int index = m.nextIndex;

        int markerLen = index - startIndex;
        padding += markerLen;


        boolean hasItemContents = false;
        int col = padding;
        int length = line.length();
        while (index < length) {
            char c = line.charAt(index);
            // A tab adds StringScan.padLength(col) columns, so the gap after the marker is
            // measured in columns rather than characters.
            if (c == '\t') {
                col += StringScan.padLength(col);
            } else if (c == ' ') {
                col++;
            } else {
                hasItemContents = true;
                break;
            }
            index++;
        }

        // When the item would interrupt a paragraph, an ordered marker must start at 1 and the
        // line must have content after the marker.
        if (allowInterrupt) {
            if (markerNode instanceof CharValueNode) {
                if (((CharValueNode) markerNode).getLevel() != 1) {
                    return null;
                }
            }
            if (!hasItemContents) {
                return null;
            }
        }

        int newPadding;
        // With no content, or with a gap wider than StringScan.alignment, content starts one
        // column after the marker; otherwise it starts at the first non-space character. A bare
        // "-" at column 0 gives padding 1 and offset 2.
        if (!hasItemContents || col - padding > StringScan.alignment) {
            newPadding = padding + 1;
        } else {
            newPadding = col;
        }
        return new ItemStart(markerNode, newPadding);
    }

    @Override
    public boolean tryContinue(Block2 other) {
        if (other instanceof Paragraph) {
            // content right after a single blank line makes the list loose
            if (sawBlankLine && linesSinceBlank == 1) {
                node.setTight(false);
                sawBlankLine = false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public BlockContinue continueBlock(ParserState state) {
        // A blank line resets the count; each later non-blank line increments it, so the first
        // line after a blank gives 1.
        if (state.isBlank()) {
            sawBlankLine = true;
            linesSinceBlank = 0;
        } else if (sawBlankLine) {
            linesSinceBlank++;
        }
        // The item never ends here; every line continues it at the current index.
        return BlockContinue.atIndex(state.getIndex());
    }

    private static MarkerMatch parseMarker(CharSequence line, int startIndex) {
        // startIndex must lie inside the line, because the character at that position is read
        // directly.
        char c = line.charAt(startIndex);
        switch (c) {
            case '*':
            case '+':
            case '-':
                // A bullet needs a space, tab or line end after it, so "-x" is not a marker.
                if (startIndex + 1 >= line.length() || isSpaceOrEnd(line, startIndex + 1)) {
                    BulletListNode node = new BulletListNode();
                    node.setMarker(c);
                    return new MarkerMatch(node, startIndex + 1);
                }
                return null;
            default:
                return parseOrderedMarker(line, startIndex);
        }
    }

    private static boolean isSpaceOrEnd(CharSequence line, int index) {
        if (index < line.length()) {
            char c = line.charAt(index);
            switch (c) {
                case '\t':
                case ' ':
                    return true;
                default:
                    return false;
            }
        } else {
            return true;
        }
    }

    private static boolean objectsEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    private static boolean sameMarker(Node markerA, Node markerB) {
        if (markerA instanceof BulletListNode && markerB instanceof BulletListNode) {
            // Markers match only when both are bullets with the same character or both are ordered
            // with the same delimiter; the number is ignored, so "1." and "7." match.
            return objectsEqual(((BulletListNode) markerA).getMarker(), ((BulletListNode) markerB).getMarker());
        } else if (markerA instanceof CharValueNode && markerB instanceof CharValueNode) {
            return objectsEqual(((CharValueNode) markerA).getSymbol(), ((CharValueNode) markerB).getSymbol());
        } else {
            return false;
        }
    }

    @Override
    public boolean acceptsLines() {
        return true;
    }

    private static class MarkerMatch {
        final Node marker;
        final int nextIndex;

        MarkerMatch(Node marker, int nextIndex) {
            this.marker = marker;
            this.nextIndex = nextIndex;
        }
    }

    private static class ItemStart {
        final Node node;
        final int offset;

        ItemStart(Node node, int offset) {
            this.node = node;
            this.offset = offset;
        }
    }

    public static class BlockStartFactory extends BlockParserFactory {

        @Override
        public Combinator tryStart(ParserState state, MatchContext matchContext) {
            Block currentBlock = matchContext.getCurrentBlock();

            // Runs only when the line is indented less than StringScan.alignment, or when the
            // current block is already a list item.
            if (state.getIndent() < StringScan.alignment || currentBlock instanceof ListItemParser) {
                int index = state.getNextNonSpaceIndex();
                int padding = state.getColumn() + state.getIndent();
                // Pending paragraph content means this item would interrupt a paragraph, which
                // brings in the stricter rules of parseListItemStart.
                boolean allowInterrupt = matchContext.getParagraphContent() != null;

                ItemStart itemStart = parseListItemStart(state.getLine(), index, padding, allowInterrupt);
                if (itemStart == null) {
                    return Combinator.none();
                }

                int itemOffset = itemStart.offset;
                ThresholdDecorator advanced = new ThresholdDecorator(itemOffset - state.getColumn());

                if (currentBlock instanceof ListItemParser) {
                    // A matching marker under an existing item only advances the column and
                    // creates no new parser.
                    if (sameMarker((Node) ((ListItemParser) currentBlock).getNode(), itemStart.node)) {
                        Combinator combinator = Combinator.of(advanced);
                        combinator.withStep(itemOffset);
                        return combinator;
                    }
                }

                ListItemParser listItemParser = new ListItemParser(itemStart.node);
                // New items start out tight until tryContinue sees a paragraph exactly one line
                // after a blank.
                itemStart.node.setTight(true);
                Combinator combinator = Combinator.of(listItemParser, advanced);
                combinator.withStep(itemOffset);
                return combinator;
            }
            return Combinator.none();
        }
    }
}

/*
 * Turns text into a Document tree one line at a time. parse splits the input at line breaks and
 * feeds each line to incorporateLine. incorporateLine asks the open blocks below the root,
 * outermost first, to continue; it then tries the block-start factories in list order to open new
 * blocks, and finally adds the rest of the line to the active block or to a new paragraph.
 * openBlocks is a stack whose bottom is the PermissiveParser root, and the cursor fields are
 * shared with factories and blocks through the ParserState getters. finishDocument closes what is
 * left open, finalizes the blocks and returns the root's state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BlockParser implements ParserState {

    private static final Set<Class<? extends Block2>> BLOCK_PARSER_TYPES = new LinkedHashSet<>(Arrays.asList(
            ThematicBreak.class,
            Heading.class,
            FormattedSpan.class,
            HtmlBlock.class,
            IndentedCode.class,
            Node.class,
            BlockQuote.class
    ));

    /**
     * Maps each block type to the factory that starts it; Node.class is paired with the list item
     * factory.
     */
    private static final Map<Class<? extends Block2>, BlockStart> BLOCK_PARSER_FACTORIES;

    static {
        Map<Class<? extends Block2>, BlockStart> map = new HashMap<>();
        map.put(ThematicBreak.class, new ThematicBreakParser.Factory());
        map.put(Heading.class, new HeadingParser.Factory());
        map.put(FormattedSpan.class, new FormattedSpanParser.Factory());
        map.put(HtmlBlock.class, new HtmlBlockParser.Factory());
        map.put(IndentedCode.class, new IndentedCodeParser.Factory());
        map.put(Node.class, new ListItemParser.BlockStartFactory());
        map.put(BlockQuote.class, new BlockQuoteParser.Factory());
        BLOCK_PARSER_FACTORIES = Collections.unmodifiableMap(map);
    }

    private CharSequence line;
    private boolean partial;

    private boolean blank;

    /**
     * offset is a char index into line and column is the visual column; a tab may span more than
     * one column, so the two drift apart after any tab.
     */
    private int offset = 0;
    private int column = 0;
    private int nextNonSpace = 0;
    private int nextNonSpaceColumn = 0;
    private int indent = 0;

    /**
     * Stack of open blocks: index 0 is the root pushed by the constructor and the last entry is
     * the active block.
     */
    private List<Block> openBlocks = new ArrayList<>();
    /**
     * closeBlock leaves blocks in this set and only closeTipBlock removes one, so
     * finalizeOpenBlocks at the end also reaches blocks closed earlier.
     */
    private Set<Block> openBlockSet = new HashSet<>();

    private final List<BlockStart> blockParsers;
    private final ResultCallback2 document;
    private final PermissiveParser documentBuilder;

    public BlockParser(List<BlockStart> blockParsers, ResultCallback2 document) {
        this.blockParsers = blockParsers;
        this.document = document;
        this.documentBuilder = new PermissiveParser();
        addOpenBlock(this.documentBuilder);
    }

    /**
     * Returns a new list with the defaults first, then the factory of each enabled type in the
     * set's iteration order; findBlockStart takes the first factory that starts a block, so
     * earlier entries win.
     */
    public static List<BlockStart> mergeBlockParsers(List<BlockStart> defaultBlockParsers, Set<Class<? extends Block2>> enabledBlockTypes) {
        List<BlockStart> blockParserFactories = new ArrayList<>();
        blockParserFactories.addAll(defaultBlockParsers);
        for (Class<? extends Block2> blockType : enabledBlockTypes) {
            blockParserFactories.add(BLOCK_PARSER_FACTORIES.get(blockType));
        }
        return blockParserFactories;
    }

    public static Set<Class<? extends Block2>> getBlockParserTypes() {
        return BLOCK_PARSER_TYPES;
    }

    /**
     * When partial, the tab at offset was only partly consumed, so it is skipped and
     * StringScan.padLength(column) spaces stand in for it. The text always goes to the active
     * block.
     */
    private void addLine() {
        CharSequence content;
        if (this.partial) {
            CharSequence remainingSpaces = this.line.subSequence(this.offset + 1, this.line.length());
            int toksLength = StringScan.padLength(this.column);
            StringBuilder sb = new StringBuilder(toksLength + remainingSpaces.length());

            for (int i = 0; i < toksLength; i++) {
                sb.append(' ');
            }
            sb.append(remainingSpaces);
            content = sb.toString();
        } else {
            content = this.line.subSequence(this.offset, this.line.length());
        }
        getActiveBlock().addLine(content);
    }

    private void advanceOffset() {
        if (line.charAt(offset) == '\t') {
            offset++;
            column += StringScan.padLength(column);
        } else {
            offset++;
            column++;
        }
    }

    private void removeLastOpenBlock() {
        openBlocks.remove(openBlocks.size() - 1);
    }

    private Document finishDocument() {
        closeBlocks(openBlocks);
        finalizeOpenBlocks();
        return documentBuilder.getState();
    }

    /**
     * Looks ahead without moving offset, taking each tab to the next multiple of four columns.
     * Example: from column 0 on a line of a tab, two spaces and x, the tab reaches column 4 and
     * the spaces reach 6, so nextNonSpace is 3 and indent is 6.
     */
    private void findNextNonSpace() {
        int i = offset;
        int cols = column;

        blank = true;
        int length = line.length();

        while (i < length) {
            char c = line.charAt(i);
            switch (c) {
                case ' ':
                    i++;
                    cols++;
                    continue;
                case '\t':
                    i++;
                    cols += (4 - (cols % 4));
                    continue;
                default:
                    blank = false;
            }
            break;
        }

        nextNonSpace = i;
        nextNonSpaceColumn = cols;
        indent = nextNonSpaceColumn - column;
    }

    private void finalizeOpenBlocks() {
        for (Block block : openBlockSet) {
            block.finalizeBlock(this.document);
        }
    }

    /**
     * Removes the active block from both the stack and the set and unlinks its node, so it is
     * neither closed nor finalized; used when a new start replaces the active block.
     */
    private void closeTipBlock() {
        Block block = getActiveBlock();
        removeLastOpenBlock();
        openBlockSet.remove(block);
        block.getNode().unlink();
    }

    @Override
    public CharSequence getLine() {
        return line;
    }

    @Override
    public int getColumn() {
        return column;
    }

    @Override
    public int getIndent() {
        return indent;
    }

    @Override
    public int getNextNonSpaceColumnValue() {
        return nextNonSpace;
    }

    @Override
    public Block getActiveBlock() {
        return openBlocks.get(openBlocks.size() - 1);
    }

    @Override
    public int getIndex() {
        return offset;
    }

    /**
     * When i is at or past nextNonSpace, jumps there using the column already measured, then steps
     * to i or the line end; partial is cleared because it always stops on a whole character.
     */
    private void advanceToIndex(int i) {
        if (i >= nextNonSpace) {
            offset = nextNonSpace;
            column = nextNonSpaceColumn;
        }
        int length = line.length();
        while (offset < i && offset != length) {
            advanceOffset();
        }
        partial = false;
    }

    /**
     * Pops only when the block is active; closeBlocks goes innermost first, so each block is
     * active in turn. A paragraph is finalized at once when the document callback also listens for
     * paragraphs.
     */
    private void closeBlock(Block block) {
        if (getActiveBlock() == block) {
            removeLastOpenBlock();
        }
        block.close();

        if (block instanceof ParagraphBlock) {
            ResultCallback2 callback = document;
            if (callback instanceof ParagraphBlockListener) {
                ParagraphBlock paragraph = (ParagraphBlock) block;
                paragraph.finalizeParagraph((ParagraphBlockListener) callback);
            }
        }
    }

    /**
     * Each call gets a fresh context holding the container block; returns null when no factory
     * starts a block.
     */
    private BlockStartResult findBlockStart(Block block) {
        MatchContext matchContext = new BlockContext(block);
        for (BlockStart blockStartParser : blockParsers) {
            Combinator blockStart = blockStartParser.tryStart(this, matchContext);
            if (blockStart instanceof BlockStartResult) {
                return (BlockStartResult) blockStart;
            }
        }
        return null;
    }

    /**
     * A carriage return followed by a line feed counts as one break: for a, CR, LF, b with the
     * break at 1, lineStart moves to 3 and b is added after the loop. A trailing break adds no
     * empty line, and empty input adds none.
     */
    public Document parse(String input) {
        int lineStart = 0;
        int lineBreak;
        while ((lineBreak = StringScan.indexOfLineBreak(input, lineStart)) != -1) {
            String line = input.substring(lineStart, lineBreak);
            incorporateLine(line);

            lineStart = lineBreak + 1;
            if (lineStart < input.length() && input.charAt(lineBreak) == '\r' && input.charAt(lineStart) == '\n') {
                lineStart = lineBreak + 2;
            }
        }
        if (input.length() > 0 && (lineStart == 0 || lineStart < input.length())) {
            incorporateLine(input.substring(lineStart));
        }
        return finishDocument();
    }

    private <T extends Block> T addChildBlock(T block) {
        while (!getActiveBlock().canContain(block.getNode())) {
            closeBlock(getActiveBlock());
        }
        getActiveBlock().getNode().appendChild(block.getNode());

        addOpenBlock(block);
        return block;
    }

    @Override
    public boolean isBlank() {
        return blank;
    }

    private void incorporateLine(CharSequence charSequence) {
        line = StringScan.replaceNul(charSequence);
        offset = 0;
        column = 0;
        partial = false;

        // The root is skipped; the first block that does not continue stops the loop, leaving
        // index one past the last continued block. A finalized result closes that block and ends
        // the line with nothing added.
        int index = 1;
        for (Block block : openBlocks.subList(1, openBlocks.size())) {
            findNextNonSpace();
            BlockContinue blockContinue = block.tryContinue(this);
            if (blockContinue instanceof BlockContinueResult) {
                BlockContinueResult continueResult = (BlockContinueResult) blockContinue;
                if (continueResult.isFinalized()) {
                    closeBlock(block);
                    return;
                }
                if (continueResult.getNewIndex() != -1) {
                    advanceToIndex(continueResult.getNewIndex());
                } else if (continueResult.getNewColumn() != -1) {
                    advanceToColumn(continueResult.getNewColumn());
                }
                index++;
                continue;
            }
            break;
        }

        // allMatched holds the blocks after the last continued one, that is, those that did not
        // continue; block is the deepest continued block, or the root if none continued. mayBeLazy
        // starts true only when no blocks were left over.
        List<Block> allMatched = new ArrayList<>(openBlocks.subList(index, openBlocks.size()));
        Block block = openBlocks.get(index - 1);
        boolean mayBeLazy = allMatched.isEmpty();

        boolean acceptLines = block.getNode() instanceof LeafNode || block.acceptsLines();
        while (acceptLines) {
            findNextNonSpace();

            // A blank line, or a letter at nextNonSpace with indent below StringScan.alignment,
            // ends the search without asking any factory.
            if (isBlank() || (indent < StringScan.alignment && StringScan.isLetterAt(line, nextNonSpace))) {
                advanceToIndex(nextNonSpace);
                break;
            }

            BlockStartResult result = findBlockStart(block);
            if (result == null) {
                advanceToIndex(nextNonSpace);
                break;
            }

            // The first start found closes the left-over blocks once, innermost first.
            if (!mayBeLazy) {
                closeBlocks(allMatched);
                mayBeLazy = true;
            }

            // Here a new column takes precedence over a new index, the reverse of the continue
            // step.
            if (result.getNewColumn() != -1) {
                advanceToColumn(result.getNewColumn());
            } else if (result.getNewIndex() != -1) {
                advanceToIndex(result.getNewIndex());
            }

            if (result.isReplaceActiveBlock()) {
                closeTipBlock();
            }

            Block[] newBlocks = result.getNewBlocks();
            for (Block newBlock : newBlocks) {
                block = newBlock;
                addChildBlock(block);
                acceptLines = block.acceptsLines();
            }
        }

        // In this branch a blank line that reaches a block accepting lines adds nothing. The else
        // branch keeps the left-over blocks open and adds the non-blank line to the active
        // paragraph.
        if (mayBeLazy || isBlank() || !(getActiveBlock() instanceof ParagraphBlock)) {
            if (!mayBeLazy) {
                closeBlocks(allMatched);
            }
            if (!block.acceptsLines()) {
                addLine();
            } else if (!isBlank()) {
                Block paragraph = new ParagraphBlock();
                addChildBlock(paragraph);
                addLine();
            }
        } else {
            addLine();
        }
    }

    /**
     * Works like advanceToIndex but by target column. If stepping over a tab carries column past
     * i, offset moves back onto that tab, column becomes i and partial is set, so addLine pads the
     * rest of the tab with spaces.
     */
    private void advanceToColumn(int i) {
        if (i >= nextNonSpaceColumn) {
            offset = nextNonSpace;
            column = nextNonSpaceColumn;
        }

        int length = line.length();
        while (column < i && offset != length) {
            advanceOffset();
        }
        if (column > i) {
            offset--;
            column = i;
            partial = true;
        } else {
            partial = false;
        }
    }

    private void addOpenBlock(Block block) {
        openBlocks.add(block);
        openBlockSet.add(block);
    }

    private void closeBlocks(List<Block> allUnmatched) {
        for (int i = allUnmatched.size() - 1; i >= 0; i--) {
            closeBlock(allUnmatched.get(i));
        }
    }

    private static class BlockContext implements MatchContext {

        private final Block block;

        public BlockContext(Block block) {
            this.block = block;
        }

        @Override
        public CharSequence getContent() {
            if (block instanceof ParagraphBlock) {
                return ((ParagraphBlock) block).getContent();
            } else {
                return null;
            }
        }

        @Override
        public Block getBlock() {
            return block;
        }
    }
}

/*
 * Tree node that holds a text string and dispatches itself to a Visitor through accept.
 */
package unnamed;

public class TextItem extends TreeNode {

    private String text;

    @Override
    public void accept(Visitor visitor) {
        visitor.visit(this);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

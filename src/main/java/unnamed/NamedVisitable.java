/*
 * Tree node that joins the visitor pattern by passing itself to the visitor; it optionally carries
 * a name.
 */
package unnamed;

public class NamedVisitable extends TreeNode implements Visitable
{
    @Override
    public void accept(Visitor visitor)
    {
        visitor.visit(this);
    }
    public NamedVisitable()
    {
    }

    public NamedVisitable(String s)
    {
        name = s;
    }

    private String name;
}

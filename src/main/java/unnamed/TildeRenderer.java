/*
 * A commonmark HTML node renderer factory: each create call returns a fresh renderer bound to that
 * call's context, which claims only StrikethroughNode and wraps its rendered children in an
 * opening and a closing del tag.
 */
package unnamed;

import org.commonmark.node.Node;
import org.commonmark.renderer.NodeRenderer;
import org.commonmark.renderer.html.HtmlNodeRendererContext;
import org.commonmark.renderer.html.HtmlNodeRendererFactory;

import java.util.Collections;
import java.util.Set;

/**
 * Renders the ~~text~~ nodes of TildeRule as &lt;del&gt; tags, which the span parser turns into
 * strikethrough.
 */
public class TildeRenderer implements HtmlNodeRendererFactory {
    private final PluginRegistrar registrar;

    public TildeRenderer(PluginRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public NodeRenderer create(final HtmlNodeRendererContext context) {
        return new NodeRenderer() {
            @Override
            public Set<Class<? extends Node>> getNodeTypes() {
                return Collections.<Class<? extends Node>>singleton(StrikethroughNode.class);
            }

            @Override
            public void render(Node node) {
                context.getWriter().tag("del");
                // Children go back through the context rather than being written as text, so
                // nested markup such as emphasis or links inside the strikethrough is rendered by
                // its own renderers, in document order.
                for (Node child = node.getFirstChild(); child != null; child = child.getNext()) {
                    context.render(child);
                }
                context.getWriter().tag("/del");
            }
        };
    }
}

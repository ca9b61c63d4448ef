package unnamed;

import org.commonmark.Extension;
import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

/**
 * Registers one rule with the Markdown parser and one renderer, bound to this instance, with
 * the HTML renderer.
 */
public class PluginRegistrar implements Parser.ParserExtension, HtmlRenderer.HtmlRendererExtension {
  private PluginRegistrar() {
  }

  public static Extension create() {
    return new PluginRegistrar();
  }

  @Override
  public void extend(Parser.Builder registry) {
    registry.customDelimiterProcessor(new TildeRule());
  }

  @Override
  public void extend(HtmlRenderer.Builder registry) {
    registry.nodeRendererFactory(new TildeRenderer(this));
  }
}

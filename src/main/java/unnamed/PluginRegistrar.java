package unnamed;

/**
 * Registers one rule with the Markdown processor and one renderer, bound to this instance, with
 * the HTML parser.
 */
public class PluginRegistrar implements MarkdownProcessor.Extension, HtmlSpannableParser.Extension, MarkdownPlugin {
  private PluginRegistrar() {
  }

  public static MarkdownExtension create() {
    return new PluginRegistrar();
  }

  @Override
  public void registerWith(MarkdownProcessor.Registry registry) {
    registry.add(new TildeRule());
  }

  @Override
  public void registerWith(HtmlSpannableParser.Registry registry) {
    registry.add(new TildeRenderer(this));
  }
}

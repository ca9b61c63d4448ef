/*
 * Converter that wraps each ParseContext it is given in a new DefaultHandler.
 */
package unnamed;

class DecoderFactory implements Converter3 {
    final HtmlSpannableParser config;
    DecoderFactory(HtmlSpannableParser config) {
        this.config = config;
    }
    @Override
    public Handler2 convert(ParseContext parser) {
        return new DefaultHandler(parser);
    }
}

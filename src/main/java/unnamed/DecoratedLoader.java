/*
 * Builds on BaseLoader's result and, when a hashtag is found at the given position, also stores a
 * converted form of its value.
 */
package unnamed;

public class DecoratedLoader extends BaseLoader {

    public DecoratedLoader(TextEntityParser entityParser) {
        super(entityParser);
    }

    @Override
    public Result3 load(HashTagRanges hashTagRanges, String text, int position) {
        Result3 decoratedResult = super.load(hashTagRanges, text, position);
        HashTagRanges.ExtractedEntity hashTag = hashTagRanges.getExtractedEntity(text, position);
        // If no hashtag is found, converted keeps whatever the base loader put there.
        if (hashTag != null) {
            String converted = Converter.convert(hashTag.getValue());
            decoratedResult.converted = converted;
        }

        return decoratedResult;
    }

}

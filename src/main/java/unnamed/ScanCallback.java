/*
 * Callback exposing bounding characters, a size, element distances and source processing.
 */
package unnamed;

public interface ScanCallback {
    char getFirstChar();

    int distance(Element from, Element to);

    void process(Source input, Source output, int count);

    int getSize();

    char getLastChar();
}

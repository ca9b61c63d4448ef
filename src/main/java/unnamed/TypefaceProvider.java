/*
 * Builds a Typeface from a list of font candidates. findBestMatch picks the font closest to the
 * requested style, and the chosen font is copied into a cache file that Typeface.createFromFile
 * reads. Two kinds of candidates share the same scoring through FontStyleReader adapters: family
 * files opened through a content URI, and fonts stored as resources. A missing cache file, a
 * failed copy, an IOException or a RuntimeException yields null rather than an exception.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

class TypefaceProvider implements TypefaceHelper.Impl {

    private interface FontStyleReader<T> {
        int getWeight(T t);

        boolean isItalic(T t);
    }

    protected FontFileManager.Family selectBestFont(FontFileManager.Family[] families, int style) {
        return findBestMatch(families, style, new FontFileScorer(this));
    }

    /**
     * Bit 1 of style selects a target weight of 700, otherwise 400; bit 2 asks for italic. The
     * score is twice the weight gap plus 1 for an italic mismatch; the lowest score wins, and ties
     * keep the earlier item. For style 3, weight 700 upright scores 1 and weight 600 italic scores
     * 200, so the upright 700 wins. An empty array gives null.
     */
    private static <T> T findBestMatch(T[] array, int style, FontStyleReader<T> scorer) {
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean isTargetItalic = (style & 2) != 0;
        T best = null;
        int bestScore = Integer.MAX_VALUE;
        for (T item : array) {
            int score = (Math.abs(scorer.getWeight(item) - targetWeight) * 2) + (scorer.isItalic(item) == isTargetItalic ? 0 : 1);
            if (best == null || bestScore > score) {
                best = item;
                bestScore = score;
            }
        }
        return best;
    }

    /**
     * The cache file is deleted in finally on every path, after Typeface.createFromFile has
     * returned.
     */
    protected Typeface createTypefaceFromStream(Context context, InputStream in) {
        File tempFile = FontFileUtils.getCacheFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (FontFileUtils.writeStream(tempFile, in)) {
                return Typeface.createFromFile(tempFile.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    /**
     * An empty family list returns null before any stream is opened. The stream is passed to
     * closeQuietly in finally whether or not the typeface is built.
     */
    @Override
    public Typeface createFromFontFamilyFiles(Context context, CancellationSignal cancellationSignal, FontFileManager.Family[] families, int style) {
        InputStream is = null;
        if (families.length < 1) {
            return null;
        }
        FontFileManager.Family bestFont = selectBestFont(families, style);
        try {
            is = context.getContentResolver().openInputStream(bestFont.getUri());
            return createTypefaceFromStream(context, is);
        } catch (IOException e) {
            return null;
        } finally {
            FontFileUtils.closeQuietly(is);
        }
    }

    private FontFamilies.Font selectBestFamilyFont(FontFamilies.Family family, int style) {
        return findBestMatch(family.getFonts(), style, new FontFamilyScorer(this));
    }

    @Override
    public Typeface createFromFontInfo(Context context, FontFamilies.Family family, Resources resources, int style) {
        FontFamilies.Font bestFont = selectBestFamilyFont(family, style);
        if (bestFont == null) {
            return null;
        }
        return TypefaceHelper.createFromResourcesFontFile(context, resources, bestFont.getResourceId(), bestFont.getFileName(), style);
    }

    @Override
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path, int style) {
        File tmpFile = FontFileUtils.getCacheFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            if (FontFileUtils.writeResource(tmpFile, resources, id)) {
                return Typeface.createFromFile(tmpFile.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tmpFile.delete();
        }
    }
}

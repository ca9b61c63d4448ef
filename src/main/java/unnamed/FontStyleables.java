/*
 * Holds two attribute-ID arrays for font families and font-family entries, plus index constants
 * that give each attribute's position in its array. For example, FontFamilyFont_android_fontStyle
 * is 2 and so selects the third entry of FontFamilyFont.
 */
package unnamed;

public final class FontStyleables {
    public static final int FontFamilyFont_android_font = 0x0;
    public static final int FontFamilyFont_android_fontStyle = 0x2;
    public static final int FontFamilyFont_android_fontWeight = 0x1;
    public static final int FontFamilyFont_font = 0x3;
    public static final int FontFamilyFont_fontStyle = 0x4;
    public static final int FontFamilyFont_fontWeight = 0x5;
    public static final int FontFamily_fontProviderAuthority = 0x0;
    public static final int FontFamily_fontProviderCerts = 0x1;
    public static final int FontFamily_fontProviderFetchStrategy = 0x2;
    public static final int FontFamily_fontProviderFetchTimeout = 0x3;
    public static final int FontFamily_fontProviderPackage = 0x4;
    public static final int FontFamily_fontProviderQuery = 0x5;
    /**
     * Entry order must stay in step with the FontFamily_* indexes 0 to 5, and FontFamilyFont with
     * the FontFamilyFont_* ones.
     */
    public static final int[] FontFamily = { 0x7f0400e4, 0x7f0400e5, 0x7f0400e6, 0x7f0400e7, 0x7f0400e8, 0x7f0400e9 };
    public static final int[] FontFamilyFont = { 0x1010532, 0x1010533, 0x101053f, 0x7f0400e2, 0x7f0400ea, 0x7f0400eb };
}

/*
 * Creates Typefaces from font resources and caches them. At class load, the SDK level picks one
 * TypefaceCompatImpl: the API 26 one, the API 24 one when usable, the API 21 one, or
 * TypefaceProvider below that. Each creation path goes through that implementation or through
 * FontFetcher. Non-null results from the font-info and resource-file paths are stored in a
 * 16-entry cache, keyed by package name, resource id and style, which getCachedTypeface reads
 * back.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;

public class TypefaceCompat {

  /**
   * Interface used to implement different parts for Typeface creation in different API levels.
   */
  interface TypefaceCompatImpl {

    Typeface createFromFontInfo(Context context, FontResourceEntries.FilesEntry entry, Resources resources, int style);
    Typeface createFromFontFamilyFiles(Context context, CancellationSignal cancellationSignal, FontFetcher.FontFile[] faces, int style);
    Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path, int style);
  }

  private static final BoundedCache<String, Typeface> typefaceCache = new BoundedCache<>(16);

  private static final TypefaceCompat.TypefaceCompatImpl impl;
  static {
    if (android.os.Build.VERSION.SDK_INT >= 26) {
      impl = new TypefaceImplApi26();
    } else if (android.os.Build.VERSION.SDK_INT >= 24 && TypefaceImplApi24.isUsable()) {
      impl = new TypefaceImplApi24();
    } else if (Build.VERSION.SDK_INT >= 21) {
      impl = new TypefaceImplApi21();
    } else {
      impl = new TypefaceProvider();
    }
  }

  public static Typeface getCachedTypeface(Resources resources, int id, int style) {
    String key = createResourceKey(resources, id, style);
    return typefaceCache.get(key);
  }

  private static String createResourceKey(Resources resources, int id, int style) {
    // For package app, id 5 and style 1, the key is app-5-1, so the same id with another style is
    // cached separately.
    return resources.getResourcePackageName(id) + "-" + id + "-" + style;
  }

  public static Typeface createFromFontInfo(Context context, FontResourceEntries.Entry fontInfo,
      Resources resources, int id, int style, FontResources.FontCallback fontCallback, Handler handler,
      boolean isRequestFromLayoutInflator) {
    Typeface typeface;
    if (fontInfo instanceof FontResourceEntries.ProviderEntry) {
      FontResourceEntries.ProviderEntry providerInfo = ((FontResourceEntries.ProviderEntry) fontInfo);

      boolean isBlockingFetch;
      // Layout-inflater requests block only when the entry's fetch strategy is 0, and they use the
      // entry's timeout. Other requests block only when no callback is given, and they pass a
      // timeout of -1.
      if (isRequestFromLayoutInflator) {
        isBlockingFetch = providerInfo.getFetchStrategy() == 0;
      } else {
        isBlockingFetch = fontCallback == null;
      }
      int timeout = isRequestFromLayoutInflator ? providerInfo.getTimeout() : -1;
      typeface = FontFetcher.fetch(context, providerInfo.getRequest(), fontCallback, handler, isBlockingFetch, timeout, style);
    } else {
      // Any entry that is not a ProviderEntry is cast to FilesEntry, so any other subtype would
      // throw ClassCastException here.
      typeface = impl.createFromFontInfo(context,
          (FontResourceEntries.FilesEntry) fontInfo, resources, style);
      if (fontCallback != null) {
        if (typeface != null) {
          fontCallback.notifySuccess(typeface, handler);
        } else {
          // Failure is reported to the callback with code -3, and the handler is passed along.
          fontCallback.notifyFailure(-3, handler);
        }
      }
    }
    // Null results are never cached, so a later getCachedTypeface for this key finds nothing from
    // this call.
    if (typeface != null) {
      typefaceCache.put(createResourceKey(resources, id, style), typeface);
    }
    return typeface;
  }

  public static Typeface createFromResourcesFontFile(Context context, Resources resources, int id,
      String path, int style) {
    Typeface typeface = impl.createFromResourcesFontFile(context, resources, id, path, style);
    if (typeface != null) {
      typefaceCache.put(createResourceKey(resources, id, style), typeface);
    }
    return typeface;
  }

  public static Typeface createFromFontFamilyFiles(Context context,
      CancellationSignal cancellationSignal, FontFetcher.FontFile[] fonts, int style) {
    // Typefaces built from family files are not cached.
    return impl.createFromFontFamilyFiles(context, cancellationSignal, fonts, style);
  }

}

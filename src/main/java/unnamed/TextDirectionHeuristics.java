/*
 * Ready-made text direction heuristics, each answering isRtl for a span of text. A heuristic with
 * a scanner classifies characters by Character.getDirectionality into a tri-state: 0 is RTL, 1 is
 * LTR and 2 is undetermined. An undetermined result, or a heuristic with no scanner, falls back to
 * that heuristic's default direction. The first-strong scanner stops at the first decided
 * character. The any-strong scanner looks for any character of its preferred direction. The locale
 * heuristic ignores the text and uses the default locale's layout direction.
 */
package unnamed;

import java.util.Locale;

public final class TextDirectionHeuristics {
   public static final TextDirectionHeuristic LTR;
   public static final TextDirectionHeuristic RTL;
   public static final TextDirectionHeuristic FIRST_STRONG_LTR;
   public static final TextDirectionHeuristic FIRST_STRONG_RTL;
   public static final TextDirectionHeuristic ANY_STRONG_RTL;
   public static final TextDirectionHeuristic LOCALE;

   /**
    * LEFT_TO_RIGHT gives 1 (LTR), RIGHT_TO_LEFT and RIGHT_TO_LEFT_ARABIC give 0 (RTL), and every
    * other directionality, including undefined -1, gives 2.
    */
   static int toTriState(int type) {
      switch(type) {
      case 0:
         return 1;
      case 1:
      case 2:
         return 0;
      default:
         return 2;
      }
   }

   /**
    * Like toTriState, but also counts embedding and override marks: LRE and LRO (14, 15) give LTR,
    * and RLE and RLO (16, 17) give RTL. For example, a leading RLO decides RTL before any letter
    * is seen.
    */
   static int toTriStateFirst(int type) {
      switch(type) {
      case 0:
         return 1;
      case 1:
      case 2:
      case 16:
      case 17:
         return 0;
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      default:
         return 2;
      case 14:
      case 15:
         return 1;
      }
   }

   static {
      LTR = new TextDirectionHeuristics.FixedHeuristic(null, false);
      RTL = new TextDirectionHeuristics.FixedHeuristic(null, true);
      FIRST_STRONG_LTR = new TextDirectionHeuristics.FixedHeuristic(TextDirectionHeuristics.FirstStrongHeuristic.INSTANCE, false);
      FIRST_STRONG_RTL = new TextDirectionHeuristics.FixedHeuristic(TextDirectionHeuristics.FirstStrongHeuristic.INSTANCE, true);
      // Its default is false, so text with no strong character at all is treated as LTR.
      ANY_STRONG_RTL = new TextDirectionHeuristics.FixedHeuristic(TextDirectionHeuristics.AnyStrongHeuristic.ANY_STRONG_RTL_INSTANCE, false);
      // Follows Locale.getDefault() at each call instead of scanning the text.
      LOCALE = TextDirectionHeuristics.LocaleHeuristic.INSTANCE;
   }

   private static class FixedHeuristic extends TextDirectionHeuristics.BaseHeuristic {
      private final boolean defaultRtl;

      FixedHeuristic(TextDirectionHeuristics.TriStateScanner scanner, boolean defaultIsRtl) {
         super(scanner);
         this.defaultRtl = defaultIsRtl;
      }

      protected boolean defaultIsRtl() {
         return this.defaultRtl;
      }
   }

   private static class AnyStrongHeuristic implements TextDirectionHeuristics.TriStateScanner {
      static final TextDirectionHeuristics.AnyStrongHeuristic ANY_STRONG_RTL_INSTANCE = new TextDirectionHeuristics.AnyStrongHeuristic(true);
      static final TextDirectionHeuristics.AnyStrongHeuristic ANY_STRONG_LTR_INSTANCE = new TextDirectionHeuristics.AnyStrongHeuristic(false);
      /**
       * When true, any RTL character decides RTL; when false, any LTR character decides LTR.
       */
      private final boolean rtlWins;

      private AnyStrongHeuristic(boolean wantRtl) {
         this.rtlWins = wantRtl;
      }

      public int scan(CharSequence text, int start, int count) {
         int charCount = count + start;
         boolean haveStrong = false;

         for(int i = start; i < charCount; ++i) {
            switch(TextDirectionHeuristics.toTriState(Character.getDirectionality(text.charAt(i)))) {
            case 0:
               if(this.rtlWins) {
                  return 0;
               }

               haveStrong = true;
               break;
            case 1:
               if(!this.rtlWins) {
                  return 1;
               }

               haveStrong = true;
            }
         }

         // Reached only when no character of the preferred direction appeared. If a strong
         // character of the other direction was seen, that direction is returned, otherwise 2; for
         // example, rtlWins with the text abc returns 1 (LTR).
         return haveStrong?(this.rtlWins?1:0):2;
      }
   }

   private static class FirstStrongHeuristic implements TextDirectionHeuristics.TriStateScanner {
      static final TextDirectionHeuristics.FirstStrongHeuristic INSTANCE = new TextDirectionHeuristics.FirstStrongHeuristic();

      public int scan(CharSequence text, int start, int count) {
         int charCount = count + start;
         int result = 2;

         // The loop stops as soon as a character yields 0 or 1; an all-neutral or empty span stays
         // 2.
         for(int i = start; i < charCount && result == 2; ++i) {
            result = TextDirectionHeuristics.toTriStateFirst(Character.getDirectionality(text.charAt(i)));
         }

         return result;
      }
   }

   private static class LocaleHeuristic extends TextDirectionHeuristics.BaseHeuristic {
      static final TextDirectionHeuristics.LocaleHeuristic INSTANCE = new TextDirectionHeuristics.LocaleHeuristic();

      LocaleHeuristic() {
         super((TextDirectionHeuristics.TriStateScanner)null);
      }

      protected boolean defaultIsRtl() {
         // A layout direction of 1 means RTL.
         return android.support.v4.text.TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
      }
   }

   private abstract static class BaseHeuristic implements TextDirectionHeuristic {
      private final TextDirectionHeuristics.TriStateScanner scanner;

      BaseHeuristic(TextDirectionHeuristics.TriStateScanner scanner) {
         this.scanner = scanner;
      }

      public boolean isRtl(CharSequence array, int start, int count) {
         // Requires non-negative start and count with start + count within the text; it is written
         // as length - count >= start, which cannot overflow. For example, length 5, start 3 and
         // count 3 throws.
         if(array != null && start >= 0 && count >= 0 && array.length() - count >= start) {
            return this.scanner == null?this.defaultIsRtl():this.resolve(array, start, count);
         } else {
            throw new IllegalArgumentException();
         }
      }

      /**
       * A scan result of 2 (undetermined) falls back to defaultIsRtl.
       */
      private boolean resolve(CharSequence array, int start, int count) {
         switch(this.scanner.scan(array, start, count)) {
         case 0:
            return true;
         case 1:
            return false;
         default:
            return this.defaultIsRtl();
         }
      }

      protected abstract boolean defaultIsRtl();
   }

   private interface TriStateScanner {
      int scan(CharSequence text, int start, int count);
   }
}

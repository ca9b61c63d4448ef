/*
 * Builds Android views in code: linear layouts, a thin divider and an icon-and-text row, with
 * sizes taken from dimension resources and colors and backgrounds resolved from theme attributes
 * through ViewStyler. createIconRow builds on createHorizontalLayout, and createVerticalLayout on
 * the adaptive vertical builder.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvovel.pro.R;
import com.cyvovel.ui.adaptiveLayout.AdaptiveLinearLayout;

public class LayoutHelper {
    public static LinearLayout createHorizontalLayout(Context context, int width, int height) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // Orientation 0 is LinearLayout.HORIZONTAL; width and height go straight into the layout
        // params.
        linearLayout.setOrientation(0);
        return linearLayout;
    }

    public static LinearLayout createVerticalLayout(Context context) {
        // -1 is MATCH_PARENT, so the layout fills its parent in both directions.
        return createAdaptiveVerticalLayout(context, -1, -1);
    }

    public static LinearLayout createAdaptiveVerticalLayout(Context context, int width, int height) {
        LinearLayout linearLayout = new AdaptiveLinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        linearLayout.setOrientation(1);
        return linearLayout;
    }

    public static View createDivider(Context context) {
        View dividerView = new View(context);
        // Spans the parent's width, with the dimen_micro resource in pixels as its height.
        dividerView.setLayoutParams(new ViewGroup.LayoutParams(-1, context.getResources().getDimensionPixelSize(R.dimen.dimen_micro)));
        dividerView.setBackgroundColor(ViewStyler.Companion.resolveColor(context, android.R.attr.textColor));
        return dividerView;
    }

    public static void applyStartMargin(Context context, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only margin params can take a start margin; a view with no params, or with plain
        // LayoutParams, is left unchanged, so call this after its params are set.
        if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)layoutParams;
            marginLayoutParams.setMarginStart(context.getResources().getDimensionPixelSize(R.dimen.dimen_big));
        }
    }

    public static View createIconRow(Context context, int iconId, String text) {
        // One size is used for the row height and for both sides of the icon, giving a square icon
        // as tall as the row.
        int iconSize = context.getResources().getDimensionPixelSize(R.dimen.max_click_area);
        LinearLayout layout = createHorizontalLayout(context, -1, iconSize);
        // Gravity 16 is Gravity.CENTER_VERTICAL, so icon and text are centered vertically in the
        // row.
        layout.setGravity(16);
        layout.setBackground(ViewStyler.Companion.resolveDrawable(context, android.R.attr.selectableItemBackground));
        ImageView icon = new ImageView(context);
        icon.setLayoutParams(new ViewGroup.LayoutParams(iconSize, iconSize));
        TextView textView = new TextView(context);
        layout.addView(icon);
        layout.addView(textView);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.dimen_above_more);
        icon.setPadding(padding, padding, padding, padding);
        // SRC_ATOP keeps the drawable's shape and paints it in the theme's text color.
        icon.setColorFilter(ViewStyler.Companion.resolveColor(context, android.R.attr.textColor), PorterDuff.Mode.SRC_ATOP);
        icon.setImageResource(iconId);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX; getDimension already returns pixels, so the size
        // is not scaled a second time.
        textView.setTextSize(0, context.getResources().getDimension(R.dimen.text_big));
        textView.setText(text);
        return layout;
    }
}

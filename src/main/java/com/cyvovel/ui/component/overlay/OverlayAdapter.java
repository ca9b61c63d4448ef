/*
 * RecyclerView adapter that turns a list of integer overlay types into fixed-size clickable tiles.
 * Type 0 becomes a framed white text plate, and every other type becomes a white-tinted icon
 * chosen in bind. Each holder's click reports the type it was last bound with to the private
 * itemClickListener, which forwards it to the listener given to the constructor when that listener
 * is not null.
 */
package com.cyvovel.ui.component.overlay;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvovel.pro.R;

import java.util.List;

public class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.OverlayViewHolder> {

    private final Context context;
    private List<Integer> items;
    private ItemClickListener listener;

    /**
     * Pixel sizes are read once in the constructor and shared by every holder built.
     */
    private int clickAreaSize, margin, padding;

    public OverlayAdapter(Context context, List<Integer> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;

        clickAreaSize = context.getResources().getDimensionPixelSize(R.dimen.normal_click_area);
        margin = context.getResources().getDimensionPixelSize(R.dimen.dimen_normal);
        padding = context.getResources().getDimensionPixelSize(R.dimen.dimen_mini);
    }

    @Override
    public void onBindViewHolder(OverlayViewHolder holder, int position) {
        // Padding is passed on each bind because a recycled icon may still carry the zero padding
        // set for type 2.
        holder.bind(items.get(position), padding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public OverlayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildHolder(viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Only 0 maps to view type -1. Every other value maps to 1.
        if (items.get(position) == 0) {
            return -1;
        }
        return 1;
    }

    private OverlayViewHolder buildHolder(int viewType) {
        // View type 1 builds an icon tile. Any other view type, here only -1, builds the text
        // plate.
        if (viewType == 1) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(clickAreaSize, clickAreaSize);
            params.setMargins(0, 0, margin, 0);
            ImageView imageView = new ImageView(context);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setLayoutParams(params);
            imageView.setColorFilter(Color.WHITE);
            imageView.setBackgroundResource(R.drawable.bg_clickable_rounded);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            // The itemClickListener field initializer runs before the constructor body, so it is
            // already set whenever holders are built.
            return new OverlayViewHolder(imageView, itemClickListener);
        }

        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(clickAreaSize, clickAreaSize);
        params.setMargins(0, 0, margin, 0);
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(params);
        frameLayout.setBackgroundResource(R.drawable.bg_clickable_rounded);

        // gap reads the same dimension as padding. gapTextView reads the same one as margin.
        int gap = context.getResources().getDimensionPixelSize(R.dimen.dimen_mini);
        int gapTextView = context.getResources().getDimensionPixelSize(R.dimen.dimen_normal);

        FrameLayout.LayoutParams tvParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tvParams.gravity = Gravity.CENTER;
        tvParams.setMargins(gapTextView, 0, gapTextView, 0);

        TextView emojiTextView = new TextView(context);
        emojiTextView.setText(R.string.common_hello);
        emojiTextView.setTextColor(Color.BLACK);
        emojiTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_small));
        emojiTextView.setPadding(gap, gap, gap, gap);
        emojiTextView.setBackgroundResource(R.drawable.bg_plate);
        emojiTextView.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        emojiTextView.setLayoutParams(tvParams);
        emojiTextView.setGravity(Gravity.CENTER);

        frameLayout.addView(emojiTextView);
        return new OverlayViewHolder(frameLayout, itemClickListener);
    }

    private ItemClickListener itemClickListener = itemType -> {
        // With a null listener from the constructor, clicks do nothing.
        if (listener != null) {
            listener.onItemClick(itemType);
        }
    };

    interface ItemClickListener {
        void onItemClick(int type);
    }

    public static class OverlayViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private int itemType;

        public OverlayViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            // itemType is read at click time, so after rebinding the click reports the newest
            // type.
            itemView.setOnClickListener(v -> listener.onItemClick(itemType));
            if (itemView instanceof ImageView) {
                icon = (ImageView) itemView;
            }
        }

        public void bind(int type, int padding) {
            itemType = type;
            // Text plates have no icon, so for them bind only records the type.
            if (icon == null) {
                return;
            }
            icon.setColorFilter(null);
            // Types 1, 3, 4 and 5 get padded icons and type 2 gets none. Any other type keeps
            // whatever image and padding the recycled view already had.
            switch (type) {
                case 5:
                    icon.setImageResource(R.drawable.ic_overlay_meme);
                    icon.setPadding(padding, padding, padding, padding);
                    break;
                case 1:
                    icon.setImageResource(R.drawable.ic_text_on_photo_thought);
                    icon.setPadding(padding, padding, padding, padding);
                    break;
                case 2:
                    icon.setImageResource(R.drawable.ic_chat);
                    icon.setPadding(0, 0, 0, 0);
                    break;
                case 3:
                    icon.setImageResource(R.drawable.ic_overlay_text);
                    icon.setPadding(padding, padding, padding, padding);
                    break;
                case 4:
                    icon.setImageResource(R.drawable.ic_emoji);
                    icon.setPadding(padding, padding, padding, padding);
                    break;
            }
            icon.setColorFilter(Color.WHITE);
        }
    }
}

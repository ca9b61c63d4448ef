/*
 * Shows the category names in the drawer and colors the selected row with the team color, while
 * the other rows use the theme's text color. The owner fills the list with setCategories and must
 * call notifyDataSetChanged itself. A tap moves the selection and calls CategorySelectListener,
 * while highlightCategory moves it from outside without calling the listener. selectedIndex starts
 * at 0, which is the slot where the presenter puts its "all" category.
 */
package com.cyvovel.ui.component.publicDirectory;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvovel.model.entity.OpenGroupCategory;
import com.cyvovel.pro.R;
import com.cyvovel.util.TeamColorHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewStyler;

/**
 * Adapter for the category drawer on the public directory screen.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    /**
     * Interface used to notify the owner when a category was selected.
     */
    public interface CategorySelectListener {
        void onCategorySelected(OpenGroupCategory category);
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder {

        TextView label;

        public CategoryHolder(View itemView) {
            super(itemView);
            // The row's root view is the TextView itself, so the holder casts itemView instead of
            // looking up a child.
            this.label = (TextView) itemView;
        }

    }

    private List<OpenGroupCategory> categories = new ArrayList<>(0);
    private CategorySelectListener listener;
    /**
     * Index into categories of the highlighted row. setCategories does not reset it, so a new list
     * keeps the old index.
     */
    private int selectedIndex = 0;

    public CategoryAdapter(CategorySelectListener listener) {
        this.listener = listener;
    }

    /**
     * Highlights the first entry equal to category and refreshes the whole list. If no entry
     * matches, the selection and the list stay unchanged. The listener is not called.
     */
    public void highlightCategory(OpenGroupCategory category) {
        for (int i = 0; i < categories.size(); i++) {
            final OpenGroupCategory groupCategory = categories.get(i);
            if (groupCategory.equals(category)) {
                selectedIndex = i;
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itm_open_group_category, parent, false);
        final CategoryHolder holder = new CategoryHolder(view);
        // Both the old and the new position are refreshed so that onBindViewHolder recolors them,
        // the old row back to the text color and the new row to the team color. The position is
        // read at click time because a holder is reused for other rows. Taps do nothing while no
        // listener is set.
        holder.label.setOnClickListener(v -> {
            if (listener != null) {
                notifyItemChanged(selectedIndex);
                selectedIndex = holder.getAdapterPosition();
                listener.onCategorySelected(categories.get(selectedIndex));
                notifyItemChanged(selectedIndex);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        holder.label.setText(categories.get(position).name);
        if (position == selectedIndex) {
            holder.label.setTextColor(TeamColorHelper.getTeamColor());
        }
        else {
            holder.label.setTextColor(ViewStyler.Companion.getThemeColor(holder.label.getContext(), android.R.attr.textColor));
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void setCategories(List<OpenGroupCategory> categories) {
        // Keeps the given list by reference and does not notify; showCategories in the activity
        // calls notifyDataSetChanged right after.
        this.categories = categories;
    }
}

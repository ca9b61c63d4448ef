/*
 * Lists place suggestions, each with a primary and a secondary line, and on tap copies the primary
 * line into the search fragment's location text. setSuggestions swaps in a new list and refreshes
 * every row.
 */
package com.cyvovel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvovel.model.entity.events.PlacesSuggestionItem;
import com.cyvovel.pro.R;
import com.cyvovel.ui.adapter.holder.PlaceSuggestionViewHolder;
import com.cyvovel.ui.base.BaseActivity;
import com.cyvovel.ui.fragment.SearchPlacesFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.HeaderFooterAdapter;

public class PlaceSuggestionAdapter extends HeaderFooterAdapter {
    private BaseActivity context;
    private SearchPlacesFragment fragment;
    private List<PlacesSuggestionItem> suggestions;

    public PlaceSuggestionAdapter(BaseActivity context, SearchPlacesFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        suggestions = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.itm_place_suggestion, parent, false);
        PlaceSuggestionViewHolder holder = new PlaceSuggestionViewHolder(itemView);
        itemView.setOnClickListener(v -> {
            // The holder's adapter position counts header rows, so the header count is subtracted;
            // with one header, adapter position 3 selects suggestions[2]. The lookup happens at
            // click time so that a reused holder acts on the row it currently shows.
            PlacesSuggestionItem suggestion = suggestions.get(holder.getAdapterPosition() - getHeaderCount());
            // Only primaryPlace is sent back, and secondaryPlace is used for display only.
            fragment.setLocationText(suggestion.primaryPlace);
        });
        return holder;
    }

    @Override
    public int getDataItemCount() {
        return suggestions.size();
    }

    public void setSuggestions(List<PlacesSuggestionItem> suggestions) {
        this.suggestions = suggestions;
        notifyDataSetChanged();
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlaceSuggestionViewHolder holder = (PlaceSuggestionViewHolder) viewHolder;

        // Here position is already a data index, so no header offset is applied.
        PlacesSuggestionItem suggestion = suggestions.get(position);
        holder.tvPrimaryPlace.setText(suggestion.primaryPlace);
        holder.tvSecondaryPlace.setText(suggestion.secondaryPlace);
    }
}

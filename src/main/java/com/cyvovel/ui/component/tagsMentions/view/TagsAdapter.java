/*
 * Fills a BaseAdapter-backed list with hashtag suggestions, each showing the tag's name and count.
 * setTags replaces the list and refreshes it. getView reuses row views through a TagViewHolder
 * kept in the view's tag, and a tap passes the row's position to the IndexCallback.
 */
package com.cyvovel.ui.component.tagsMentions.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvovel.model.entity.HashTag;
import com.cyvovel.pro.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.IndexCallback;

public class TagsAdapter extends BaseAdapter {

    private List<HashTag> tags = new ArrayList<>();
    private LayoutInflater inflater;
    private IndexCallback listener;

    public TagsAdapter(Context context, IndexCallback listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public HashTag getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HashTag tag = getItem(position);
        TagViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.itm_autocomplete_tags, null, false);
            holder = new TagViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
            holder = (TagViewHolder) convertView.getTag();
        // The listener is set again on each bind because a reused row may stand for another
        // position.
        holder.view.setOnClickListener(v -> listener.onIndex(position));
        holder.tagBodyView.setText(tag.name);
        // The count is converted to text first, because an int passed to setText would be read as
        // a string resource id.
        holder.tagCountView.setText(String.valueOf(tag.total));
        return convertView;
    }

    public void setTags(List<HashTag> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    /**
     * Keeps a row's two text views so a reused row skips the findViewById calls.
     */
    private static class TagViewHolder {

        View view;

        TextView tagBodyView;

        TextView tagCountView;

        public TagViewHolder(View view) {
            this.view = view;
            tagBodyView = (TextView) view.findViewById(R.id.tagBody);
            tagCountView = (TextView) view.findViewById(R.id.tagCount);
        }
    }
}

/*
 * Wraps a subclass's data list in a RecyclerView adapter that can add one header row at the top
 * and one footer row at the end. Subclasses work only in data positions: this class adds the
 * header count when notifying the RecyclerView and subtracts it when binding or locating a holder.
 * It also acts as a ListUpdateCallback, so a computed diff of the data list can be dispatched
 * straight to it. Header and footer views come from provider objects; these create their views,
 * and the footer provider can also bind its view.
 */
package unnamed;

import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListUpdateCallback {

    /**
     * A null provider means no footer (or header); presence alone drives the counts, the view
     * types and the extra rows.
     */
    private FooterProvider footer;
    private HeaderProvider header;

    public abstract RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType);

    public abstract void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, int dataPosition);

    public abstract int getDataItemCount();

    protected void bindHeader(HeaderViewHolder viewHolder) {
    }

    protected void bindFooter(FooterViewHolder viewHolder) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The two highest view types are reserved for the header and the footer
        switch (viewType) {
            case Integer.MAX_VALUE:
                return new HeaderViewHolder(header.createView());
            case 2147483646:
                return new FooterViewHolder(footer.createView());
            default:
                return createDataViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) viewHolder);
        } else if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
            bindFooter(footerViewHolder);
            // The subclass hook runs first and the provider binds afterwards, so the provider's
            // changes to the view win.
            footer.bindView(viewHolder.itemView);
        } else {
            // Example: with a header, adapter position 3 binds data item 2.
            bindDataViewHolder(viewHolder, position - getHeaderCount());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, because getHeaderCount is at most 1.
        if (hasHeader() && position < getHeaderCount()) {
            return Integer.MAX_VALUE;
        }
        // Example: 5 data items with a header and a footer give 7 rows, and position 6 is the
        // footer.
        if (position == getItemCount() - 1 && hasFooter()) {
            return 2147483646;
        }
        // Data view types must avoid the two reserved values, or a data row would be built as a
        // header or footer holder.
        return getDataItemViewType(position - getHeaderCount());
    }

    /**
     * By default every data row shares the single type 0.
     */
    protected int getDataItemViewType(int dataPosition) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return getDataItemCount() + getHeaderCount() + getFooterCount();
    }

    public boolean hasHeader() {
        return header != null;
    }

    public boolean hasFooter() {
        return footer != null;
    }

    public int getFooterCount() {
        return hasFooter() ? 1 : 0;
    }

    public int getHeaderCount() {
        return hasHeader() ? 1 : 0;
    }

    public int toDataPosition(RecyclerView.ViewHolder viewHolder) {
        // If getAdapterPosition returns RecyclerView.NO_POSITION (-1), as for a holder being
        // removed, the result is -1 or -2, which is not a valid data position.
        return viewHolder.getAdapterPosition() - getHeaderCount();
    }

    /**
     * These ListUpdateCallback callbacks take data positions and shift them past the header through the notifyData
     * methods.
     */
    @Override
    public void onChanged(int positionStart, int itemCount, Object payload) {
        notifyDataRangeChanged(positionStart, itemCount, payload);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        notifyDataItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onInserted(int positionStart, int itemCount) {
        notifyDataRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onRemoved(int positionStart, int itemCount) {
        notifyDataRangeRemoved(positionStart, itemCount);
    }

    public void notifyHeaderChanged() {
        // The header is always adapter position 0; this is meaningful only while a header is set.
        notifyItemChanged(0);
    }

    public void notifyFooterChanged() {
        // The footer sits right after the data rows; for example, 5 data items plus a header put
        // it at position 6.
        notifyItemChanged(getDataItemCount() + getHeaderCount());
    }

    public void removeHeader() {
        if (hasHeader()) {
            // The field is cleared before notifying, so counts read by the RecyclerView afterwards
            // already exclude the header.
            header = null;
            notifyItemRemoved(0);
        }
    }

    public void setHeader(HeaderProvider headerProvider) {
        // Only the field changes here; nothing is notified, so the RecyclerView is not told about
        // an added or removed header row.
        header = headerProvider;
    }

    public void setFooter(FooterProvider provider) {
        footer = provider;
    }

    public void notifyDataItemChanged(int dataPosition) {
        // These notify helpers shift data positions by the header count; for example, data item 0
        // becomes adapter position 1 when a header exists.
        notifyItemChanged(dataPosition + getHeaderCount());
    }

    /** The data position of a bound holder; the same as toDataPosition. */
    public int positionOf(RecyclerView.ViewHolder viewHolder) {
        return toDataPosition(viewHolder);
    }

    public void notifyDataItemRemoved(int dataPosition) {
        notifyItemRemoved(dataPosition + getHeaderCount());
    }

    public void notifyDataItemMoved(int fromDataPosition, int toDataPosition) {
        notifyItemMoved(fromDataPosition + getHeaderCount(), toDataPosition + getHeaderCount());
    }

    public void notifyDataRangeChanged(int positionStart, int itemCount, Object payload) {
        notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
    }

    public void notifyDataRangeInserted(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
    }

    public void notifyDataRangeRemoved(int positionStart, int itemCount) {
        notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
    }

    public interface HeaderProvider {

        View createView();
    }

    /**
     * Unlike the header, the footer provider gets a bind hook that is called on every footer bind;
     * by default it does nothing.
     */
    public abstract static class FooterProvider {

        public abstract View createView();

        public void bindView(View view) {
        }
    }

    /**
     * onBindViewHolder tells header, footer and data rows apart by these holder classes.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Filters a country code adapter by case-insensitive substring match on each code.
 * performFiltering builds the matching list from adapter.filteredItems, and publishResults swaps
 * it into adapter.items and notifies the adapter.
 */
package unnamed;

import android.widget.Filter;

import com.cyvovel.model.entity.CountryCodes;

import java.util.ArrayList;
import java.util.List;

class CountryCodeFilter extends Filter {

    final PhoneVerificationHelper.CountryCodeAdapter adapter;

    CountryCodeFilter(PhoneVerificationHelper.CountryCodeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        // The code string becomes the text shown for a chosen result.
        return ((CountryCodes.CountryCode) resultValue).code;
    }

    @Override
    protected synchronized FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();
        // A null or empty constraint returns the full filteredItems list as it is, with nothing
        // removed.
        if (constraint != null && constraint.length() != 0) {
            String filterString = constraint.toString().toLowerCase();
            List<CountryCodes.CountryCode> filteredItems = new ArrayList(adapter.filteredItems.size());
            for (CountryCodes.CountryCode item : adapter.filteredItems) {
                // Both sides are lowercased, so a constraint "AB" becomes "ab" and matches a code
                // such as "xAbc".
                if (item.code.toLowerCase().contains(filterString)) {
                    filteredItems.add(item);
                }
            }
            filterResults.values = filteredItems;
            filterResults.count = filteredItems.size();
        } else {
            filterResults.values = adapter.filteredItems;
            filterResults.count = adapter.filteredItems.size();
        }
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence contraint, FilterResults results) {
        // Null values become an empty list, so items is never left null.
        adapter.items = (List) (results.values != null ? results.values : new ArrayList());
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            // An empty result invalidates the adapter instead of just notifying it of a change.
            adapter.notifyDataSetInvalidated();
        }
    }
}

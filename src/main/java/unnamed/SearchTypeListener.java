/*
 * Callback interface notified with a selected SearchType value.
 */
package unnamed;

import com.cyvovel.model.type.SearchType;

public interface SearchTypeListener {

  void onSearchTypeSelected(SearchType searchType);
}

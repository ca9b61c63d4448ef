package unnamed;

import java.util.List;

/** Told the ids of all selected items whenever one is checked or unchecked. */
public interface SelectionChangeListener {
    void onSelectionChanged(List<String> selectedIds);
}

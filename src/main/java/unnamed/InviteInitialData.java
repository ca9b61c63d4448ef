package unnamed;

import com.cyvovel.model.entity.initialization.CommonInitialItem;

import java.util.ArrayList;

/**
 * What an invite screen starts with: its titles and colour, an optional header layout or header
 * rows, the action rows shown above the contacts, and the selection limit.
 */
public class InviteInitialData {
    public String title;
    public String subtitle;
    public String name;
    public String message;
    public int titleRes;
    /** A layout shown as the list footer; 0 for none. */
    public int headerLayoutRes;
    public int color;
    /** Most contacts that can be picked; 0 for no limit. */
    public int limit;
    public final ArrayList<CommonInitialItem> items = new ArrayList<>();
    public final ArrayList<CommonInitialItem> headerInitialItems = new ArrayList<>();
}

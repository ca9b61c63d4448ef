package unnamed;

/**
 * A settings list's controller: refresh loads the rows again, select acts on the row with that id.
 */
public interface ItemsController {
    void refresh();

    void select(int position);
}

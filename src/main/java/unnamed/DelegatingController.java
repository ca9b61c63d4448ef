package unnamed;

/**
 * Forwards ItemsController calls: refresh pushes the source's initial items to the listener,
 * select opens the source's item.
 */
public class DelegatingController implements ItemsController {

    private InitialItemsListener controller;
    private InitialItemsContract source;

    public DelegatingController(InitialItemsListener controller, InitialItemsContract source) {
        this.controller = controller;
        this.source = source;
    }

    @Override
    public void refresh() {
        controller.onInitialItemsLoaded(source.getInitialItems());
    }

    @Override
    public void select(int position) {
        source.openItem(position);
    }
}

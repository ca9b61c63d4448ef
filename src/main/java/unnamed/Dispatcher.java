package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes each event to the handler registered for its exact class.
 */
public class Dispatcher {

    private final Map<Class<? extends TreeNode>, Handler2> handlers = new HashMap<>(32);

    public void register(Handler2 handler) {
        for (Class<? extends TreeNode> event : handler.getEventTypes()) {
            handlers.put(event, handler);
        }
    }

    public void dispatch(TreeNode event) {
        Handler2 handler = handlers.get(event.getClass());
        if (handler != null) {
            //noinspection unchecked
            handler.handle(event);
        }
    }

}

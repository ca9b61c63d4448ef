/*
 * Shared singleton factory whose get builds a fresh ActivityResultHub on every call.
 */
package unnamed;

import dagger.internal.Factory;

public final class InstanceFactory implements Factory<ActivityResultHub> {
    private static final InstanceFactory INSTANCE = new InstanceFactory();

    public static InstanceFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public ActivityResultHub get() {
        return new ActivityResultHub();
    }
}

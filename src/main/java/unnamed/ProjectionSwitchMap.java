/*
 * Maps each Projection constant's ordinal to a small case number for switch statements: IMAGES to
 * 1 and VIDEO to 2, with any other ordinal left at 0. Each assignment ignores NoSuchFieldError if
 * that constant is absent at run time.
 */
package unnamed;

import com.cyvovel.model.entity.mediaPicker.Projection;

class ProjectionSwitchMap {
    static final int[] $SwitchMap$com$mewe$model$entity$mediaPicker$Projection = new int[Projection.values().length];

    static {
        try {
            $SwitchMap$com$mewe$model$entity$mediaPicker$Projection[Projection.IMAGES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$mewe$model$entity$mediaPicker$Projection[Projection.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}

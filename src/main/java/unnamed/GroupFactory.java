/*
 * Provider that takes the group from the photostream arguments and checks it against null, using
 * the standard message for provides methods.
 */
package unnamed;

import com.cyvovel.model.entity.group.Group;

public final class GroupFactory {

    public static Group provideGroup(PhotostreamArgs args) {
        Group group = args.getGroup();
        Preconditions.checkNotNull(group, "Cannot return null from a non-@Nullable @Provides method");
        return group;
    }
}

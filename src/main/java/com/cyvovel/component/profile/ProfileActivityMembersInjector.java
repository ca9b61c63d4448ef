/*
 * Stores the given NoOpLogger in ProfileActivity's acceptedContactNotificationHandler field by
 * direct assignment, with no checks.
 */
package com.cyvovel.component.profile;

import dagger.MembersInjector;
import unnamed.NoOpLogger;

public final class ProfileActivityMembersInjector {
    public static void injectMembers(ProfileActivity instance, NoOpLogger acceptedContactNotificationHandler) {
        instance.acceptedContactNotificationHandler = acceptedContactNotificationHandler;
    }
}

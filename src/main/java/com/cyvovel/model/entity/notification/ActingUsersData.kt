/*
 * Groups the first acting user's details with acting-user counts; every field is a mutable var
 * with a default, so an empty instance can be filled in later.
 */
package com.cyvovel.model.entity.notification

data class ActingUsersData(
        var firstActingUserId: String = "",
        var firstActingUserName: String = "",
        var firstActingUserAvatar: String = "",
        var actingUsersString: String = "",
        var actingUsersNamesCount: Int = 0,
        var actingUsersCount: Int = 0,
        var isFirstActingUserAvatarNSFW: Boolean = false
)

package com.cyvovel.component.photostream

import com.cyvovel.model.entity.group.Group
import kotlin.jvm.internal.Lambda

internal class GroupProvider(private val activity: PhotoStreamActivity) : Lambda<Group>(0), Function0<Group> {
    /**
     * Reads the group from the photo stream component on every call.
     */
    public override fun invoke(): Group {
        return this.activity.photoStreamComponent.group()
    }
}

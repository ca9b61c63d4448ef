package com.cyvovel.component.group.repository

/**
 * The group repository as the group screens name it.
 */
typealias GroupRepository = unnamed.GroupRepository

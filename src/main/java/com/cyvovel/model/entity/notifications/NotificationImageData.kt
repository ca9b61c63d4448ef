/*
 * Image id and name, plus HAL links inherited from HalBase.
 */
package com.cyvovel.model.entity.notifications

import com.cyvovel.model.links.HalBase

class NotificationImageData(
    val id: String? = null,
    val name: String? = null
) : HalBase()

package com.cyvovel.component.chat.chatFeed

import unnamed.Ifa

/**
 * Every call builds a new Ifa; no instance is shared.
 */
internal object NewStateFactory : () -> Ifa {
    override fun invoke(): Ifa {
        return Ifa()
    }
}

package com.cyvovel.component.profile

/**
 * The profile presenter as the profile screen uses it.
 */
typealias ProfileActivityPresenter = ProfileActions2

/**
 * The profile presenter as the profile header view uses it.
 */
typealias ProfileViewPresenter = ProfileActions2

/*
 * Pairs an initial data provider with the callback for send results.
 */
package com.cyvovel.component.phoneContactsInvitation

interface InviteComponent {

    val dataProvider: InitialDataProvider

    val sendingCallback: SendingCallback

}

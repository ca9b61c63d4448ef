/*
 * Actions the request view forwards to its presenter: block, add, report.
 */
package com.cyvovel.ui.component.chatRequest;

interface ChatRequestActions {

    void blockContact();

    void addContact();

    void report();
}

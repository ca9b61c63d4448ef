/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.cyvovel.ui.component.audio;

class AudioPlaceholder {

}

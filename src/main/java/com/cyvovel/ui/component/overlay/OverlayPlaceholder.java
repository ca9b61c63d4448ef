/*
 * Declares an empty package-private class with no members.
 */
package com.cyvovel.ui.component.overlay;

class OverlayPlaceholder {}

/*
 * Declares no methods, so an implementing class gains no members from it.
 */
package com.cyvovel.ui.component.filters.filters;

public interface Adjustable {
}

/*
 * Empty package-private class with no fields or methods.
 */
package com.cyvovel.ui.component.filters;

class Placeholder {
}

/*
 * Declares an empty interface with no methods or constants.
 */
package com.cyvovel.ui.component.publicDirectory;

public interface PublicDirectoryContract {
}

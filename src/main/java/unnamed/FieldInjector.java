/*
 * Assigns the given ItemFilter to the instance's itemFilter field.
 */
package unnamed;

public final class FieldInjector {
  public static void inject(ChatJobs instance, ItemFilter itemFilter) {
    instance.itemFilter = itemFilter;
  }

}

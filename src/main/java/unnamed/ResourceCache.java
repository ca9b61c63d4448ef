/*
 * Holds two objects built with the argument 256 and an empty 32-slot array, all package-visible.
 */
package unnamed;

public class ResourceCache {
  u<p> pCache = new v<>(256);
  u<w> wCache = new v<>(256);
  w[]  wSlots = new w[32];
}

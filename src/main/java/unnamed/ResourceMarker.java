/*
 * Empty generic interface; it only ties a type parameter ResourceT to implementers.
 */
package unnamed;

public interface ResourceMarker<ResourceT> {
}

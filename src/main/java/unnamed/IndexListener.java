/*
 * Callback that receives the new position when an index changes.
 */
package unnamed;

public interface IndexListener {
  void onIndexChanged(int position);
}

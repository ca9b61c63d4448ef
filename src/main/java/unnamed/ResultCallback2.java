/*
 * Callback that receives a text result together with its MIME tree.
 */
package unnamed;

public interface ResultCallback2 {
  void onResult(String text, TreeNode mimeTree);
}

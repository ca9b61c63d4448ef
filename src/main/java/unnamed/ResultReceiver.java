/*
 * Callback interface through which an implementer receives a Result3.
 */
package unnamed;

public interface ResultReceiver {

  void setResult(Result3 result);

}

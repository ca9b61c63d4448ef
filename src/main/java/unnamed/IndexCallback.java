/*
 * Callback that receives a single integer index from its caller.
 */
package unnamed;

public interface IndexCallback
{
	void onIndex( int index );
}

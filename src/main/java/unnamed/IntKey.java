/*
 * Key implementation wrapping one int value that is fixed at construction.
 */
package unnamed;

public class IntKey implements Key
{
	private final int value;

	public IntKey( int value )
	{
		this.value = value;
	}
}

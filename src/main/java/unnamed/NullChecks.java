/*
 * Returns the argument unchanged, throwing NullPointerException when it is null.
 */
package unnamed;

public class NullChecks {

	public static <T> T requireNonNull(T object)
	{
		if(object == null)
			throw new NullPointerException();
		return object;
	}
	
}

/*
 * Builds a Mapper around the ValueConverter it is given.
 */
package unnamed;

public interface MapperFactory {

    Mapper create(ValueConverter converter);

}

/*
 * Wraps any object in a DefaultRewinder; asking for its data class throws
 * UnsupportedOperationException.
 */
package unnamed;

class ObjectModelFactory implements DataRewinder.Factory<Object> {
  @Override
  public DataRewinder<Object> build(Object data) {
    return new DataRewinderRegistry.DefaultRewinder(data);
  }

  @Override
  public Class<Object> getDataClass() {
    throw new UnsupportedOperationException("Not implemented");
  }
}

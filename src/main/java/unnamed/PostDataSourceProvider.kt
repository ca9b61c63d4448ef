/*
 * Supplies the shared PostDataSource instance each time it is invoked.
 */
package unnamed

object PostDataSourceProvider : Function0<PostDataSource> {

  override fun invoke(): PostDataSource {
    return PostDataSource.instance
  }

}

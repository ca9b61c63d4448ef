/*
 * Type that is both a Future and a Glide Target for one result.
 */
package unnamed;

import java.util.concurrent.Future;

public interface ResultFuture<R> extends Future<R>, com.bumptech.glide.request.target.Target<R>
{

}

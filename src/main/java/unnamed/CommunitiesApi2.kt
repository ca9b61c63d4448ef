package unnamed

import io.reactivex.Maybe
import io.reactivex.Single

import com.cyvovel.sqlite.model.Community

interface CommunitiesApi2 {

  val communities: Single<CommunitiesResult>

  /**
   * Maybe may complete without a list, unlike the communities Single.
   */
  fun fetchCommunities(): Maybe<List<Community>>

}

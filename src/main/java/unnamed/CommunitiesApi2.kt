package unnamed

import io.reactivex.Maybe
import io.reactivex.Single

import com.cyvovel.sqlite.model.Community

interface CommunitiesApi2 {

  fun getCommunities(): Single<CommunitiesRepository.CommunitiesResult>

  /**
   * The next page of confirmed communities; completes empty when there is none.
   */
  fun fetchCommunities(): Maybe<List<Community>>

}

package unnamed

/**
 * The getPostFactory name notwithstanding, implementers return a CommunitiesRepository.
 */
interface PostFactoryProvider {
    fun getPostFactory(): CommunitiesRepository
}

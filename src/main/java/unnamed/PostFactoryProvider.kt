package unnamed

/**
 * Implementers build and return a CommunitiesRepository.
 */
interface PostFactoryProvider {
    fun getCommunitiesRepository(): CommunitiesRepository
}

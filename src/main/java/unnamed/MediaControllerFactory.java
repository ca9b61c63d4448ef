package unnamed;

public final class MediaControllerFactory {
    /**
     * The page presenter for the screen in module, over the app's page repository, wrapper store
     * and community table.
     */
    public static MediaController create(PageViewCallbacks module, PageRepository pageRepository, WrapperDao wrapperDao,
            CommunityDatabase communityDatabase) {
        return new PagePresenter(module.getView(), pageRepository, wrapperDao, communityDatabase);
    }
}

/*
 * Enum of distribution channels, each carrying a numeric id that also serves as its string form.
 * fromInstaller maps an installer package name to a channel.
 */
package unnamed;

public enum  DistributionChannel {
    DEVELOPER(1),
    USER_SIDELOAD(2),
    TEST_DISTRIBUTION(3),
    APP_STORE(4);
    
    private final int id;

    private DistributionChannel(int channelID) {
        this.id = channelID;
    }

    public int getId() {
        return this.id;
    }

    @Override
    public String toString() {
        // Yields the id digits rather than the constant name, for example "4" for APP_STORE.
        return Integer.toString(this.id);
    }

    public static DistributionChannel fromInstaller(String installerPackageName) {
        if ("io.crash.air".equals(installerPackageName)) {
            return TEST_DISTRIBUTION;
        }
        // Any other non-null installer name counts as APP_STORE, and a null name gives DEVELOPER.
        return installerPackageName != null ? APP_STORE : DEVELOPER;
    }
}

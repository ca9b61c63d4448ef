/*
 * Resolves the installer package name for a context by asking a cache and handing it the source to
 * load from. An empty-string result and any exception both yield null, and exceptions are logged
 * through the Fabric logger.
 */
package unnamed;

import android.content.Context;

import io.fabric.sdk.android.Fabric;

public class InstallerPackageResolver {
    private final InstallerPackageStore<String> installerSource = new InstallerPackageSource(this);
    private final InstallerPackageCache<String> installerCache = new InstallerPackageCache<>();

    public String getInstallerPackageName(Context context) {
        String result = null;

        try {
            String installerPackageName = this.installerCache.get(context, this.installerSource);
            // An empty string counts as no installer, so the caller gets null rather than "".
            if(!"".equals(installerPackageName)) {
                result = installerPackageName;
            }
        } catch (Exception e) {
            Fabric.getLogger().e("Fabric", "Failed to determine installer package name", e);
        }

        return result;
    }
}

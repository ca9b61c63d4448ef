/*
 * Appends plain text to a feedback message: app version, Android SDK, device model, user id,
 * granted permissions and two network values, one item per line with no trailing newline.
 */
package com.cyvovel.component.feedback

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.cyvovel.application.App
import com.cyvovel.model.entity.session.UserInfoCache
import unnamed.NetworkUtils

class DeviceInfoCollector : FeedbackDebugCollector {

    override fun appendInfo(versionString: String, builder: StringBuilder) {
        // Formats the template with "0.2.3/259"; e.g. "Version: %s" gives "Version: 0.2.3/259".
        builder.append(versionString.format("0.2.3/259"))
        builder.append("\n")
        builder.append("Android SDK: ${Build.VERSION.SDK_INT} (${Build.VERSION.RELEASE})")
        builder.append("\n")
        builder.append("Device Info: ${Build.MANUFACTURER} ${Build.MODEL}")
        builder.append("\n")
        // Prints "User ID: null" when no user is cached.
        builder.append("User ID: ${UserInfoCache.getUserInfo()?.id}")
        builder.append("\n")
        builder.append("Granted permissions: ${getGrantedPermissions().joinToString()}")
        builder.append("\n")
        builder.append("Connection data (v1): ${NetworkUtils.isFastNetwork()} ${NetworkUtils.isWifi()}")
    }

    /**
     * Returns the requested permissions whose flag has the granted bit set. Any failure, such as a
     * null permission array, is swallowed, and whatever was collected so far is returned, possibly
     * an empty list.
     */
    private fun getGrantedPermissions(): List<String> {
        val fine = mutableListOf<String>()
        try {
            val packageInfo = App.context.packageManager.getPackageInfo(App.context.packageName, PackageManager.GET_PERMISSIONS)
            val requestedPermissions = packageInfo.requestedPermissions
            for (i in requestedPermissions.indices) {
                if (packageInfo.requestedPermissionsFlags[i] and PackageInfo.REQUESTED_PERMISSION_GRANTED != 0) {
                    fine.add(packageInfo.requestedPermissions[i])
                }
            }
        } catch (ignore: Throwable) {
        }

        return fine
    }

}

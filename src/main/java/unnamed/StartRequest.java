/*
 * Sends a GET to the counters endpoint on the API host and parses the reply as a Start.
 */
package unnamed;

import com.cyvovel.application.HostConfig;
import com.cyvovel.model.entity.Start;

public class StartRequest {
    /**
     * Built once when the class loads, so the device id read at that moment is kept for every
     * later request.
     */
    public static final String countersPath = "/counters" + "?suggestions=true" + "&vendorDeviceId=" + ContactsConfig.getVendorDeviceId();

    public static ApiResponse<Start> fetchStart() {
        String urlString = String.format("%s%s", HostConfig.getApiV2Url(), countersPath);
        return ApiClient.get(urlString, Start.class);
    }
}

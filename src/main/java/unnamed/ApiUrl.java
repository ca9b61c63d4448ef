/*
 * Builds an absolute URL from the inherited URL: a value not already starting with the HTTPS
 * scheme gets the secure host prepended, and getBytes2 encodes that result.
 */
package unnamed;

import com.cyvovel.application.HostConfig;

import java.nio.charset.Charset;

public class ApiUrl extends ImageUrl {

    public ApiUrl(String url) {
        super(url);
    }

    public byte[] getBytes2(Charset charset) {
        return getUrl2().getBytes(charset);
    }

    public String getUrl2() {
        String url = getUrl();
        if (!url.startsWith(HostConfig.getHttpsScheme())) {
            url = HostConfig.getSecureHost() + url;
        }
        return url;
    }
}

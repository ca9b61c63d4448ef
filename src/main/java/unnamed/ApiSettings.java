package unnamed;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

/**
 * What ApiClient.configure takes: the app's OkHttpClient, built by NetworkClientFactory with the
 * user agent and auth interceptors.
 */
public class ApiSettings {
    private final OkHttpClient httpClient;

    @Inject
    public ApiSettings(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }
}

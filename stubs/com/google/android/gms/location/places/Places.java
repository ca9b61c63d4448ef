/*
 * Both Api constants build an UnavailableClient through UnavailableBuilder, so a GoogleApiClient
 * that adds either one gets a connection failure instead of binding to the real Places service.
 */
package com.google.android.gms.location.places;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

/**
 * Stand-in for the Places API of Play services (not served; its service can't be reached): the
 * APIs connect as unavailable, and autocomplete answers with an empty, failed buffer.
 */
public final class Places {
    private Places() {
    }

    public interface GeoDataApi {
        PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String query,
                LatLngBounds bounds, AutocompleteFilter filter);
    }

    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API =
            new Api<>("Places.GEO_DATA_API", new UnavailableBuilder(), new Api.ClientKey<UnavailableClient>());
    public static final Api<Api.ApiOptions.NoOptions> PLACE_DETECTION_API =
            new Api<>("Places.PLACE_DETECTION_API", new UnavailableBuilder(), new Api.ClientKey<UnavailableClient>());

    /**
     * The query, bounds and filter are ignored and the result is already complete, whereas the
     * real GeoDataApi sends them to the Places service.
     */
    public static final GeoDataApi GeoDataApi = (client, query, bounds, filter) ->
            PendingResults.immediatePendingResult(new AutocompletePredictionBuffer(new Status(ConnectionResult.SERVICE_MISSING)));

    private static final class UnavailableBuilder extends Api.AbstractClientBuilder<UnavailableClient, Api.ApiOptions.NoOptions> {
        @Override
        public UnavailableClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
            // Only the looper is kept; the context, settings and both listeners are ignored,
            // unlike in a real Places client.
            return new UnavailableClient(looper);
        }
    }

    /** A client whose service is missing: connecting reports SERVICE_MISSING. */
    private static final class UnavailableClient implements Api.Client {
        private final Looper looper;
        UnavailableClient(Looper looper) { this.looper = looper; }
        /** Reported on the client's looper, as Play services requires. */
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            new android.os.Handler(looper).post(() -> callbacks.onReportServiceBinding(new ConnectionResult(ConnectionResult.SERVICE_MISSING)));
        }
        public void disconnect() { }
        public boolean isConnected() { return false; }
        public boolean isConnecting() { return false; }
        public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) { }
        public boolean requiresSignIn() { return false; }
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) { }
        public boolean requiresAccount() { return false; }
        public boolean requiresGooglePlayServices() { return false; }
        public boolean providesSignIn() { return false; }
        public Intent getSignInIntent() { return null; }
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
        public IBinder getServiceBrokerBinder() { return null; }
        public Feature[] getRequiredFeatures() { return new Feature[0]; }
        public String getEndpointPackageName() { return "com.google.android.gms"; }
        public int getMinApkVersion() { return 0; }
        public Feature[] getAvailableFeatures() { return new Feature[0]; }
    }
}

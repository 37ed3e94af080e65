// Stand-in for Play services' GoogleApiClient: a connection to Play services. There is no Play
// services process here, so a client counts as connected from build() until disconnect().
// Auto-management keeps one client per id per activity, as the real client does: building a second
// auto-managed client under an id still in use throws IllegalStateException, and
// stopAutoManage(activity) frees the id. The failure listener is never called (a connection here
// cannot fail).
package com.google.android.gms.common.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class GoogleApiClient {

    /** Told when a connection cannot be made. */
    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    private static final Map<FragmentActivity, Map<Integer, GoogleApiClient>> managed =
            new WeakHashMap<>();

    private boolean connected;

    private GoogleApiClient() {
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    /** Frees this client's auto-manage id in the activity; does nothing if it is not managed. */
    public void stopAutoManage(@NonNull FragmentActivity activity) {
        // Leaves connected unchanged, unlike the real stopAutoManage, which also disconnects the
        // client.
        synchronized (managed) {
            Map<Integer, GoogleApiClient> clients = managed.get(activity);
            if (clients != null) {
                clients.values().remove(this);
            }
        }
    }

    public static final class Builder {
        @Nullable
        private FragmentActivity autoManageActivity;
        private int autoManageId = -1;

        public Builder(@NonNull Context context) {
        }

        @NonNull
        public Builder enableAutoManage(@NonNull FragmentActivity activity, int clientId,
                @Nullable OnConnectionFailedListener listener) {
            if (clientId < 0) {
                throw new IllegalArgumentException("clientId must be non-negative");
            }
            autoManageActivity = activity;
            autoManageId = clientId;
            return this;
        }

        /** Every API is served alike here, so the api is only accepted. */
        @NonNull
        public Builder addApi(@NonNull Api api) {
            return this;
        }

        @NonNull
        public GoogleApiClient build() {
            // Builds even when addApi was never called, unlike the real build(), which throws
            // IllegalArgumentException without at least one api.
            GoogleApiClient client = new GoogleApiClient();
            if (autoManageActivity != null) {
                synchronized (managed) {
                    Map<Integer, GoogleApiClient> clients = managed.get(autoManageActivity);
                    if (clients == null) {
                        clients = new HashMap<>();
                        managed.put(autoManageActivity, clients);
                    }
                    if (clients.containsKey(autoManageId)) {
                        throw new IllegalStateException(
                                "Already managing a GoogleApiClient with id " + autoManageId);
                    }
                    clients.put(autoManageId, client);
                }
            }
            client.connected = true;
            return client;
        }
    }
}

/*
 * Groups an abstract client factory with the empty Client and Settings interfaces. createClient
 * takes a context, a looper, a ClientConfig, options and both ApiClient listeners, and returns a
 * Client.
 */
package api;

import android.content.Context;
import android.os.Looper;

import common.ClientConfig;

public final class ServiceApi {

    public abstract static class ClientFactory {

        public abstract Client createClient(Context context, Looper looper, ClientConfig clientSettings, Object options,
                ApiClient.ConnectedListener connectionCallbacks, ApiClient.FailedListener connectionFailedListener);
    }

    public interface Client {
    }

    public interface Settings {
    }
}

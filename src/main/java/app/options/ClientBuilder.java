/*
 * Acts as the service API's client factory; createClient receives the context, looper, client
 * configuration, untyped options and both connection listeners, casts the options to ClientOptions
 * and reads RemoteClient.VERSION.
 */
package app.options;

import android.content.Context;
import android.os.Looper;

import api.ApiClient;
import api.ServiceApi;
import client.RemoteClient;
import common.ClientConfig;

final class ClientBuilder extends ServiceApi.ClientFactory
{
    @Override
    public final ServiceApi.Client createClient(Context context,
                             Looper looper,
                             ClientConfig clientSettings,
                             Object options,
                             ApiClient.ConnectedListener connectionCallbacks,
                             ApiClient.FailedListener connectionFailedListener)
    {
        // options must be a ClientOptions or null, or the cast throws ClassCastException.
        ClientOptions typedOptions = (ClientOptions)options;
        int version = RemoteClient.VERSION;
        throw null;
    }
}

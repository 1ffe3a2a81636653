/*
 * Holds two empty listener interfaces that ServiceApi.ClientFactory takes as callback types.
 */
package api;

public final class ApiClient {

    public interface ConnectedListener {
    }

    public interface FailedListener {
    }
}

/*
 * An empty class, used as the settings type that ServiceApi.ClientFactory.createClient takes.
 */
package common;

public class ClientConfig {
}

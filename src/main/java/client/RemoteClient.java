/*
 * Holds one public constant, VERSION, whose value is 1.
 */
package client;

public final class RemoteClient {

    public static final int VERSION = 1;
}

/*
 * Declares an empty class with no fields or methods.
 */
package app.options;

public class ClientOptions {
}

/*
 * Exposes two fixed integer constants in one public array, read by index.
 */
package app.media;

/**
 * Attribute resource ids.
 */
public final class ResourceIds
{
    public static final int[] ids = {
        2130969096,
        2130969097
    };
}

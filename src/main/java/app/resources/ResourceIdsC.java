/*
 * Holds one mutable public static int set from a literal.
 */
package app.resources;

public final class ResourceIdsC {
    public static int resIdSingle = 2132148234;
}

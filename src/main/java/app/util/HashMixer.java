/*
 * Scrambles an int hash by multiplying it, rotating it left 15 bits, then multiplying again.
 */
package app.util;

final class HashMixer {

    static int mix(int hashCode) {
        int i = (int) (0xcc9e2d51L * hashCode);
        return (int) (0x1b873593 * Integer.rotateLeft(i, 15));
    }
}

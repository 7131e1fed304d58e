/*
 * Stand-in for the string-hiding runtime that the library's callers ship. It decodes nothing:
 * decrypt hands its argument back unchanged, so every hidden string reads as its hex form.
 */
package rxc.internal.operators;

public class CryptoBox {

    public static String decrypt(String hidden) {
        return hidden;
    }
}

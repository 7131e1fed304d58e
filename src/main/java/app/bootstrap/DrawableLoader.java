/*
 * Decodes a Drawable from a stream, passing a fixed source name from CryptoBox.
 */
package app.bootstrap;

import android.graphics.drawable.Drawable;

import java.io.InputStream;

import rxc.internal.operators.CryptoBox;

/**
 * 加载器
 */
public class DrawableLoader {
    /**
     * Load drawable from specific {@link InputStream}.
     */
    public static Drawable load(InputStream stream) {
        return Drawable.createFromStream(stream, CryptoBox.decrypt("3577B6E635644962CAD4AD27EFB65A2D"));
    }
}

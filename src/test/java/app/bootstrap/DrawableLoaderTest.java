/*
 * Checks that DrawableLoader.load decodes PNG bytes from a stream into a drawable of the bitmap's
 * own size.
 */
package app.bootstrap;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawableLoaderTest {

    @Test
    public void loadsPngBytes() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Width 12 and height 5 differ, so a swapped width and height would fail. The quality
        // value is ignored for PNG, which is lossless.
        Bitmap.createBitmap(12, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);

        Drawable drawable = DrawableLoader.load(new ByteArrayInputStream(png.toByteArray()));

        assertEquals(12, drawable.getIntrinsicWidth());
        assertEquals(5, drawable.getIntrinsicHeight());
    }
}

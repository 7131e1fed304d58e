/*
 * Runs the library's main calls once under Robolectric and prints their results instead of
 * asserting them. It covers installing the crash handler, package data for the test app, decoding
 * a generated 48 by 32 PNG and converting a SparseArray.
 */
package app.bootstrap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A caller's part under Robolectric; run with {@code mvn -q test -Dtest=Example}.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        Context ctx = RuntimeEnvironment.getApplication();
        // init must run before the check below, which prints true only if the default handler is
        // now the singleton.
        CrashReporter.getInstance().init(ctx);
        System.out.println("crash handler installed: "
                + (Thread.getDefaultUncaughtExceptionHandler() == CrashReporter.getInstance()));

        System.out.println("label: " + PackageUtils2.getAppLabel(ctx));
        System.out.println("version name: " + PackageUtils2.getVersionName(ctx));
        System.out.println("version code: " + PackageUtils2.getVersionCode(ctx));
        System.out.println("version info: " + PackageUtils2.getVersionInfo(ctx));
        // The app's own package name is used, so the lookup targets a package that is installed.
        System.out.println("installed: " + PackageUtils2.isPackageInstalled(ctx, ctx.getPackageName()));

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Compressing a blank bitmap in memory gives valid PNG bytes without a resource file.
        Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Drawable drawable = DrawableLoader.load(new ByteArrayInputStream(png.toByteArray()));
        System.out.println("drawable: " + drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight());

        // Entries go in out of order, yet both outputs list one, two, three, since conversion
        // follows ascending keys.
        SparseArray<String> array = new SparseArray<>();
        array.put(3, "three");
        array.put(1, "one");
        array.put(2, "two");
        System.out.println("sparse array as map: " + CollectionConverters.sparseArrayToMap(array));
        System.out.println("sparse array as list: " + CollectionConverters.sparseArrayToList(array));
    }
}

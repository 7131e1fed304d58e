/*
 * Tests PackageUtils2 against Robolectric's package manager and a sample APK resource. The first
 * test reinstalls the app's PackageInfo with set version, permissions and signature. It checks
 * each getter against those values, and against false or zero for absent or empty package names.
 * The second test copies the APK into the cache directory. It then reads activities, package name,
 * version code and icon, and checks null, empty or zero results for a missing file and for a file
 * that is not an archive. The third test pins the length rule for long names.
 */
package app.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rxc.internal.operators.CryptoBox;

@RunWith(RobolectricTestRunner.class)
public class PackageUtils2Test {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void readsTheInstalledApp() throws Exception {
        // Starting from the app's existing info keeps its package name and application data, while
        // the fields set below are replaced when it is reinstalled.
        PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        info.versionName = "2.5";
        info.versionCode = 25;
        info.requestedPermissions = new String[] {"android.permission.INTERNET", "android.permission.CAMERA"};
        Signature signature = new Signature("cafe0123");
        info.signatures = new Signature[] {signature};
        shadowOf(ctx.getPackageManager()).installPackage(info);

        assertEquals("2.5", PackageUtils2.getVersionName(ctx));
        assertEquals(25, PackageUtils2.getVersionCode(ctx));
        // The expected text is the version name, a decrypted string, the version code and a second
        // decrypted string, in that order.
        assertEquals("2.5" + CryptoBox.decrypt("D328DDDF60061D3F") + 25 + CryptoBox.decrypt("A7F185B65733FA1C"),
                PackageUtils2.getVersionInfo(ctx));
        assertEquals(Arrays.asList("android.permission.INTERNET", "android.permission.CAMERA"),
                PackageUtils2.getRequestedPermissions(ctx));
        // The expected value is Signature.hashCode of the one signature installed above.
        assertEquals(signature.hashCode(), PackageUtils2.getSignatureHash(ctx, ctx.getPackageName()));
        // With no label set, the expected label is the package name.
        assertEquals(ctx.getPackageName(), PackageUtils2.getAppLabel(ctx));
        assertNotNull(PackageUtils2.getAppIcon(ctx));
        assertTrue(PackageUtils2.isPackageInstalled(ctx, ctx.getPackageName()));
        assertFalse(PackageUtils2.isPackageInstalled(ctx, "app.bootstrap.absent"));
        assertFalse(PackageUtils2.isPackageInstalled(ctx, ""));
        // An absent package gives 0 here rather than an exception.
        assertEquals(0, PackageUtils2.getVersionCode(ctx, "app.bootstrap.absent"));
    }

    @Test
    public void readsAnApkArchive() throws Exception {
        File apk = new File(ctx.getCacheDir(), "sample.apk");
        // The APK comes from the test classpath and is copied to a real file, because the archive
        // methods take a file path.
        try (InputStream in = getClass().getResourceAsStream("/sample.apk");
             FileOutputStream out = new FileOutputStream(apk)) {
            in.transferTo(out);
        }
        String path = apk.getAbsolutePath();

        assertEquals(Arrays.asList("app.bootstrap.sample.MainActivity", "app.bootstrap.sample.SettingsActivity"),
                PackageUtils2.getActivityNames(ctx, path));
        assertEquals("app.bootstrap.sample", PackageUtils2.getArchivePackageName(ctx, path));
        // This overload takes a File rather than a path string.
        assertEquals(7, PackageUtils2.getArchiveVersionCode(ctx, apk));
        assertNotNull(PackageUtils2.getArchiveIcon(ctx, path));

        String missing = new File(ctx.getCacheDir(), "missing.apk").getAbsolutePath();
        assertTrue(PackageUtils2.getActivityNames(ctx, missing).isEmpty());
        assertNull(PackageUtils2.getArchivePackageName(ctx, missing));
        assertNull(PackageUtils2.getArchiveIcon(ctx, missing));
        assertEquals(0, PackageUtils2.getArchiveSignatureHash(ctx, missing));

        File corrupt = new File(ctx.getCacheDir(), "corrupt.apk");
        // Plain text saved under an .apk name cannot be parsed, so the version code falls back to
        // 0.
        Files.write(corrupt.toPath(), "not an archive".getBytes());
        assertEquals(0, PackageUtils2.getArchiveVersionCode(ctx, corrupt));
    }

    @Test
    public void longNamesNeedMoreThan21Characters() {
        // "app.bootstrap.example1" has 22 characters and passes, while the 21-character name below
        // fails, so the limit is strictly more than 21. A name made only of spaces fails whatever
        // its length.
        assertTrue(PackageUtils2.isValidLongName("app.bootstrap.example1"));
        assertFalse(PackageUtils2.isValidLongName("app.bootstrap.example"));
        assertFalse(PackageUtils2.isValidLongName(null));
        assertFalse(PackageUtils2.isValidLongName("                      "));
    }
}

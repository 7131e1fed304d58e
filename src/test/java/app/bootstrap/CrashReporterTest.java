/*
 * Tests that CrashReporter.init installs its singleton as the default uncaught exception handler.
 * Each crash must be appended to crash.log in the app files directory, with its cause chain and
 * the device model, in the order the crashes arrive. A null throwable must go to the handler that
 * was set before init. The handler present when the test object was built is put back after each
 * test, so an install does not leak into other tests.
 */
package app.bootstrap;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rxc.internal.operators.CryptoBox;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    /**
     * Captured when the test instance is built, before its test calls init.
     */
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void uncaughtCrashesAreAppendedToCrashLog() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        CrashReporter.getInstance().init(ctx);
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertSame(CrashReporter.getInstance(), handler);

        // The cause is passed so the check below can show the log includes the whole chain, not
        // just the top exception.
        handler.uncaughtException(Thread.currentThread(),
                new RuntimeException("first crash", new IllegalStateException("root cause")));
        handler.uncaughtException(Thread.currentThread(), new RuntimeException("second crash"));

        String log = new String(Files.readAllBytes(new File(ctx.getFilesDir(), "crash.log").toPath()));
        assertTrue(log.contains("java.lang.RuntimeException: first crash"));
        assertTrue(log.contains("java.lang.IllegalStateException: root cause"));
        // The expected text joins "MODEL", the string CryptoBox.decrypt returns, and Build.MODEL.
        assertTrue(log.contains("MODEL" + CryptoBox.decrypt("BB5F4C31F8CE015C") + Build.MODEL));
        // Comparing positions shows that the second crash was appended after the first rather than
        // overwriting it.
        assertTrue(log.indexOf("first crash") < log.indexOf("second crash"));
    }

    @Test
    public void aNullThrowableIsHandedToThePreviousHandler() {
        Thread[] seen = new Thread[1];
        // This lambda is installed first, so it becomes the previous handler that init must keep;
        // seen records the thread it receives.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> seen[0] = thread);
        CrashReporter.getInstance().init(RuntimeEnvironment.getApplication());

        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), null);

        assertSame(Thread.currentThread(), seen[0]);
    }
}

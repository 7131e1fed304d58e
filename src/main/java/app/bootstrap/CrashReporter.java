/*
 * Singleton that init installs as the process-wide default uncaught-exception handler, remembering
 * the handler it replaces. On a crash it builds a text report of device information, every static
 * Build field and the stack trace, then appends it to crash.log in the app's files directory. init
 * must run before any crash, since the report reads the stored Context. The previous handler is
 * called only when handleException returns false, which happens only for a null throwable.
 */
package app.bootstrap;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import rxc.internal.operators.CryptoBox;

/**
 * 崩溃报告器<br>
 * singleton<br>
 * builds a detailed crash report<br>
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static CrashReporter instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context mContext;

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        // The instance is created lazily on first call, with the null check repeated under the
        // class lock so two racing callers do not create two instances.
        if (instance == null) {
            synchronized (CrashReporter.class) {
                if (instance == null) {
                    instance = new CrashReporter();
                }
            }
        }
        return instance;
    }

    public void init(Context ctx) {
        mContext = ctx;
        // Saved before replacing, so uncaughtException can still hand off to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!handleException(ex)) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
        }
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        String errorInfo = buildReport(mContext, ex);
        saveReport(errorInfo);
        return true;
    }

    private void saveReport(String errorInfo) {
        // Opened in append mode, so reports from successive crashes accumulate in one file.
        try (FileWriter writer = new FileWriter(new File(mContext.getFilesDir(), "crash.log"), true)) {
            writer.write(errorInfo);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Build report of crash
     */
    public static String buildReport(Context ctx, Throwable ex) {
        Map<String, String> map = new HashMap<>();
        try {
            // The package info only gates the two device-info entries; if the lookup throws, those
            // entries are skipped and the report still gets built.
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                map.put(CryptoBox.decrypt("BCF4163AD9AFED48"), DeviceInfo.getPrimaryInfo());
                map.put(CryptoBox.decrypt("6977C9672D1480353F71FE36FA3D286F"), DeviceInfo.getSecondaryInfo());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (Field f : Build.class.getDeclaredFields()) {
            try {
                f.setAccessible(true);
                // A null field value makes toString throw, and that field is then skipped.
                map.put(f.getName(), f.get(null).toString());
            } catch (Exception e) {
            }
        }
        String result = "";
        if (ex != null) {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            ex.printStackTrace(printWriter);
            Throwable cause = ex.getCause();
            // Walks the cause chain, printing each cause's trace after the top-level one.
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.close();
            result = writer.toString();
        }
        StringBuffer sb = new StringBuffer();
        // HashMap order is unspecified, so the key lines appear in no fixed order; the stack trace
        // always comes last.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + CryptoBox.decrypt("BB5F4C31F8CE015C") + value + "\n");
        }
        sb.append(result);
        return sb.toString();
    }
}

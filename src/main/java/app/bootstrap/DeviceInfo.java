package app.bootstrap;

import android.os.Build;

/**
 * Device information read from {@link Build}.
 */
public class DeviceInfo {

    /**
     * Maker and model of the device.
     */
    public static String getPrimaryInfo() {
        // A null field concatenates as the text "null" instead of throwing.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Android release and API level.
     */
    public static String getSecondaryInfo() {
        return Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }
}

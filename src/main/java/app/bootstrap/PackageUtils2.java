/*
 * Static PackageManager helpers that read facts about this app, another installed package, or an
 * uninstalled package archive given by file path. Most catch the lookup exception and return a
 * fallback: an empty list, null, an empty string or 0. Archive helpers parse the file with
 * getPackageArchiveInfo, which returns null when it cannot be parsed.
 */
package app.bootstrap;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rxc.internal.operators.CryptoBox;

/**
 * Package Utility<br>
 */
public class PackageUtils2 {

    /**
     * Fetch the list of activity in a file(activity_name[]).
     * <hr>
     */
    public static List<String> getActivityNames(Context ctx, String filePath) {
        List<String> activities = new ArrayList<>();
        try {
            // A null result, or null activities, throws inside the try and leaves the list empty;
            // any Throwable is caught.
            PackageInfo info = ctx.getPackageManager().getPackageArchiveInfo(filePath,
                    PackageManager.GET_ACTIVITIES);
            for (ActivityInfo activity : info.activities) {
                activities.add(activity.name);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return activities;
    }

    /**
     * Fetch the list of requested permission by app in app's manifest.
     */
    public static List<String> getRequestedPermissions(Context ctx) {
        List<String> permissions = new ArrayList<>();
        try {
            String[] perms = ctx.getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            // A manifest with no requested permissions gives a null array, which throws here, so
            // the result is empty.
            permissions.addAll(Arrays.asList(perms));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return permissions;
    }

    /**
     * Load the icon of given archive.
     */
    public static Drawable getArchiveIcon(Context ctx, String archiveFilePath) {
        PackageManager pm = ctx.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            final ApplicationInfo appInfo = info.applicationInfo;
            // Pointing both source paths at the archive lets loadIcon read resources from the
            // uninstalled file.
            appInfo.sourceDir = archiveFilePath;
            appInfo.publicSourceDir = archiveFilePath;
            try {
                // An icon too large to decode is logged and null is returned.
                return appInfo.loadIcon(pm);
            } catch (OutOfMemoryError e) {
                Log.e(CryptoBox.decrypt("F20C81F0B487BB073A32F48C9906B9F5"), e.toString());
            }
        }
        return null;
    }

    /**
     * Get app icon
     */
    public static Drawable getAppIcon(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo packageinfo = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageinfo != null) {
                ApplicationInfo appInfo = packageinfo.applicationInfo;
                try {
                    // Returns null when the package is not found or the icon runs out of memory.
                    return appInfo.loadIcon(pm);
                } catch (OutOfMemoryError e) {
                    Log.e(CryptoBox.decrypt("F20C81F0B487BB073A32F48C9906B9F5"), e.toString());
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Get app label
     */
    public static String getAppLabel(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo packageinfo = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageinfo != null) {
                ApplicationInfo appInfo = packageinfo.applicationInfo;
                try {
                    // Returns null on lookup failure or out-of-memory.
                    return appInfo.loadLabel(pm).toString();
                } catch (OutOfMemoryError e) {
                    Log.e(CryptoBox.decrypt("F20C81F0B487BB073A32F48C9906B9F5"), e.toString());
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Get app version information.
     */
    public static String getVersionName(Context ctx) {
        String verName = "";
        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo packageinfo = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            // Stays empty if the package is not found; a package without a versionName returns
            // null.
            verName = packageinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * Get version code of specific package.
     */
    public static int getVersionCode(Context ctx, String packageName) {
        int version = 0;
        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo packageinfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            // Stays 0 when the named package is not installed.
            version = packageinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Get version code of an archive file.
     */
    public static int getArchiveVersionCode(Context ctx, File apk) {
        PackageManager pm = ctx.getPackageManager();
        PackageInfo pi = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
        // 0 when the archive cannot be parsed.
        return pi != null ? pi.versionCode : 0;
    }

    /**
     * Get version code of this app.
     */
    public static int getVersionCode(Context ctx) {
        return getVersionCode(ctx, ctx.getPackageName());
    }

    /**
     * Check whether the package is installed on the device.
     */
    public static boolean isPackageInstalled(Context ctx, String packageName) {
        if (ctx == null || TextUtils.isEmpty(packageName))
            return false;
        PackageInfo info = null;
        try {
            // Lookup failure leaves info null, so the result is false.
            info = ctx.getPackageManager().getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return info != null;
    }

    /**
     * Get hashcode of signatures of given package.
     */
    public static int getSignatureHash(Context ctx, String packageName) {
        int code = 0;
        try {
            final PackageManager pm = ctx.getPackageManager();
            final PackageInfo pkgInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed; 0 is returned only for a missing package, and
            // other exceptions propagate.
            code = pkgInfo.signatures[0].hashCode();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Get package name of the package file.
     */
    public static String getArchivePackageName(Context ctx, String archiveFilePath) {
        final PackageManager pm = ctx.getPackageManager();
        final PackageInfo info = pm.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            final ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = archiveFilePath;
            appInfo.publicSourceDir = archiveFilePath;
            // null when the archive cannot be parsed.
            return appInfo.packageName;
        }
        return null;
    }

    /**
     * Get signature's hash-code of the given package archive.
     */
    public static int getArchiveSignatureHash(Context ctx, String pkgPath) {
        try {
            final PackageManager pm = ctx.getPackageManager();
            final PackageInfo pkgInfo = pm.getPackageArchiveInfo(pkgPath, PackageManager.GET_SIGNATURES);
            // Any failure, including an unparseable archive or no signatures, returns 0.
            return pkgInfo.signatures[0].hashCode();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Get application version information.
     */
    public static String getVersionInfo(Context ctx) {
        String version = "";
        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo packageinfo = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            // Combines versionName and versionCode with two fixed CryptoBox pieces; empty when the
            // lookup fails.
            version = packageinfo.versionName + CryptoBox.decrypt("D328DDDF60061D3F") + packageinfo.versionCode
                    + CryptoBox.decrypt("A7F185B65733FA1C");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Return {@code true} if the given name passes the name check and has more than 21 characters.
     */
    public static boolean isValidLongName(String packageName) {
        // A name of 22 or more characters that passes CollectionUtils.isValidName returns true; 21
        // returns false.
        return CollectionUtils.isValidName(packageName) && packageName.length() > 21;
    }
}

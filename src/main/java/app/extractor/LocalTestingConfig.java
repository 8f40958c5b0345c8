/*
 * Holds the application Context that feeds the dependency graph. It also offers a static lookup of
 * the local_testing_dir meta-data entry, which decides which manager is used.
 */
package app.extractor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

public final class LocalTestingConfig {

    /**
     * Returns the "local_testing_dir" meta-data value of the app, or null if it is not set.
     */
    public static String readLocalTestingDir(Context context) {
        BaseBundle metaData;
        try {
            // An unknown package name yields null instead of an exception.
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        // An app that declares no meta-data at all is treated the same as one without
        // local_testing_dir.
        if (metaData == null) {
            return null;
        }
        return metaData.getString("local_testing_dir");
    }

    public final Context context;

    public LocalTestingConfig(Context context) {
        this.context = context;
    }
}

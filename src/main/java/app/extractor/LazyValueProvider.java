/*
 * Provider whose kind field chooses what provide() builds from its source. Kind 0 wraps the
 * source's value in a ChunkReader, kind 1 in a ChunkWriter. Any other kind resolves a testing
 * directory from application meta-data. A new object is built on every call; nothing is cached.
 */
package app.extractor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import java.io.File;

import platform.ContextProvider;

public final class LazyValueProvider implements common.Lifecycle {

    public final int kind;
    public final common.Lifecycle source;

    public LazyValueProvider(common.Lifecycle source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object provide() {
        switch (this.kind) {
            case 0:
                // The source's value must be a DialogHost, otherwise the cast throws
                // ClassCastException; kind 1 has the same requirement.
                Object raw0 = this.source.provide();
                return new ChunkReader((DialogHost) raw0);
            case 1:
                Object raw1 = this.source.provide();
                return new ChunkWriter((DialogHost) raw1);
            default:
                // directory named by the "local_testing_dir" meta-data entry, or null
                Context context = ((ContextProvider) this.source).provide();
                File f = null;
                BaseBundle meta;
                try {
                    // Flag 128 is PackageManager.GET_META_DATA, without which metaData is not
                    // filled in. It is null when the app declares no meta-data.
                    meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
                    if (meta == null) {
                        return f;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    return f;
                }
                String dirName = meta.getString("local_testing_dir");
                if (dirName != null) {
                    // The directory sits under the app's external files directory; for example, a
                    // value "tests" gives that directory plus "/tests". Nothing is created on
                    // disk.
                    f = new File(context.getExternalFilesDir(null), dirName);
                }
                return f;
        }
    }
}

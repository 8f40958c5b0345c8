/*
 * Makes the "nms" native library available to the process. loadNativeLibrary first asks
 * System.loadLibrary for it. If that throws UnsatisfiedLinkError, extractLibrary copies the
 * library out of the app's own APK into files/libso, and that copy is loaded by absolute path.
 * loadedLibraries records success so later calls return at once, and loadNativeLibrary is
 * synchronized so concurrent callers do not extract the same file together.
 */
package nativeutil;

import android.content.Context;
import android.os.Build;

import dialog.DialogFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class NativeLibLoader {

    /**
     * Holds "nms" once loading has succeeded. Within this class, only loadNativeLibrary adds to
     * it, under the class lock.
     */
    public static ArrayList loadedLibraries = new ArrayList();

    /**
     * Copies the "nms" library for the device ABI out of the APK into libFile.
     * Returns null on success, otherwise an error message.
     */
    public static String extractLibrary(Context context, File libFile) {
        ZipFile apkZipFile = null;
        InputStream inputStream = null;
        FileOutputStream outFile = null;

        try {
            String sourceDir = context.getApplicationInfo().sourceDir;
            apkZipFile = new ZipFile(new File(sourceDir), ZipFile.OPEN_READ);
            inputStream = null;
            String abi = Build.CPU_ABI;
            // First tries the exact ABI directory, e.g. lib/arm64-v8a/libnms.so.
            String libEntryName = "lib/" + abi + "/" + System.mapLibraryName("nms");
            ZipEntry entry = apkZipFile.getEntry(libEntryName);
            if (entry == null) {
                // The fallback keeps the ABI text before the first dash, so arm64-v8a becomes
                // arm64. x86 has no dash, so indexOf gives -1 and the whole name is kept; the same
                // happens when the dash is the first character.
                int delimiterIndex = abi.indexOf('-');
                if (delimiterIndex <= 0) { delimiterIndex = abi.length(); }
                String libName = abi.substring(0, delimiterIndex);
                libEntryName = "lib/" + libName + "/" + System.mapLibraryName("nms");
                entry = apkZipFile.getEntry(libEntryName);
                if (entry == null) {
                    return "Library entry not found:" + libEntryName;
                }
            }

            libFile.createNewFile();

            inputStream = apkZipFile.getInputStream(entry);
            outFile = new FileOutputStream(libFile);

            byte[] buffer = new byte[16 * 1024];
            int size;
            // Copies in 16 KiB blocks until read reports the end of the stream with -1.
            while ((size = inputStream.read(buffer)) > 0) {
                outFile.write(buffer, 0, size);
            }

            String libPath = libFile.getAbsolutePath();
            Object[] fileUtilsArgs = new Object[]{
                    libPath,
                    493,
                    -1,
                    -1
            };
            // The path and three ints go to android.os.FileUtils.setPermissions by reflection. Any
            // failure there is swallowed, so the extraction still counts as a success.
            try {
                Class<?> fileUtilsClass = Class.forName("android.os.FileUtils");
                ReflectionUtil.invokeStatic(fileUtilsClass, "setPermissions", fileUtilsArgs);
            } catch (Exception ee) {
            }
        } catch (Throwable e) {
            // Any failure, such as an unreadable APK or an I/O error, becomes a message string. A
            // null message falls back to the exception's toString.
            return e.getMessage() != null ? e.getMessage() : e.toString();
        } finally {
            // Closing in finally covers the success path and every early return, including the
            // entry-not-found one.
            DialogFactory.closeQuietly(outFile);
            DialogFactory.closeQuietly(inputStream);
            DialogFactory.closeZipFile(apkZipFile);
        }
        return null;
    }

    public synchronized static boolean loadNativeLibrary(Context context) {
        if (loadedLibraries.contains("nms")) {
            return true;
        }

        try {
            System.loadLibrary("nms");
            loadedLibraries.add("nms");
        } catch (UnsatisfiedLinkError e) {
            // Fall back to extracting the library from the APK into the app's files dir.
            String libFileName = System.mapLibraryName("nms");
            File libDir = null;
            if (context != null && context.getFilesDir() != null) {
                libDir = new File(context.getFilesDir(), "libso");
                if (!libDir.exists()) {
                    new File(libDir.getAbsolutePath()).mkdirs();
                }
            }

            File libFile = null;
            if (libDir != null) {
                libFile = (new File(libDir, libFileName));
            }

            // Without a context or files dir there is nowhere to extract to, so loading fails.
            if (libFile == null) {
                return false;
            }
            // An old copy is removed first, so extraction writes a new file rather than reusing an
            // earlier one.
            if (libFile.exists()) {
                libFile.delete();
            }

            String extractResult = extractLibrary(context, libFile);
            // A non-null result is an error message. It is dropped, and only false is reported.
            if (extractResult != null) {
                return false;
            }

            try {
                System.load(libFile.getAbsolutePath());
                loadedLibraries.add("nms");
            } catch (Throwable e2) {
                return false;
            }
        } catch (Throwable e) {
            return false;
        }
        return true;
    }
}

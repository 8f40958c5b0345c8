package app.analytics;

import android.content.Context;
import android.util.Log;

import app.storage.ThemeFileLoader;
import util.AttrType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

/**
 * Stores the installation id in the no-backup directory, encrypted with a key
 * from the key store when that key is available.
 */
public final class InstallationIdStore {


    /**
     * The file name of the file storing the ID.
     */
    private static final String INSTALLATION = "installationNum";

    /**
     * Alias under which getSecretKey looks up the key in the key store.
     */
    private static final String KEY = "fl.install.id.sec.key";

    /**
     * Created on first use by getSecretKey.
     */
    public AlreadyUserHandler keyStoreWrapper = null;

    /**
     * Returns the file that holds the installation id.
     */
    public static File getInstallationFile() {
        // The id file lives at <no-backup dir>/.flurryNoBackup/installationNum.
        StringBuilder sb = new StringBuilder();
        Context appContext = AppContextHolder.appContext;
        File installDirFile;
        // Store the file in the no-backup directory.
        if (SdkVersion.isAtLeast(21)) {
            // API 21 and up has a real no-backup directory; older versions use a "no_backup"
            // folder under the files directory.
            installDirFile = appContext.getNoBackupFilesDir();
        } else {
            String noBackupPath = new StringBuilder().append(appContext.getFilesDir().getPath()).append(File.separator).append("no_backup").toString();
            installDirFile = new File(noBackupPath);
        }
        String flurryDirPath = new StringBuilder().append(installDirFile.getPath()).append(File.separator).append(".flurryNoBackup").toString();
        sb.append(new File(flurryDirPath).getPath());
        sb.append(File.separator);
        sb.append(INSTALLATION);
        return new File(sb.toString());
    }

    /**
     * The store of the installation id file.
     */
    @SuppressWarnings({"WeakerAccess", "unchecked"})
    public ThemeFileLoader<NotYetMemberCoroutine> fileStore = null;

    public byte[] cachedData = null;

    public final SerializerHolder<byte[]> serializer = new SerializerHolder<>(new ByteArraySerializer());

    /**
     * Opens the file store on first use and writes any stored id back again.
     */
    public final void load() {
        // Only the first call opens the store; later calls do nothing, even if that first rewrite
        // failed.
        if (fileStore == null) {
            fileStore = new ThemeFileLoader<>(getInstallationFile(), INSTALLATION, 1, new InstallationIdFactory());
            // Reads whatever is stored before rewriting. Null (no file, no key, failed decryption
            // or any error) means nothing is written back.
            byte[] installationId = decryptInstallationId(getSecretKey());
            if (installationId != null) {
                // Replace the stored id with a freshly written one.
                FileUtils.prepare(getInstallationFile());
                // Rewriting encrypts again with a new IV, or stores the id unencrypted if the key
                // is unavailable now.
                encryptAndStore(installationId);
            }
        }
    }

    /**
     * Stores the installation id, encrypted with a new random IV when a key is available.
     * @param identityBytes installation id bytes.
     * @return whether the id was stored.
     */
    public final boolean encryptAndStore(byte[] identityBytes) {
        try {
            // The directory must exist before the file store writes.
            FileUtils.prepare(getInstallationFile());
            // Encrypt installation id
            SecureRandom secureRandom = new SecureRandom();
            // A new 16-byte IV for every save. It is stored next to the data so
            // decryptInstallationId can reuse it.
            byte[] iv = new byte[16];
            secureRandom.nextBytes(iv);
            IvParameterSpec ivParameter = new IvParameterSpec(iv);
            Key key = getSecretKey();
            byte[] encrypted = null;
            // A null id or a missing key skips encryption, so the id is stored unencrypted.
            if (identityBytes != null && key != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                serializer.serializer.serialize(stream, identityBytes);
                byte[] plain = stream.toByteArray();
                try {
                    // The code of type 2 is saved with the record, so decryption picks the same
                    // transformation.
                    Cipher cipher = Cipher.getInstance(CipherModes.transformation(2));
                    cipher.init(Cipher.ENCRYPT_MODE, key, ivParameter);
                    encrypted = cipher.doFinal(plain);
                } catch (InvalidKeyException | InvalidAlgorithmParameterException | BadPaddingException | IllegalBlockSizeException | NoSuchAlgorithmException | NoSuchPaddingException e) {
                    // Encryption errors are swallowed. encrypted stays null and the unencrypted
                    // fallback is used.
                    e.getMessage();
                }
            }
            NotYetMemberCoroutine idInfo;
            // The fallback keeps the raw bytes with an empty IV and encrypted=false.
            if (encrypted != null) {
                idInfo = new NotYetMemberCoroutine(encrypted, iv, true, AttrType.toCode(2));
            } else {
                // Fallback when there is no id, no key or the encryption failed
                idInfo = new NotYetMemberCoroutine(identityBytes, new byte[0], false, AttrType.toCode(2));
            }
            // Any failure here, including a null fileStore before load(), returns false instead of
            // throwing.
            fileStore.save(idInfo);
            return true;
        } catch (Throwable t) {
            t.getMessage();
            Log.getStackTraceString(t);
            return false;
        }
    }

    /**
     * Reads the stored installation id, decrypting it when it was stored encrypted.
     * @param key The key used to decrypt the id.
     */
    public final byte[] decryptInstallationId(Key key) {
        byte[] identityBytes = null;
        try {
            // If load() has not run, fileStore is null. The exception is caught and null is
            // returned.
            NotYetMemberCoroutine idInfo = fileStore.load();
            if (idInfo != null) {
                if (idInfo.encrypted) {
                    byte[] iv = idInfo.iv;
                    byte[] encrypted = idInfo.data;
                    // Find the cipher type whose code was stored, 1 when none matches.
                    int encryptionType = 1;
                    for (int candidate : AttrType.values(3)) {
                        if (AttrType.toCode(candidate) == idInfo.type) {
                            encryptionType = candidate;
                            break;
                        }
                    }
                    // A record that is missing its IV or data yields null.
                    if (iv != null && encrypted != null) {
                        IvParameterSpec ivInfo = new IvParameterSpec(iv);
                        byte[] plain = null;
                        // With a null key, plain stays null and the method returns null.
                        if (key != null) {
                            try {
                                Cipher cipher = Cipher.getInstance(CipherModes.transformation(encryptionType));
                                cipher.init(Cipher.DECRYPT_MODE, key, ivInfo);
                                plain = cipher.doFinal(encrypted);
                            } catch (InvalidKeyException | InvalidAlgorithmParameterException | BadPaddingException | IllegalBlockSizeException | NoSuchAlgorithmException | NoSuchPaddingException e) {
                                e.getMessage();
                            }
                        }
                        // Must use the same serializer that encryptAndStore used to build the
                        // plaintext.
                        identityBytes = plain != null ? (byte[]) serializer.serializer.deserialize(new ByteArrayInputStream(plain)) : null;
                    }
                } else {
                    // Retrieving Unencrypted Data.
                    identityBytes = idInfo.data;
                }
            }
        } catch (Throwable ignored) {
        }
        // Unencrypted records come back as their raw data. Every failure path comes back as null.
        return identityBytes;
    }

    /**
     * Returns null when the key store is unavailable or the key is missing or cannot be read.
     */
    public final Key getSecretKey() {
        // Create the key store wrapper on first use.
        if (keyStoreWrapper == null) {
            keyStoreWrapper = new AlreadyUserHandler();
        }
        KeyStore keyStore = keyStoreWrapper.keyStore;
        Key secretKey = null;
        if (keyStore != null) {
            try {
                // Looked up with a null password.
                secretKey = keyStore.getKey(KEY, null);
            } catch (KeyStoreException | UnrecoverableKeyException | NoSuchAlgorithmException e) {
                // The key is unavailable.
            }
        }
        return secretKey;
    }

    /**
     * Factory for the file store records. The iteration argument is ignored.
     */
    public static final class InstallationIdFactory implements EventListProvider<NotYetMemberCoroutine> {
        @Override
        public final EventListResult<NotYetMemberCoroutine> create(int iteration) {
            return new NotYetMemberCoroutine.Creator();
        }
    }
}

package promote.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Static config-loading helpers. All state here is process-wide and shared by every caller.
 */
public class ConfigLoader {

    /**
     * Set only by a successful parse in loadConfig. Once non-null, it is returned for the rest of
     * the process.
     */
    public static ConfigBean cachedConfig;
    /**
     * Name of the encrypted config file in the assets.
     */
    public static String assetName = "";
    /**
     * Filled lazily by isPackageInstalled and emptied by clearInstalledPackages. All access locks
     * on this list.
     */
    public static List<String> installedPackages = new ArrayList<String>();

    /**
     * Reads contents of Asset file.
     *
     * @param context
     * @return string with file contents, or empty if no file found
     * @see promote.core.ConfigLoader#assetName
     */
    public static String readAssetText(Context context) {

        String text = "";
        InputStream is = null;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];
        int length;
        try {

            is = context.getAssets().open(assetName);

            while ((length = is.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            // Bytes are decoded only after the whole stream is read, so a multi-byte UTF-8
            // character split across two 1024-byte reads still decodes correctly.
            text = outputStream.toString("UTF-8");

        } catch (FileNotFoundException e) {
            // Config file not found
            text = "";
        } catch (IOException e) {
            e.printStackTrace();
            text = "";
        } finally {
            try {
                outputStream.close();
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return text;
    }

    /**
     * Simple XOR text decrypting with the same key (and algorithm) used to encrypt. Used in
     * combination with readAssetText() method from this class to read
     * the encrypted local config.
     *
     * @param input
     * @param key
     * @return input text unencrypted
     */
    public static String xorDecrypt(String input, String key) {
        // The key repeats over the input. With a 3-char key and a 7-char input, key positions run
        // 0,1,2,0,1,2,0. XOR with the same key twice restores the input, so the same method also
        // encrypts.
        char[] inputCharArray = input.toCharArray();
        char[] keyCharArray = key.toCharArray();

        int currKey = 0;
        for (int i = 0; i < inputCharArray.length; i++) {
            inputCharArray[i] ^= keyCharArray[currKey];
            currKey++;
            if (currKey == keyCharArray.length) {
                currKey = 0;
            }
        }

        return String.valueOf(inputCharArray);
    }

    /**
     * Clears the installed packages cache.
     */
    public static void clearInstalledPackages() {
        synchronized (installedPackages) {
            installedPackages.clear();
        }
    }

    public static void setAssetName(String assetName) {
        ConfigLoader.assetName = assetName;
    }

    /**
     * Cached (perf!) installed packages on the device.
     *
     * @param context
     * @param pkgName
     * @return true if package installed, false otherwise
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {

        synchronized (installedPackages) {

            // lazy load packages
            if (installedPackages.size() == 0) {

                PackageManager pacMan = context.getPackageManager();
                List<PackageInfo> packs = pacMan.getInstalledPackages(0);
                if (packs != null) {
                    for (int i = 0; i < packs.size(); i++) {
                        String pck = packs.get(i).packageName;
                        installedPackages.add(pck);
                    }
                }
            }

            // Reflects the packages present at load time until clearInstalledPackages runs.
            return installedPackages.contains(pkgName);
        }
    }

    /**
     * MD5 hex of the FireBase config name, used as the key to decrypt the local config.
     *
     * @return Md5 string or empty
     */
    public static String getConfigKeyMd5() {
        String md5;
        String password = ConfigApplication.getFireBaseConfigName();

        try {
            // Create MD5 hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(password.getBytes("UTF-8"));
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF maps a negative byte into 0..255, so -1 becomes "ff". Single
                // digits get a leading zero, so 10 becomes "0a" and the 16-byte digest always
                // gives 32 hex chars.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                if (h.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(h);
            }
            md5 = hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            md5 = "";
        } catch (UnsupportedEncodingException e) {
            md5 = "";
        }

        return md5;
    }

    /**
     * Main entrance to load config. Uses the online config first and falls back to the
     * decrypted local config. The parsed result is cached.
     *
     * @param context
     * @return ConfigBean or null, if neither online nor local configuration could be loaded.
     */
    public static ConfigBean loadConfig(Context context) {

        // Once a config has been parsed, neither source is read again.
        if (cachedConfig != null) {
            return cachedConfig;
        }

        String json;

        json = PromoteStore.getWholeOnline(context);

        // The online config always wins. The local asset is read only when the online text is null
        // or empty.
        if (json == null || "".equals(json)) {
            // online not found. load local
            json = readEncryptedConfig(context);

            if (json == null || "".equals(json)) {
                // even local not found
                return null;
            }
        }

        try {
            Gson gson = new Gson();
            // cachedConfig is assigned only when parsing completes. On a parse exception it keeps
            // its previous value and null is returned.
            cachedConfig = gson.fromJson(json, ConfigBean.class);
        } catch (Exception e) {
            return null;
        }

        return cachedConfig;
    }

    /**
     * Read encrypted file content and decrypt it with provided key.
     *
     * @param context
     * @return unencrypted text file.
     */
    public static String readEncryptedConfig(Context context) {
        String encryptConfig;
        String decryptedConfig;

        encryptConfig = ConfigLoader.readAssetText(context);

        // An empty asset yields null, which loadConfig treats the same as "".
        if (encryptConfig == null || "".equals(encryptConfig)) {
            return null;
        }

        // The key is the MD5 hex of the FireBase config name, so changing that name means the
        // asset must be encrypted again with the new key.
        decryptedConfig = xorDecrypt(encryptConfig, getConfigKeyMd5());
        return decryptedConfig;
    }

    /**
     * Helper method to check if a network is available.
     * @param ctx
     * @return true if the active network is available, otherwise false
     */
    public static boolean isNetworkAvailable(Context ctx) {
        // A null context and the absence of an active network both count as unavailable.
        if (ctx != null) {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                return activeNetwork.isAvailable();
            }
        }

        return false;
    }
}

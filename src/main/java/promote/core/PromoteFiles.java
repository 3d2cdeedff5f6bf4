package promote.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class PromoteFiles {
    /**
     * Promote image caching folder
     */
    public static String promoteFolder = "/promote_files/";

    public static String getPromoteDir(Context appContext) {
        // promoteFolder starts and ends with a separator, so callers can append a file name
        // directly.
        return appContext.getApplicationInfo().dataDir + promoteFolder;
    }

    public static void downloadAndSaveImage(Context appContext, String image, String folder, String fileName) {
            byte[] imgBytes = downloadBytes(appContext, image);

            // save only if there is data to work with
            if (imgBytes != null && imgBytes.length != 0) {
                Bitmap bmp = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
                if (bmp != null) {
                    saveBitmapAsPng(bmp, folder, fileName);
                }
            }

    }

    public static void saveBitmapAsPng(Bitmap bmp, String folder, String fileName) {
        FileOutputStream out = null;

        File f = new File(folder);
        if (!f.exists()) {
            f.mkdirs();
        }

        try {
            // A file name that resolves outside the folder, such as "../x.png", is not written.
            if (!isInsideFolder(folder, folder + fileName)) {
                return;
            }
            out = new FileOutputStream(folder + fileName);
            // PNG is lossless, so the quality value 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private static boolean isInsideFolder(String folder, String path) throws IOException {
        String base = new File(folder).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        // The separator is appended so a sibling such as "/data/promote_files2/x" doesn't match
        // the base "/data/promote_files".
        return target.startsWith(base + File.separator);
    }

    /**
     * Checks for named (+ detached with .) image in drawable resources of application
     *
     * @param appContext application context
     * @param fileName   named image, including file extension
     * @return true if image exists in application resources
     */
    public static boolean hasDrawableResource(Context appContext, String fileName) {

        boolean res = false;

        if (fileName != null) {
            if (!"".equals(fileName)) {
                String[] fScope = fileName.split("\\.");
                // Only the text before the first dot is used, so "icon.big.png" looks up "icon".
                // getIdentifier returns 0 when no drawable has that name.
                String drawableResourceName = fScope[0]; // omit .extension
                int id = appContext.getResources().getIdentifier(drawableResourceName, "drawable", appContext.getPackageName());
                if (id != 0) {
                    return true;
                }
            }
        }

        return res;
    }

    /**
     * Checks for image in cache folder.
     *
     * @param folder
     * @param fileName
     * @return true if the cached file exists
     */
    public static boolean promoteFileExists(String folder, String fileName) {
        File tempF = new File(folder + fileName);
        return tempF.exists();
    }

    /**
     * Downloads raw file from provided origin.
     *
     * @param appContext
     * @param origin
     * @return the downloaded bytes, or null if the download failed or the content length is unknown
     */
    public static synchronized byte[] downloadBytes(Context appContext, String origin) {

        URL url = null;
        try {
            url = new URL(origin);
        } catch (MalformedURLException e) {
            return null;
        }

        byte[] data = new byte[0];


        HttpURLConnection imgConn = null;
        InputStream is = null;
        try {
            imgConn = (HttpURLConnection) url.openConnection();
            imgConn.setDoInput(true);
            // Connection attempts give up after 2 seconds.
            imgConn.setConnectTimeout(2000);
            imgConn.connect();


            // Determine the content length
            is = imgConn.getInputStream();
            int length = imgConn.getContentLength(); // -1 ==> no content length known, not used
            // The buffer is sized from Content-Length, so responses without one are rejected.
            if (length == -1) {
                return null;
            }

            // Read in the data
            data = new byte[length];
            byte[] t = new byte[512];
            int pos = 0;
            int n;
            while ((n = is.read(t)) > 0) {
                System.arraycopy(t, 0, data, pos, n);
                pos += n;
            }

            // Nulled after disconnecting so the finally block doesn't disconnect a second time.
            imgConn.disconnect();
            imgConn = null;

        } catch (IOException e) {
            return null;
        } finally {
            if (imgConn != null) {
                imgConn.disconnect();
                imgConn = null;
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return data;
    }
}

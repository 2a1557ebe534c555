package util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Process;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import app.prefs.PrefsStore;
import om.digitalorbits.omanfoodbank.R;

/**
 * Request error text for the screens, and the temporary-file helpers the font loader uses.
 */
public final class AppUtils {

    /**
     * The server's own message (messages.ar or messages.en, by the saved language) when the reply
     * carries one; no_internet when the server could not be reached; otherwise a generic message.
     */
    public static String errorMessage(Context context, VolleyError error) {
        if (error instanceof NoConnectionError || error instanceof TimeoutError) {
            return context.getString(R.string.no_internet);
        }
        if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
            try {
                JSONObject messages = new JSONObject(new String(error.networkResponse.data, StandardCharsets.UTF_8)).optJSONObject("messages");
                if (messages != null) {
                    boolean isArabic = ((String) PrefsStore.get("en", "lang")).equalsIgnoreCase("AR");
                    return messages.optString(isArabic ? "ar" : "en");
                }
            } catch (Exception ignored) {
            }
        }
        return context.getString(R.string.unknownError);
    }

    /** A new file in the cache directory named after this process and thread, or null. */
    public static File createTempFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String prefix = String.format(Locale.ENGLISH, ".font%d-%d-", Process.myPid(), Process.myTid());
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    /** Copies the whole stream into the file; false on any write error. */
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(output);
        }
    }

    /** Copies a raw resource into the file; false when it can't be read or written. */
    public static boolean copyResourceToFile(File file, Resources resources, int id) {
        InputStream input = null;
        try {
            input = resources.openRawResource(id);
            return copyStreamToFile(file, input);
        } catch (Resources.NotFoundException e) {
            return false;
        } finally {
            closeQuietly(input);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}

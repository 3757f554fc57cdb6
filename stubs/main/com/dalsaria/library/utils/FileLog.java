// Stand-in for the maker's FileLog library class (not published).
package com.dalsaria.library.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FileLog {
    private static File logFile;

    private FileLog() {
    }

    public static synchronized void init(Context context) {
        File dir = context.getExternalFilesDir("log");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "log");
        }
        dir.mkdirs();
        logFile = new File(dir, "launcher.log");
    }

    public static synchronized void write(String msg) {
        if (logFile == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(logFile, true), StandardCharsets.UTF_8)) {
            writer.write(time + " " + msg + "\n");
        } catch (IOException e) {
            Log.e("FileLog", "write failed", e);
        }
    }
}

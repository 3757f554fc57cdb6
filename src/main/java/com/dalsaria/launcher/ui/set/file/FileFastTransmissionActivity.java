/*
 * Lists the files in the app's external received directory by name, sorted by path, with an empty
 * view when there are none. The files list and the adapter are filled together, so a row position
 * picks the same index in files. A click opens that file, or shows a toast when nothing can open
 * it; a long press deletes the file and reloads the list. Loading starts only through the
 * permission request callback.
 */
package com.dalsaria.launcher.ui.set.file;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalsaria.launcher.impl.FileOpener;
import com.dalsaria.launcher.impl.PermissionRequester;
import com.dalsaria.launcher.ui.base.BaseActivity;
import com.dblauncher.leshi.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件快传：列出已接收的文件，确认键打开，长按删除。
 */
public class FileFastTransmissionActivity extends BaseActivity {

    private final List<File> files = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, FileFastTransmissionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_fast_transmission);
        ListView listView = (ListView) findViewById(R.id.activity_file_fast_transmission_lv);
        listView.setEmptyView(findViewById(R.id.activity_file_fast_transmission_empty_tv));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (!FileOpener.openFile(files.get(position))) {
                showToast("没有可以打开该文件的应用");
            }
        });
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            if (FileOpener.clearFileAndNotify(this, files.get(position))) {
                loadFiles();
            }
            return true;
        });
        PermissionRequester.requestPermission(this, this::loadFiles);
    }

    private void loadFiles() {
        // getExternalFilesDir returns null when external storage is unavailable, and listFiles
        // returns null on failure; both leave the list empty.
        File dir = getExternalFilesDir("received");
        File[] received = dir == null ? null : dir.listFiles();
        // Both are cleared together so positions stay aligned after a reload.
        files.clear();
        adapter.clear();
        if (received != null) {
            // File sorts by path, so names order lexicographically, for example a.txt before
            // b.pdf.
            Arrays.sort(received);
            for (File file : received) {
                files.add(file);
                adapter.add(file.getName());
            }
        }
    }
}

package com.velrolio.photoframes.lwp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Folder picker: browses from external storage down; the first row chooses the folder shown and
 * returns its path in the "current" extra. Back goes up a level, and from the top cancels.
 */
public class SelectFolder extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Top of the browse; back from here cancels instead of going up.
     */
    private File root;
    private File current;
    private final ArrayList<String> folders = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = Environment.getExternalStorageDirectory();
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, folders);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        setContentView(list);
        show(root);
    }

    // Row 0 is "use this folder"; the sub folders follow by name.
    private void show(File dir) {
        current = dir;
        setTitle(dir.getPath());
        folders.clear();
        // listFiles gives null for a folder that can't be read; then only the "use" row is shown.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory())
                    folders.add(f.getName());
            }
        }
        // Sorted before row 0 goes in, so the "use this folder" label stays first instead of being
        // sorted in among the names.
        Collections.sort(folders);
        folders.add(0, getString(R.string.select_folder_use));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            setResult(RESULT_OK, new Intent().putExtra("current", current.getPath()));
            finish();
        } else {
            // Row 0 is in the list too, so a position indexes folders directly.
            show(new File(current, folders.get(position)));
        }
    }

    @Override
    public void onBackPressed() {
        // Compared by path through File.equals; at the top, back finishes with no result.
        if (current.equals(root))
            super.onBackPressed();
        else
            show(current.getParentFile());
    }
}

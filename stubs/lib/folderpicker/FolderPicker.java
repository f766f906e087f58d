/*
 * Stand-in for lib.folderpicker.FolderPicker (a JitPack library, not served here): starts in the folder
 * given by the "location" extra, lists its sub-folders, goes into one on a tap or up with "..", and
 * returns the shown folder in the "data" extra with RESULT_OK when "Select" is pressed.
 */
package lib.folderpicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FolderPicker extends Activity {

    public static final String PARENT = "..";

    public File current;
    public TextView pathView;
    public ListView listView;
    public Button select;
    public final List<String> entries = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(this);
        select = new Button(this);
        select.setText("Select");
        select.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("data", current.getAbsolutePath()));
            finish();
        });
        listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, entries);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String name = entries.get(position);
            open(PARENT.equals(name) ? current.getParentFile() : new File(current, name));
        });
        root.addView(pathView);
        root.addView(select);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        String location = getIntent().getStringExtra("location");
        File start = location != null ? new File(location) : getExternalFilesDir(null);
        open(start != null && start.isDirectory() ? start : getFilesDir());
    }

    public void open(File folder) {
        if (folder == null || !folder.isDirectory()) {
            return;
        }
        current = folder;
        pathView.setText(folder.getAbsolutePath());
        entries.clear();
        if (folder.getParentFile() != null) {
            entries.add(PARENT);
        }
        File[] children = folder.listFiles(File::isDirectory);
        List<String> names = new ArrayList<>();
        if (children != null) {
            for (File child : children) {
                names.add(child.getName());
            }
        }
        Collections.sort(names);
        entries.addAll(names);
        adapter.notifyDataSetChanged();
    }
}

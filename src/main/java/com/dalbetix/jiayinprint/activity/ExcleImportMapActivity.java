/*
 * Shows the column names passed in as "ExcleImportItem" in a list backed by ExcleImportMapAdapter,
 * next to a parallel list of the same length that starts with one blank string per column.
 * Confirming returns that parallel list as "resultItemList" with result code 1 and closes the
 * screen. The back button closes it without setting a result.
 */
package com.dalbetix.jiayinprint.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbetix.jiayinprint.R;
import com.dalbetix.jiayinprint.adapter.ExcleImportMapAdapter;

import java.util.ArrayList;

public class ExcleImportMapActivity extends AppCompatActivity {
    private ListView listView;
    private ExcleImportMapAdapter excleImportMapAdapter;
    private ArrayList<String> result;
    private Button btback;
    private TextView sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excle_import_map);

        btback = findViewById(R.id.btBack);
        btback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        sure = findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(ExcleImportMapActivity.this, GoodListActivity.class);
                    intent.putStringArrayListExtra("resultItemList", result);
                    // Result code 1 is what the calling screen has to test for; leaving through
                    // the back button hands it no data.
                    setResult(1, intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

         listView = findViewById(R.id.excle_map_list);
        // getStringArrayListExtra returns null when the extra is absent, and the size() call below
        // then throws outside any try, ending onCreate with an exception.
        ArrayList<String> excleItems = getIntent().getStringArrayListExtra("ExcleImportItem");
         result = new ArrayList<>();
        for (int i = 0; i < excleItems.size(); i++) {
            result.add("");
        }
        // The adapter receives result itself, the same list that the confirm click later puts into
        // the intent.
        excleImportMapAdapter = new ExcleImportMapAdapter(ExcleImportMapActivity.this, excleItems, result);
        listView.setAdapter(excleImportMapAdapter);
    }
}

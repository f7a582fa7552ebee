/*
 * Builds a plain ListView in code from the models DebugToolManager returns, shows each model's
 * title, and opens the second page for the tapped item.
 */
package com.xiang.yun.debugtools;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.xiang.yun.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebugToolManager;

/**
 * 调试工具首页：列出 DebugToolManager 里的各项，点一项进入它的二级页
 */
public class DebugToolPageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<DebugModel> models = DebugToolManager.getInstance(this).getModels();
        // Titles are copied in list order, so a row's position is also its index into models.
        List<String> titles = new ArrayList<>();
        for (DebugModel model : models) {
            titles.add(model.getTitle());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        // The model is taken by position from the same list the titles came from.
        listView.setOnItemClickListener((parent, view, position, id) ->
                DebugToolSecondPageActivity.start(this, models.get(position)));
        setContentView(listView);
    }
}

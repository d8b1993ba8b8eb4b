/*
 * Shows a list of records passed in as a JSON array string under the "jsonStr" intent extra. The
 * txt, time and number strings of each object become one BigFarmRecordInfo. WalletRclAdapter then
 * lays these out in a vertical RecyclerView that fills the whole screen.
 */
package org.cocos2dx.javascript.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import org.cocos2dx.javascript.view.BigFarmRecordInfo;
import org.cocos2dx.javascript.view.WalletRclAdapter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<BigFarmRecordInfo> data = new ArrayList<>();
        try {
            JSONArray records = new JSONArray(getIntent().getStringExtra("jsonStr"));
            for (int i = 0; i < records.length(); i++) {
                JSONObject record = records.getJSONObject(i);
                data.add(new BigFarmRecordInfo(record.getString("txt"), record.getString("time"), record.getString("number")));
            }
        } catch (JSONException e) {
            // One bad entry or text that is not JSON empties the whole list, so the screen shows
            // no rows rather than part of the list. For example, "not json" gives zero rows.
            data.clear();
        }
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        WalletRclAdapter adapter = new WalletRclAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setData(data);
        setContentView(recyclerView);
    }
}

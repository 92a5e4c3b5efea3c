/*
 * Shows a title-less list of commercial entries from CommercialAdapter and passes item taps to a
 * CommercialItemClickListener that receives this activity.
 */
package com.valrivex.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.valrivex.R;
import com.valrivex.ui.adapter.CommercialAdapter;

public class CommercialActivity extends Activity {

    private ListView listView;

    public CommercialActivity() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The no-title feature is requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.commercial_main);
        listView = (ListView) findViewById(R.id.lv_commercial);
        listView.setAdapter(new CommercialAdapter(this));
        listView.setOnItemClickListener(new CommercialItemClickListener(this));
    }
}

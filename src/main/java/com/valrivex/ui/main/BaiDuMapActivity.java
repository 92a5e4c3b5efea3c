/*
 * Shows a Baidu map screen and runs a suggestion search for a keyword passed in the launching
 * intent, with results handed to a MapSearchListener. The map manager is stored on the application
 * object and shared. It is created and initialised with the app's map key only when absent,
 * started on create and resume, and stopped on pause.
 */
package com.valrivex.ui.main;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.valrivex.R;
import com.valrivex.app.MapGeneralListener;
import com.valrivex.app.RenmaiApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaiDuMapActivity extends MapActivity {

    public static String keywords[] = new String[0];
    List<Map<String, String>> resultList;
    private String searchKeyword;
    MapView mapView;
    MKSearch search;
    String logTag;

    public BaiDuMapActivity() {
        resultList = new ArrayList<Map<String, String>>();
        searchKeyword = "示例中心";
        mapView = null;
        search = null;
        logTag = "long";
    }

    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }

    public void map_back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.poisearch);
        // The intent must carry extras with a "key" entry, and this value replaces the default
        // keyword set in the constructor.
        searchKeyword = getIntent().getExtras().getString("key");
        RenmaiApp renmaiapplication = (RenmaiApp) getApplication();
        if (renmaiapplication.mapManager == null) {
            renmaiapplication.mapManager = new BMapManager(getApplication());
            renmaiapplication.mapManager.init(renmaiapplication.mapKey, new

                    MapGeneralListener());
        }
        // The shared manager is started before the map activity and the search are bound to it.
        renmaiapplication.mapManager.start();
        super.initMapActivity(renmaiapplication.mapManager);
        mapView = (MapView) findViewById(R.id.bmapView);
        mapView.setBuiltInZoomControls(true);
        mapView.setDrawOverlayWhenZooming(true);
        // Search results go to the listener, which is given this activity so it can update the
        // map.
        search = new MKSearch();
        search.init(renmaiapplication.mapManager, new MapSearchListener(this));
        search.suggestionSearch(searchKeyword);
    }

    @Override
    protected void onPause() {
        RenmaiApp renmaiapplication = (RenmaiApp) getApplication();
        renmaiapplication.mapManager.stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        RenmaiApp renmaiapplication = (RenmaiApp) getApplication();
        renmaiapplication.mapManager.start();
        super.onResume();
    }
}

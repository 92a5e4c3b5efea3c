package com.valrivex.app;

import com.baidu.mapapi.MKGeneralListener;

/**
 * Listener given to BMapManager.init; the map SDK's network and key reports are ignored.
 */
public class MapGeneralListener implements MKGeneralListener {
	public void onGetNetworkState(int error) {
	}

	public void onGetPermissionState(int error) {
	}
}

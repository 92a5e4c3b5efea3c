// Stand-in for the old Baidu map SDK's MKGeneralListener: the stand-in manager never reports network or key state, so it has no callbacks.
package com.baidu.mapapi;

public interface MKGeneralListener {
}

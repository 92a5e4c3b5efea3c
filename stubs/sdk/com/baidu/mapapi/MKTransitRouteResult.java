// Stand-in for the old Baidu map SDK's MKTransitRouteResult: a result type the app's listener names; the stand-in search never makes one.
package com.baidu.mapapi;

public class MKTransitRouteResult {
}

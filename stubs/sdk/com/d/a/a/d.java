// Stand-in for the Sina weibo SDK's WeiboException under its renamed name (com.d.a.a.d); the stand-in never raises it.
package com.d.a.a;

public class d extends Exception {
}

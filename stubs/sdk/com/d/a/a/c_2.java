// Stand-in for the Sina weibo SDK's WeiboDialogError under its renamed name (com.d.a.a.c_2); the stand-in never raises it.
package com.d.a.a;

public class c_2 extends Exception {
}

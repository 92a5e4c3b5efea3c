// Stand-in for the Baidu location SDK's BDLocationListener under its renamed name (com.baidu.location.c_2).
package com.baidu.location;

public interface c_2 {
	void a(a_2 location);

	void b(a_2 location);
}

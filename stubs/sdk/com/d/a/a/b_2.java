// Stand-in for the Sina weibo SDK's WeiboAuthListener under its renamed name (com.d.a.a.b_2).
package com.d.a.a;

import android.os.Bundle;

public interface b_2 {
	/** Cancelled. */
	void a();

	/** Completed, with access_token, expires_in and uid. */
	void a(Bundle values);

	void a(c_2 error);

	void a(d exception);
}

package com.valrivex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.valrivex.ui.login.LoginActivity;
import com.valrivex.ui.login.WelcomeActivity;
import com.valrivex.ui.main.MainRenmaiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginTest extends AppTest {
	@Test
	public void registeredUserLogsInFromTheLauncher() {
		server.state.newUser("13800000001", "secret", "张三");
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		waitUntil("the failure dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(0);
		LoginActivity login = next(welcome, LoginActivity.class);
		((EditText) login.findViewById(R.id.login_uname)).setText("13800000001");
		((EditText) login.findViewById(R.id.login_password)).setText("secret");
		login.findViewById(R.id.login_btn).performClick();
		WelcomeActivity again = next(login, WelcomeActivity.class);
		MainRenmaiActivity main = next(again, MainRenmaiActivity.class);
		assertEquals("张三", com.valrivex.ui.login.LoginUserHolder.getCurrentUser().getUname());
	}
}

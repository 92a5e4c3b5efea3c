package com.valrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valrivex.db.bean.Area;
import com.valrivex.db.bean.Industry;
import com.valrivex.db.dao2.IndustryAreaService;
import com.valrivex.db.dao2.LoginUserService;
import com.valrivex.ui.login.LoginActivity;
import com.valrivex.ui.main.MainRenmaiActivity;
import com.valrivex.utils.AppUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class DataTest extends AppTest {
	private static List<String> names(List<?> items) {
		List<String> names = new ArrayList<String>();
		for (Object item : items) {
			names.add(item instanceof Industry ? ((Industry) item).getName() : ((Area) item).getTitle());
		}
		return names;
	}

	@Test
	public void industriesAndAreasComeFromTheBundledDatabase() {
		Context context = RuntimeEnvironment.getApplication();
		List<?> industries = IndustryAreaService.getIndustries(context);
		assertEquals("[互联网, 金融, 制造业, 教育]", names(industries).toString());
		assertEquals("[软件, 电子商务, 网络游戏]", names(((Industry) industries.get(0)).getSub()).toString());
		List<?> provinces = IndustryAreaService.getAreas(context);
		assertEquals(5, provinces.size());
		assertEquals("[广州, 深圳, 珠海]", names(((Area) provinces.get(2)).getSubAreas()).toString());
		assertEquals("[深圳]", names(IndustryAreaService.getAreasByName(context, "深")).toString());
	}

	@Test
	public void aSecondLoginInOneProcessOpensTheNewUsersDatabase() {
		Context context = RuntimeEnvironment.getApplication();
		MainRenmaiActivity main = logIn("13800000011", "甲");
		runLettingTheAppExit(() -> AppUtils.logout(main));
		next(main, LoginActivity.class);
		logIn("13800000012", "乙");
		assertEquals("乙", LoginUserService.getLoginUser(context).getUname());
		int first = server.state.find("13800000011").uid, second = server.state.find("13800000012").uid;
		assertTrue(context.getDatabasePath("renmai_" + first + ".db").exists());
		assertTrue(context.getDatabasePath("renmai_" + second + ".db").exists());
	}
}

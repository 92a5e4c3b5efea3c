package com.valrivex;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.valrivex.db.bean.Area;
import com.valrivex.db.bean.Industry;
import com.valrivex.db.dao2.IndustryAreaService;
import com.valrivex.db.dao2.LoginUserService;
import com.valrivex.db.bean.LoginUser;
import com.valrivex.db.impl.DBHelper;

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

	private static LoginUser user(int uid, String name) {
		LoginUser user = new LoginUser();
		user.setUid(uid);
		user.setUname(name);
		return user;
	}

	@Test
	public void eachLoginSavesToAndReadsFromItsUsersDatabase() {
		Context context = RuntimeEnvironment.getApplication();
		// As WelcomeHandler does at each login: name the user's database, then save the user.
		DBHelper.DATABASE_NAME = "renmai_11.db";
		LoginUserService.saveLoginUser(context, user(11, "甲"));
		DBHelper.DATABASE_NAME = "renmai_12.db";
		LoginUserService.saveLoginUser(context, user(12, "乙"));
		assertEquals("乙", LoginUserService.getLoginUser(context).getUname());
		DBHelper.DATABASE_NAME = "renmai_11.db";
		assertEquals("甲", LoginUserService.getLoginUser(context).getUname());
	}
}

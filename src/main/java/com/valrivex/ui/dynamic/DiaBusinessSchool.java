package com.valrivex.ui.dynamic;

import com.valrivex.R;
import com.valrivex.ui.login.AgreementActivity;

/**
 * 商学院，由广告打开（动态首页的广告和活动页 module 为 event 的广告）：与使用协议一样的静态页
 */
public class DiaBusinessSchool extends AgreementActivity {

	public DiaBusinessSchool() {
		super(R.layout.dia_business_school, "商学院");
	}
}

/*
 * Loads and saves the login user with its education, career and keyword lists, and keeps a static
 * currentUser cache. The cache is dropped whenever DBHelper.switchDatabase returns true for the
 * context; otherwise the first load is reused by later calls. Saving replaces all stored keywords
 * with the user's list and sets the token to the device's ANDROID_ID. It then writes careers and
 * educations before the user row. saveLoginUser does not set currentUser, so without a database
 * switch getLoginUser keeps returning the object cached earlier.
 */
package com.valrivex.db.dao2;

import android.content.Context;
import android.provider.Settings;

import com.valrivex.db.bean.KeyWord;
import com.valrivex.db.bean.LoginUser;
import com.valrivex.db.dao.KeyWordManager;
import com.valrivex.db.dao.LoginUserCareerManager;
import com.valrivex.db.dao.LoginUserEduDao;
import com.valrivex.db.dao.LoginUserManager;
import com.valrivex.db.impl.DBHelper;
import com.valrivex.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Login User Service
 */
public class LoginUserService {
	
	/**
	 * Public and static, so any caller can read or replace it; null makes the next getLoginUser
	 * rebuild the user from the database.
	 */
	public static LoginUser currentUser;

	public static LoginUser getLoginUser(Context context) {
		if (DBHelper.switchDatabase(context)) {
			currentUser = null;
		}
		if (null == currentUser) {
			List userEdus = new ArrayList();
			List userCareers = new ArrayList();
			ArrayList userKeyWords = new ArrayList();
			
			LoginUser loginUser = new LoginUser();
			LoginUserManager lm = new LoginUserManager(context);
			// With no stored user an empty LoginUser is used, and its uid still drives the
			// education and career lookups. When a row exists, findAll runs twice: once for the
			// count and once for the first element.
			if (lm.findAll().size() > 0) {
				loginUser = (LoginUser) lm.findAll().get(0);
			}
			
			AppUtils.logDebugLabeled("long", "loginUserloginUserloginUserloginUser", loginUser);
			
			LoginUserEduDao edutDao = new LoginUserEduDao(context);
			LoginUserCareerManager careerDao = new LoginUserCareerManager(context);
			KeyWordManager keyDao = new KeyWordManager(context);
			
			userEdus = edutDao.findByUid(loginUser.getUid());
			userCareers = careerDao.findByUid(loginUser.getUid());
			// Keywords are all stored keywords, not filtered by uid. The lists created above are
			// replaced by these query results.
			userKeyWords = keyDao.findAll();
			
			loginUser.setLoginUserCareers(userCareers);
			loginUser.setLoginUserEdus(userEdus);
			loginUser.setKeyWords(userKeyWords);
			
			currentUser =  loginUser;
			
		}
		
		return currentUser;
		
		
	}
	
	public static void saveLoginUser(Context context, LoginUser loginUser) {
		if (DBHelper.switchDatabase(context)) {
			currentUser = null;
		}
		LoginUserManager lm = new LoginUserManager(context);
		
		List<KeyWord> keywords = loginUser.getKeyWords();
		// The cast requires getKeyWords to return an ArrayList.
		ArrayList<KeyWord> newKeywords = (ArrayList<KeyWord>) keywords;
		
		// All keywords of every type are cleared first, so subscription keywords saved through
		// KeyWordService are gone unless they are in the user's list.
		KeyWordService.clearKeyWords(context);
		KeyWordService.saveKeyWords(context, newKeywords);
		
		//***************************存token
		loginUser.setToken(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		
		LoginUserEduDao edutDao = new LoginUserEduDao(context);
		LoginUserCareerManager careerDao = new LoginUserCareerManager(context);
		
		careerDao.saveAll(loginUser.getLoginUserCareers());
		edutDao.saveAll(loginUser.getLoginUserEdus());
		
		// The user row is written last, after its careers and educations.
		lm.saveUser(loginUser);
		
	}
	
	

}

/*
 * Turns strings into sort and search keys with pinyin4j: getFirstLetter builds a key from the
 * first character only, and getPinyin maps each character above U+0080 to the initial of its
 * uppercase toneless pinyin while keeping other characters. Both treat null input as "@".
 */
package com.valrivex.utils;

import android.annotation.SuppressLint;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

@SuppressLint("DefaultLocale")
public class PinyinUtils {
	@SuppressLint("DefaultLocale")
	public static String getFirstLetter(String chineseStr){
		// Leading whitespace is trimmed, so "  Bob" gives "b"; an empty or blank string gives "".
		chineseStr = (chineseStr ==null)?"@":chineseStr;
		String pinyinStr = "";
		char[] nameChar = chineseStr.trim().toCharArray();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// WITH_V writes ü as v, e.g. 绿 gives "lv".
		defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
		if(nameChar != null && nameChar.length > 0){
			if ((nameChar[0] >= 'a' && nameChar[0] <= 'z')
                    || (nameChar[0] >= 'A' && nameChar[0] <= 'Z')){
                pinyinStr = (String.valueOf(nameChar[0])).toLowerCase();
            }else{
				try {
					// For a Han character in U+4E00 to U+9FA5 the whole first-listed reading is
					// returned, not one letter, e.g. "张三" gives "zhang"; other characters come
					// back unchanged, so "3a" gives "3".
					if (Character.toString(nameChar[0]).matches("[\\u4E00-\\u9FA5]+")) {
						// 提取汉字的首字母
						String[] stringArray = PinyinHelper.toHanyuPinyinStringArray(nameChar[0], defaultFormat);
						pinyinStr += stringArray[0];
					} else {
						// 非汉字
						pinyinStr += Character.toString(nameChar[0]);
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			}
		}
		return pinyinStr;
	}
	
	public static String getPinyin(String inputString) {
		inputString = (inputString==null)?"@":inputString;
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();  
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);  
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);  
        char[] input = inputString.toCharArray();  
        String output = "";  
  
        for (int i = 0; i < input.length; i++) {  
            // 非ASCII字符取拼音首字母,失败时跳过该字符
            if (input[i] > '\u0080') {  
                try {  
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(  
                            input[i], format);  
                    output += temp[0].charAt(0);  
                } catch (Exception e) {  
                    e.printStackTrace();  
                }  
            } else {  
                output += java.lang.Character.toString(input[i]);  
            }  
        }  
  
        return output;  
    }
}

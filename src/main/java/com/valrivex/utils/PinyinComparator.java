/*
 * Orders strings by PinyinUtils.getFirstLetter keys; null becomes "#", which sorts before letters
 * and digits, and non-String arguments throw ClassCastException.
 */
package com.valrivex.utils;

import java.util.Comparator;

public class PinyinComparator implements Comparator<Object>{

	@Override
	public int compare(Object o1, Object o2) {
		if(o2 == null){
        	o2 = "#";
        }
        if(o1 == null){
        	o1 = "#";
        }

		String py1 = PinyinUtils.getFirstLetter((String)o1);
		String py2 = PinyinUtils.getFirstLetter((String)o2);
		return py1.compareTo(py2);
	}

}

package com.valrivex.utils;

import com.valrivex.R;

/**
 * Emoji tables. Chat: three pages of 24 codes f000-f071, each name the code in brackets (the
 * brackets are dropped when the code is typed). Posts: 41 faces, 24 on the first page
 * (faceImageIds/faceNames) and 17 on the second (faceSizes/faceCodes), each name inserted whole
 * and drawn through SmileyMap.
 */
public class EmojiResources {

	public static final int[] imageIds0 = {
			R.drawable.f000, R.drawable.f001, R.drawable.f002, R.drawable.f003,
			R.drawable.f004, R.drawable.f005, R.drawable.f006, R.drawable.f007,
			R.drawable.f008, R.drawable.f009, R.drawable.f010, R.drawable.f011,
			R.drawable.f012, R.drawable.f013, R.drawable.f014, R.drawable.f015,
			R.drawable.f016, R.drawable.f017, R.drawable.f018, R.drawable.f019,
			R.drawable.f020, R.drawable.f021, R.drawable.f022, R.drawable.f023 };

	public static final String[] imageNames0 = {
			"[f000]", "[f001]", "[f002]", "[f003]", "[f004]", "[f005]",
			"[f006]", "[f007]", "[f008]", "[f009]", "[f010]", "[f011]",
			"[f012]", "[f013]", "[f014]", "[f015]", "[f016]", "[f017]",
			"[f018]", "[f019]", "[f020]", "[f021]", "[f022]", "[f023]" };

	public static final int[] imageIds1 = {
			R.drawable.f024, R.drawable.f025, R.drawable.f026, R.drawable.f027,
			R.drawable.f028, R.drawable.f029, R.drawable.f030, R.drawable.f031,
			R.drawable.f032, R.drawable.f033, R.drawable.f034, R.drawable.f035,
			R.drawable.f036, R.drawable.f037, R.drawable.f038, R.drawable.f039,
			R.drawable.f040, R.drawable.f041, R.drawable.f042, R.drawable.f043,
			R.drawable.f044, R.drawable.f045, R.drawable.f046, R.drawable.f047 };

	public static final String[] imageNames1 = {
			"[f024]", "[f025]", "[f026]", "[f027]", "[f028]", "[f029]",
			"[f030]", "[f031]", "[f032]", "[f033]", "[f034]", "[f035]",
			"[f036]", "[f037]", "[f038]", "[f039]", "[f040]", "[f041]",
			"[f042]", "[f043]", "[f044]", "[f045]", "[f046]", "[f047]" };

	public static final int[] imageIds2 = {
			R.drawable.f048, R.drawable.f049, R.drawable.f050, R.drawable.f051,
			R.drawable.f052, R.drawable.f053, R.drawable.f054, R.drawable.f055,
			R.drawable.f056, R.drawable.f057, R.drawable.f058, R.drawable.f059,
			R.drawable.f060, R.drawable.f061, R.drawable.f062, R.drawable.f063,
			R.drawable.f064, R.drawable.f065, R.drawable.f066, R.drawable.f067,
			R.drawable.f068, R.drawable.f069, R.drawable.f070, R.drawable.f071 };

	public static final String[] imageNames2 = {
			"[f048]", "[f049]", "[f050]", "[f051]", "[f052]", "[f053]",
			"[f054]", "[f055]", "[f056]", "[f057]", "[f058]", "[f059]",
			"[f060]", "[f061]", "[f062]", "[f063]", "[f064]", "[f065]",
			"[f066]", "[f067]", "[f068]", "[f069]", "[f070]", "[f071]" };

	public static final int[] faceImageIds = {
			R.drawable.face_badsmile, R.drawable.face_beer, R.drawable.face_biggrin, R.drawable.face_cake,
			R.drawable.face_call, R.drawable.face_ch, R.drawable.face_cry, R.drawable.face_fd,
			R.drawable.face_fendou, R.drawable.face_funk, R.drawable.face_ha, R.drawable.face_handshake,
			R.drawable.face_huffy, R.drawable.face_hug, R.drawable.face_jiujie, R.drawable.face_kiss,
			R.drawable.face_ku, R.drawable.face_kx, R.drawable.face_lol, R.drawable.face_loveliness,
			R.drawable.face_mad, R.drawable.face_moon, R.drawable.face_ng, R.drawable.face_nu };

	public static final String[] faceNames = {
			"[badsmile]", "[beer]", "[biggrin]", "[cake]", "[call]", "[ch]",
			"[cry]", "[fd]", "[fendou]", "[funk]", "[ha]", "[handshake]",
			"[huffy]", "[hug]", "[jiujie]", "[kiss]", "[ku]", "[kx]",
			"[lol]", "[loveliness]", "[mad]", "[moon]", "[ng]", "[nu]" };

	public static final int[] faceSizes = {
			R.drawable.face_ok, R.drawable.face_pig, R.drawable.face_sad, R.drawable.face_shuai,
			R.drawable.face_shy, R.drawable.face_smile, R.drawable.face_sweat, R.drawable.face_tiaoxi,
			R.drawable.face_time, R.drawable.face_titter, R.drawable.face_tongue, R.drawable.face_victory,
			R.drawable.face_wl, R.drawable.face_yiwen, R.drawable.face_yl, R.drawable.face_ym,
			R.drawable.face_yun };

	public static final String[] faceCodes = {
			"[ok]", "[pig]", "[sad]", "[shuai]", "[shy]", "[smile]",
			"[sweat]", "[tiaoxi]", "[time]", "[titter]", "[tongue]", "[victory]",
			"[wl]", "[yiwen]", "[yl]", "[ym]", "[yun]" };
}

/*
 * Holds one push notification's text, its kind, a business id and how it opens.
 */
package com.dalreno.molyo.bean;

public class PushData {

	public String title;
	public String content;
	public PushDataType type;
	public String bId;
	public OpenType openType;
	public String url;
	
	public static enum OpenType{
		a,
		w;
	}

	public static enum PushDataType{
		notice,
		resp,
		letter,
		shop,
		article,
		subj,
		exp,
		active,
		other;
	}

	/**
	 * Splits the push types into those that need a signed-in user and those that do not; each of
	 * the nine PushDataType constants appears in exactly one array.
	 */
	public static PushDataType[] loginNeededTypes = {PushDataType.notice,PushDataType.resp,PushDataType.letter};
	public static PushDataType[] loginNotNeededTypes = {PushDataType.shop,PushDataType.article,PushDataType.subj,PushDataType.exp,PushDataType.active,PushDataType.other};
}

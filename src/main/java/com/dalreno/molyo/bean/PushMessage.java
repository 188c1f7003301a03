/*
 * Holds the types of the in-app message center: push settings, unread counters per message kind,
 * and two message records, notices and comments. Both records name their source with a parent
 * event type (experience, active, shop or member) plus a businessId. A notice adds its own event
 * type (praise, response or attention), while a comment adds responseType, which tells a comment
 * from a reply.
 */
package com.dalreno.molyo.bean;

public class PushMessage {

	public static class PushSetting {
		public boolean attention;
		public boolean official;
		public boolean letter;
		public boolean comment;
		public boolean praise;
		public boolean receive; //是否接受推送
		public String startTime;
		public int sustain;
	}

	public static class MsgUnreadCount {
		public int privateLetterCount;
		public int responseCount;
		public int noticeCount;
	}

	public static enum MsgNoticeParentEventType {
		experience,
		active,
		shop,
		member;
	}

	public static enum MsgNoticeEventType {
		praise,
		response,
		attention;
	}

	public static class MsgNotice {
		public String title;
		public MsgNoticeParentEventType parentEventType;
		public String businessId;
		public String eventId;
		public MsgNoticeEventType eventType;
		public String createTime;
		public boolean isRead;
		public String nickName;
		public String objId;
		public String objPic;
		public String img;
		public String descr;
	}

	public static class MsgComment {
		public String title;
		public MsgNoticeParentEventType parentEventType;
		public String businessId;
		public String objId;
		public String responseId;
		public String createTime;
		public boolean isRead;
		public String nickName;
		public String objPic;
		public MsgCommentEventType responseType;
		public String responseDescr;
		public String descr;
		public String eventId;
		public String img;
	}

	public static enum MsgType{
		notice,
		response;
	}

	public static enum MsgCommentEventType{
		comment,
		reply;
	}
}

/*
 * Holds one event read from the server, with nested types for its open times, photo wall images,
 * interested users, comments and a joined-event summary. getFormattedOpenTime chooses the time
 * text. It matches dateType against each ActiveOpenTimeType stringValue, returns the
 * server-prepared dateTimeParse for the one-day, multi-day and weekly types, and formats the times
 * array through ActiveOpenTime.toString for custom. enableFlag is private and read only by
 * isExpired, where 1 means past and any other value, 0 included, means current.
 */
package com.dalreno.molyo.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class Active implements Serializable {
	public String id;
	public String title;
	public String img;
	public String address;
	public String desc;
	public ActiveImage[] photoWall;
	public String sponsorId;
	public String sponsorName;
	public String type;
	public String dateType;
	public String dateTimeParse;
	//<b>活动时间</b>
	public ActiveOpenTime[] times;
	//<b>经度</b>
	public double longitude;
	//<b>纬度</b>
	public double latitude;
	public String cost;
	//<b>是否关注</b>
	public boolean isInterest;
	//"是否过期 0 未过期、1 过往活动"
	private int enableFlag;

	public int interestCount;
	public List<ActiveJoiner> interestUser;
	
	public boolean isExpired(){
		return enableFlag == 1;
	}
	
	public boolean isInterested() {
		return isInterest;
	}

	/**
	 * A null or empty id, or a null or empty title, makes the event count as empty, so a record
	 * with an id but no title is still empty.
	 */
	public boolean isEmpty() {
		return TextUtils.isEmpty(id) || TextUtils.isEmpty(title);
	}
	
	/**
	 * use ActiveOpenTimeType and ActiveOpenTime[]
	 */
	public String getFormattedOpenTime() {
		ActiveOpenTimeType type = null;
		String formattedOpenTime = null;
		if(dateType != null) {
			for(ActiveOpenTimeType temp : ActiveOpenTimeType.values()){
				if(temp.stringValue.equals(dateType)){
					type = temp;
					break;
				}
			}
		}
		// A null or unmatched dateType falls back to custom, so the times array is formatted; e.g.
		// dateType "3" and "9" both reach ActiveOpenTime.toString.
		if(type == null) {
			type = ActiveOpenTimeType.type_custom;
		}
		
		switch (type) {
		case type_one_day:
		case type_multiple_days:
		case type_weekly:
			formattedOpenTime = dateTimeParse;
			break;
		case type_custom:
			formattedOpenTime = ActiveOpenTime.toString(times);
			break;
		default:
			formattedOpenTime = ActiveOpenTime.toString(times);
			break;
		}
		return formattedOpenTime;
	}
	
	public static class ActiveCommentResponse implements Serializable {
		public String id;
	}

	public static class ActiveOpenTime implements Serializable {
		public ActiveOpenTime(String startDate,String endDate,String startTime,String endTime){
			this.startDate = startDate;
			this.endDate = endDate;
			this.startTime = startTime;
			this.endTime = endTime;
		}
		public String startDate;
		public String endDate;
		public String startTime;
		public String endTime;
		
		/**
		 * Returns a fixed placeholder text for a null or empty array; otherwise one line per
		 * entry, joined by newlines with none after the last. E.g. entries (A, A, 09:00, 10:00)
		 * and (A, B, 13:00, 15:00) give "A 09:00-10:00" and then "A至B 13:00-15:00" on the next
		 * line.
		 */
		public static String toString(ActiveOpenTime[] times) {
			String formattedOpenTime = "暂无活动时间信息";
				if(times != null && times.length > 0) {
					StringBuffer buffer = new StringBuffer();
					for(int i=0; i<times.length; i++) {
						ActiveOpenTime time = times[i];
						buffer.append(time.startDate);
						if(!time.startDate.equals(time.endDate)) {
							buffer.append("至");
							buffer.append(time.endDate);
						}
						buffer.append(" ");
						buffer.append(time.startTime);
						buffer.append("-");
						buffer.append(time.endTime);
						if(times.length != 1) {
							if(i<times.length-1) {
								buffer.append("\n");
							}
						}
					}
					formattedOpenTime = buffer.toString();
				}
			return formattedOpenTime;
		}
	}
	
	/**
	 * Not static, so an instance is tied to an enclosing Active; here isOwn is an int flag.
	 */
	public class ActiveComment implements Serializable {
		public String id;
		public String userId;
		public String userImg;
		public String userName;
		public String beReplyUserId;
		public String beReplyUserName;
		public String desc;
		public String createTime;
		public String businessId;
		public int isOwn;
	}

	public static class ActiveImage implements Serializable {
		public String bImg;
		public String mImg;
	}
	
	public static class ActiveJoiner implements Serializable {
		public String img;
		public String userId;
		public String nickName;
	}
	
	public class JoinedActive implements Serializable {
		public String id;
		public String title;
		public String img;
		private int enableFlag;
		public boolean isExpired(){
			return enableFlag == 1;
		}
	}
	
	public enum ActiveOpenTimeType {
		type_one_day("0"),
		type_multiple_days("1"),
		type_weekly("2"),
		type_custom("3");
		public String stringValue;
		
		ActiveOpenTimeType(String stringValue) {
			this.stringValue = stringValue;
		}
	}
}

/*
 * Describes one activity event, with its event type, the kind of object it concerns and extra
 * counts in TrendData. getIntType maps a few event combinations onto the TYPE_ constants.
 */
package com.dalreno.molyo.bean;

/**
 * 用来显示体验等的相关动态
 */
public class Trend {
	//enum 类型 事件
	public TrendEventType eventType;

	public String eventId;
	public String createTime;
	public String objId;
	public String objPic;
	public String nickName;
	public String img;

	/**关联对象的描述信息**/
	public String descr;
	public String title;

	public String businessId;
	public TrendData data;
	//enum 类型
	public TrendObjectType parentEventType;

	public static enum TrendObjectType{member,shop,experience,active};

	public static enum TrendEventType{publish,like,attendtion,praise};

	public static class TrendData{
		public int praiseCount;
		public int responseCount;
		public boolean isPraise;
		public String time;
		public String address;
		public String category;

		public String locationName;
		public String locationSource;
		public String locationId;
		
		public boolean isPraise() {
			return isPraise;
		}

		public void setIsPraise(boolean isPraise) {
			this.isPraise = isPraise;
		}
	}

	/**
	 * These are the only values getIntType returns besides -1, and TYPE_COUNT is how many of them
	 * there are.
	 */
	public static final int TYPE_ONE_MEMBER_PUBLISH_ONE_EXPERIENCE = 0;
	public static final int TYPE_ONE_SHOP_PUBLISH_ONE_ACTIVE = 1;

	public static final int TYPE_COUNT = 2;

	/**
	 * Only publish events whose parent is active or experience map to a type. For example, a like
	 * event gives -1, and a publish with parent shop also falls through the switch to -1.
	 */
	public int getIntType() {
		if (eventType == TrendEventType.publish && parentEventType != null) {
			// A null parentEventType is not switched on, since that would throw
			// NullPointerException.
			switch (parentEventType){
				case active:
					return TYPE_ONE_SHOP_PUBLISH_ONE_ACTIVE;
				case experience:
					return TYPE_ONE_MEMBER_PUBLISH_ONE_EXPERIENCE;
			}
		}

		return -1;

	}
}

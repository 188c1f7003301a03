/*
 * Holds one experience post with its author, shop, images and counters, plus a like-result
 * callback, a new-post result and a comment type. Praise state is kept in two private flags.
 * isPraise reports true if either is set, and setIsPraise writes both so they agree after a local
 * change.
 */
package com.dalreno.molyo.bean;

import java.io.Serializable;

public class Experience implements Serializable{
	
	public String id;
	public String title;
	public String img;
	public String[] imgs;
	public String desc;
	public String cover;
	public String sourceType;
	public String userId;
	public String userName;
	public String userImg;
	public String shopName;
	public String shopId;
	public String createTime;
	private boolean isLike;
	private boolean isPraise;//是否点赞
	public int praiseCount;//赞数
	public int resCount;
	public boolean isCollect;//是否收藏
	public String infoUrl;
	
	public boolean isPraise(){
		return isPraise || isLike;
	}
	
	// sets both praise flags, either of which isPraise() reports
	public void setIsPraise(boolean isPraise){
		this.isLike = isPraise;
		this.isPraise = isPraise;
	}

	@Override
	public String toString() {
		return "Experience{" +
				"title='" + title + '\'' +
				", desc='" + desc + '\'' +
				", userName='" + userName + '\'' +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Experience that = (Experience) o;

		if (id != null ? !id.equals(that.id) : that.id != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}

	public interface LikeResultListener {
		public void onGetLikeResult(boolean isLike);
		public void onSuccessOrFail();
	}

	public static class NewExpeResult {
		public String expId;
	}

	/**
	 * Inner, not static, so it needs an enclosing Experience; unlike Active's comment type, isOwn
	 * here is a boolean.
	 */
	public class ExperienceComment {

		public String id;
		public String userId;
		public String userImg;
		public String userName;

		public String beReplyUserId;
		public String beReplyUserName;

		public String desc;
		public String createTime;

		public String businessId;
		public boolean isOwn;

	}
}

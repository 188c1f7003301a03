/*
 * Holds a user's profile, with an int attention flag read and written through boolean accessors.
 * Two nested shapes for fans and followed users each convert into Shop.FollowerOrJoiner.
 */
package com.dalreno.molyo.bean;

public class User {
	public String userId;
	public String img;// 头像
	public String sex;
	public String birth;// 生日
	public String name;// 真实姓名
	public String desc;// 简介
	public String nickName;// 昵称
	public String city;// 所在城市
	public String email;
	public String mobile;
	public String[] tags;// 标签

    public int attentionCount;
    public int fansCount;
    public int expCount; // 体验数量
	/**
	 * Only 1 means attention; isAttention() and setIsAttention convert it to and from a boolean.
	 */
	public int isAttention; // server field
	public String bImg;
	/**是否设置密码**/
	public boolean isSetPassword;


	public boolean isAttention() {
		return isAttention == 1;
	}

	public void setIsAttention(boolean isAttention) {
		// Writes 1 or 0, so a value set here reads back the same through isAttention().
		this.isAttention = isAttention ? 1 : 0;
	}
	public static class FansUser {
		public String attentionedUserId;
		public String nickName;
		public String img;
		public String desc;

		public boolean isAttention() {
			return isAttention;
		}

		public void setIsAttention(boolean isAttention) {
			this.isAttention = isAttention;
		}

		public boolean isAttention;

		public Shop.FollowerOrJoiner toFollowerOrJoiner() {
			// The id passed on is attentionedUserId.
			return new Shop.FollowerOrJoiner(attentionedUserId, img, nickName, isAttention);
		}

	}

	public static class FollowedUser {
		public String attentionUserId;
		public String nickName;
		public String img;
		public String desc;

		public boolean isAttention() {
			return isAttention;
		}

		public void setIsAttention(boolean isAttention) {
			this.isAttention = isAttention;
		}

		public boolean isAttention;

		public Shop.FollowerOrJoiner toFollowerOrJoiner() {
			// Unlike FansUser, this passes on attentionUserId as the follower's id.
			return new Shop.FollowerOrJoiner(attentionUserId, img, nickName, isAttention);
		}

	}

}

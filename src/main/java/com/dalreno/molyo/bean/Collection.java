/*
 * Holds the paged reply of a user's collections: one page carries its counters plus separate lists
 * of subjects, articles and experiences. All four nested classes are inner, not static, so
 * creating one by hand needs an enclosing Collection instance.
 */
package com.dalreno.molyo.bean;

import java.util.ArrayList;

public class Collection {
	public class CollectionPagedResult {
		public int totalRecords;
		public int currentPage;
		public int totalPages;
		public ArrayList<CollectionSubject> subjectList;
		public ArrayList<CollectionArticle> articleList;
		public ArrayList<CollectionExperience> expList;
	}
	
	public class CollectionSubject {
		public String subId;
		public String title;
		public String subTitle;
		public String tag;
		public String img;
		public boolean isNew;
		public String createTime;
		public String nickName;
		

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			CollectionSubject that = (CollectionSubject) o;

			if (subId != null ? !subId.equals(that.subId) : that.subId != null) return false;

			return true;
		}

		@Override
		public int hashCode() {
			return subId != null ? subId.hashCode() : 0;
		}
	}
	
	public class CollectionArticle {
		public String articleId;
		public String title;
		public String descr;
		public String img;
		public String userId;
		public String nickName;
		public String createTime;
	}
	
	public class CollectionExperience {
		public String expId;
		public String title;
		public String descr;
		public String img;
		public String userId;
		public String nickName;
	    public String shopName;
	    public String shopId;
	    public String createTime;
	    public String sourceType;
	    public int resCount;
	    public int praiseCount;//赞数
	    public boolean isPraise; //是否赞过
	    public String userImg;
	}
}

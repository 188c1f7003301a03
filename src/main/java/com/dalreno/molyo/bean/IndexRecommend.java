/*
 * Holds the home-page reply: a featured event, banners for the main view and for two tabs, and
 * lists of subjects, products, shops and top members. Each nested holder is static, carries only
 * fields, and has a toString listing them for logs. IndexBanner's type takes one of the five
 * IndexBannerType constants.
 */
package com.dalreno.molyo.bean;

import java.util.List;

public class IndexRecommend{
	
	public IndexActive active;
	/**
	 * Reuses CollectionSubject, which is an inner class of Collection, so these items share its
	 * subId-based equality.
	 */
	public List<Collection.CollectionSubject> allSubject;
	public List<IndexBanner> banner;
	public List<IndexBanner> bannerOfSubjectTab;
	public List<IndexBanner> bannerOfProductTab;
	/**
	 * Reuses the product list type from Other, so items also carry the ProductDetail fields such
	 * as shop and menus.
	 */
	public List<Other.ProductItem> allProduct;
	public List<IndexShop> shop;
	public List<IndexUser> topMember;
	public List<IndexSubject> subject;
	
	public static class IndexUser{
		public String id;
		public String name;
		public String desc;
		public String img;
		
		@Override
		public String toString() {
			return "IndexUser [id=" + id + ", name=" + name + ", desc=" + desc
					+ ", img=" + img + "]";
		}
	}
	
	public static class IndexActive{
		public String id;
		public String img;
		public String title;
		public String date;
		public String address;
		public String category;
		
		@Override
		public String toString() {
			return "IndexActive [id=" + id + ", img=" + img + ", title="
					+ title + ", date=" + date + ", address=" + address
					+ ", category=" + category + "]";
		}
	}
	
	public static class IndexShop{
		public String id;
		public String name;
		public String desc;
		public String area;
		public int distance;
		public String img;
		
		@Override
		public String toString() {
			return "IndexShop [id=" + id + ", name=" + name + ", desc=" + desc
					+ ", area=" + area + ", distance=" + distance + ", img="
					+ img + "]";
		}
	}
	
	public static class IndexSubject{
		public String id;
		public String title;
		public String img;
		public String type;
		public String name;
		public String desc;
		public String area;
		public int distance;

		@Override
		public String toString() {
			return "IndexSubject [id=" + id + ", title=" + title + ", img="
					+ img + ", type=" + type + ", name=" + name + ", desc="
					+ desc + ", area=" + area + ", distance=" + distance + "]";
		}
	}
	
	public static enum IndexBannerType{
		active,
		subject,
		article,
		shop,
		experience;
	}
	
	public static class IndexBanner{
		public String id;
		public String title;
		public String businessId;
		public IndexBannerType type;
		public String img;
		/** A local drawable shown when img is null (0: none). */
		public int resid;
		
		@Override
		public String toString() {
			// resid is left out of this string.
			return "IndexBanner [id=" + id + ", title=" + title
					+ ", businessId=" + businessId + ", type=" + type
					+ ", img=" + img + "]";
		}
	}
}

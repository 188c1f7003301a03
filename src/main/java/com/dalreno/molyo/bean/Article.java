/*
 * Holds an article with its author, an optional shop, a content url and an array of image-and-text
 * blocks; isEmpty treats a null or zero-length id as no article.
 */
package com.dalreno.molyo.bean;

public class Article {
	public String id;
	public String title;
	public String img;
	public String descr;
	public String createTime;
	public ArticleSimpleShop shop;
	
	public String userId;
	public String nickName;
	public String contentUrl;
	public ArticleContent[] contents;
	public boolean isCollect;
	
	public boolean isEmpty() {
		return id == null || id.length() == 0;
	}
	
	public static class ArticleSimpleShop {
		public String phone;
		public String address;
		public String name;
		public String id;
	}
	
	public static class ArticleContent {
		public String img;
		public String content;
	}
}

/*
 * Groups the value types used to browse and filter: recommended categories, search channels with
 * their category lists, scenes, areas with their life circles, and business districts. The outer
 * class holds no state, and each nested class is a static Serializable holder. The Search types'
 * toString prints id and name, plus img for categories and scenes.
 */
package com.dalreno.molyo.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryScene{

	public static class RecommendCategory implements Serializable{
		public String id;
		public String name;
		public String img;
		public String channelId;
		
		public RecommendCategory(String id,String name,String img,String channelId){
			this.id = id;
			this.name = name;
			this.img = img;
			this.channelId = channelId;
		}
	}
	
	public enum ChannelId {
		tastebar,
		tongue,
		shopping,
		around;
	}
	
	public static class SearchChannel implements Serializable{
		public String id;
		public String name;
		public String img;
		/**
		 * Starts as an empty list with zero capacity, so categorys is not null after construction
		 * and entries can be added without a null check.
		 */
		public ArrayList<SearchCategory> categorys = new ArrayList<CategoryScene.SearchCategory>(0);
		
		public SearchChannel(String id,String name){
			this.id = id;
			this.name = name;
		}
		
		@Override
		public String toString() {
			return "SearchChannel [id=" + id + ", name=" + name + "]";
		}
	}
	
	public static class SearchCategory implements Serializable{
		public String id;
		public String name;
		public String img;

		public SearchCategory(String id,String name){
			this.id = id;
			this.name = name;
		}
		
		@Override
		public String toString() {
			return "SearchCategory [id=" + id + ", name=" + name + ", img=" + img+ "]";
		}
	}
	
	public static class SearchScene implements Serializable{
		public String id;
		public String name;
		public String img;

		public SearchScene(String id,String name){
			this.id = id;
			this.name = name;
		}
		
		@Override
		public String toString() {
			return "SearchScene [id=" + id + ", name=" + name + ", img=" + img+ "]";
		}
	}
	
	public static class SearchArea implements Serializable{
		public String id;
		public String name;
		public int enableFlag; 
		/**
		 * Has no initializer, unlike categorys in SearchChannel, so it may be null.
		 */
		public ArrayList<SearchLifeCircle> liveCircles;
		
		@Override
		public String toString() {
			return "SearchArea [id=" + id + ", name=" + name + "]";
		}
	}
	
	public static class SearchLifeCircle implements Serializable{
		public String id;
		public String name;
		public int enableFlag; 
		
		public SearchLifeCircle(String id,String name,int enableFlag){
			this.id = id;
			this.name = name;
			this.enableFlag = enableFlag;
		}
		
		@Override
		public String toString() {
			return "SearchLifeCircle [id=" + id + ", name=" + name + "]";
		}
	}
	
	public static class SearchBusinessDistrict implements Serializable{
		public String id;
		public String name;
		
		/**
		 * Static and not final, so the one value is shared by all instances and can be reassigned
		 * at runtime.
		 */
		public static String TYPE_ID_EXPAND_ALLL = "type_id_expand_all";
		
		public SearchBusinessDistrict(String id,String name){
			this.id = id;
			this.name = name;
		}
		
		@Override
		public String toString() {
			return "SearchBusinessDistrict [id=" + id + ", name=" + name + "]";
		}
	}
}

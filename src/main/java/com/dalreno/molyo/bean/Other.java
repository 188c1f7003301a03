package com.dalreno.molyo.bean;

import java.util.ArrayList;

/**
 * Container for small response types.
 */
public class Other {

	public static class RegisterResult {
		public String userId;
	}
	
	public static class ResetPwdResult{
		public String emailUrl;
	}
	
	public static class BaiduShortUrlResponse{
		public String longurl;
		public int status;
		public String err_msg;
		public String tinyurl;
		
		/**
		 * Only status 0 counts as success.
		 */
		public boolean isSuccess() {
			return status == 0;
		}
	}
	
	public static class RandomCode {
		public String randomCode;
	}
	
	/**
	 * Non-static inner generic class, so it needs an outer Other instance.
	 */
	public class ListChannelResult<T> {
		public ArrayList<T> channel;
	}
	
	public static class HotSearchWord {
		public String name;
	}
}

/*
 * Holds the standard server reply envelope, a head with a status code and a typed body. The four
 * status checks compare head.stat with "00" to "03" and return false when head or stat is null.
 * getOtherErrorString maps any other stat that equals an ErrorCode constant's name to that
 * constant's string resource.
 */
package com.dalreno.molyo.bean;

import com.dalreno.molyo.R;

public class MolyoResult<T> {

	public Head head;
	public T body;

	public static class Head{
		public String stat;
		public String result;

		@Override
		public String toString() {
			return "Head [stat=" + stat + ", result=" + result + "]";
		}
	}

	@Override
	public String toString() {
		return "MolyoResult [head=" + head + ", body=" + body + "]";
	}

	public boolean isSuccess(){
		return head != null && head.stat != null && head.stat.equals("00");
	}

	public boolean notExists(){
		return head != null && head.stat != null && head.stat.equals("01");
	}

	public boolean notLogin(){
		return head != null && head.stat != null && head.stat.equals("02");
	}

	public boolean wrongPwd(){
		return head != null && head.stat != null && head.stat.equals("03");
	}

	/**
	 * Matches stat against the enum names, e.g. stat "error_send_more" yields
	 * R.string.request_too_often; a null head, a null stat or an unmatched code yields
	 * R.string.unknown_error.
	 */
	public  int getOtherErrorString(){
		if(head != null && head.stat != null){
			for(ErrorCode temp : ErrorCode.values()){
				if(temp.name().equals(head.stat)){
					return temp.stringID;
				}
			}
		}
		return R.string.unknown_error;
	}

	public static enum ErrorCode{
		error_account_not_exist(R.string.account_not_found),
		error_account_exist(R.string.account_exists),
		error_account_patern(R.string.account_patern_wrong),
		error_nickname_patern(R.string.nickname_patern_wrong),
		error_nickname_exist(R.string.nickname_is_used),
		error_pwd_patern(R.string.pwd_patern_wrong),
		error_send_more(R.string.request_too_often),
		error_mobile_code(R.string.mobile_code_not_correct),
		error_random_code(R.string.random_code_not_correct);

		public int stringID;
		
		ErrorCode(int stringID) {
			this.stringID = stringID;
		}
	}
}

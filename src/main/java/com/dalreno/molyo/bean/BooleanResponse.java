/*
 * Wraps a server operate code as a yes/no answer: "01" is true and "00" is false.
 */
package com.dalreno.molyo.bean;

public class BooleanResponse{

	public String operate;
	
	/**
	 * Any other code, or null, makes both isTrue and isFalse return false.
	 */
	public boolean isTrue(){
		boolean isTrue = false;
		if(operate != null){
			if(operate.equals("01")){
				isTrue = true;
			}else if(operate.equals("00")){
				isTrue = false;
			}
		}
		return isTrue;
	}

	public boolean isFalse(){
		boolean isFalse = false;
		if(operate != null){
			if(operate.equals("00")){
				isFalse = true;
			}else if(operate.equals("01")){
				isFalse = false;
			}
		}
		return isFalse;
	}
}

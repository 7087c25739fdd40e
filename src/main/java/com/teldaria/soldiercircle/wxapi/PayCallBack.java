/*
 * Callback interface with one method, which receives a payment outcome as an integer result code.
 */
package com.teldaria.soldiercircle.wxapi;

public interface PayCallBack{
	
	public void payResultCallBack(int result);

}

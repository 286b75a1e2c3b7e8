package com.galdenor.aiminers.Model.CryptoSend;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the crypto-send/v0 reply: the payment record the server stored.
 */
public class CryptoSendResponse{

	@SerializedName("data")
	private CryptoSendData data;

	/**
	 * success is a primitive boolean, so a missing key reads as false; data stays null when
	 * absent.
	 */
	@SerializedName("success")
	private boolean success;

	@SerializedName("message")
	private String message;

	public CryptoSendData getData(){
		return data;
	}

	public boolean isSuccess(){
		return success;
	}

	public String getMessage(){
		return message;
	}
}

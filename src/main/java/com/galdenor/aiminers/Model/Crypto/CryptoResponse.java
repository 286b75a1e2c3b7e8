package com.galdenor.aiminers.Model.Crypto;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the crypto/v0 reply: the wallet to pay into.
 */
public class CryptoResponse{

	@SerializedName("data")
	private CryptoData data;

	/**
	 * success is a primitive boolean, so a missing key reads as false, not null.
	 */
	@SerializedName("success")
	private boolean success;

	@SerializedName("message")
	private String message;

	public CryptoData getData(){
		return data;
	}

	public boolean isSuccess(){
		return success;
	}

	public String getMessage(){
		return message;
	}
}

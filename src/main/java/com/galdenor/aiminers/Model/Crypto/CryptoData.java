package com.galdenor.aiminers.Model.Crypto;

import com.google.gson.annotations.SerializedName;

/**
 * image is a file name under the crypto images folder (the QR code of the address).
 */
public class CryptoData{

	/**
	 * Gson fills these fields from the JSON keys; a missing key leaves its field null.
	 */
	@SerializedName("network")
	private String network;

	@SerializedName("address")
	private String address;

	@SerializedName("image")
	private String image;

	public String getNetwork(){
		return network;
	}

	public String getAddress(){
		return address;
	}

	public String getImage(){
		return image;
	}
}

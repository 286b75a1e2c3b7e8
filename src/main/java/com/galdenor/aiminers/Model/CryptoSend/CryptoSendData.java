/*
 * Data holder for a crypto payment record that Gson fills from JSON, each field taking the key
 * named in its @SerializedName annotation rather than the Java field name. It offers a getter and
 * setter for each field and a toString for logging. user_id and id are ints, while plan_price,
 * plan_id and app_id are kept as strings.
 */
package com.galdenor.aiminers.Model.CryptoSend;

import com.google.gson.annotations.SerializedName;

public class CryptoSendData{

	@SerializedName("address")
	private String address;

	@SerializedName("updated_at")
	private String updatedAt;

	/**
	 * If the JSON has no user_id key, Gson leaves this int at 0.
	 */
	@SerializedName("user_id")
	private int userId;

	@SerializedName("plan_price")
	private String planPrice;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("screenshot")
	private String screenshot;

	/**
	 * Like userId, stays 0 when the key is absent.
	 */
	@SerializedName("id")
	private int id;

	@SerializedName("app_id")
	private String appId;

	@SerializedName("plan_id")
	private String planId;

	@SerializedName("network")
	private String network;

	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setUserId(int userId){
		this.userId = userId;
	}

	public int getUserId(){
		return userId;
	}

	public void setPlanPrice(String planPrice){
		this.planPrice = planPrice;
	}

	public String getPlanPrice(){
		return planPrice;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setScreenshot(String screenshot){
		this.screenshot = screenshot;
	}

	public String getScreenshot(){
		return screenshot;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setAppId(String appId){
		this.appId = appId;
	}

	public String getAppId(){
		return appId;
	}

	public void setPlanId(String planId){
		this.planId = planId;
	}

	public String getPlanId(){
		return planId;
	}

	public void setNetwork(String network){
		this.network = network;
	}

	public String getNetwork(){
		return network;
	}

	/**
	 * The text starts with "Data{" and uses the JSON key names, with each value in single quotes,
	 * the ints included.
	 */
	@Override
 	public String toString(){
		return 
			"Data{" + 
			"address = '" + address + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",user_id = '" + userId + '\'' + 
			",plan_price = '" + planPrice + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",screenshot = '" + screenshot + '\'' + 
			",id = '" + id + '\'' + 
			",app_id = '" + appId + '\'' + 
			",plan_id = '" + planId + '\'' + 
			",network = '" + network + '\'' + 
			"}";
		}
}

/*
 * Gson fills the four fields from their JSON keys; with no setters, the getters are the only way
 * to read them.
 */
package com.galdenor.aiminers.Model.PaymentHistory;

import com.google.gson.annotations.SerializedName;

/**
 * One crypto payment: status 0 rejected (description gives the reason), 1 pending, 2 success.
 */
public class PaymentHistoryDataItem{

	/**
	 * A primitive int, so a missing "status" key leaves 0, which is the rejected value.
	 */
	@SerializedName("status")
	private int status;

	@SerializedName("updated_at")
	private String updatedAt;

	@SerializedName("plan_price")
	private String planPrice;

	@SerializedName("description")
	private String description;

	public int getStatus(){
		return status;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public String getPlanPrice(){
		return planPrice;
	}

	public String getDescription(){
		return description;
	}
}

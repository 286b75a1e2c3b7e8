/*
 * Gson model of the payment history reply; data stays null when the key is absent.
 */
package com.galdenor.aiminers.Model.PaymentHistory;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PaymentHistoryResponse{

	@SerializedName("data")
	private List<PaymentHistoryDataItem> data;

	public List<PaymentHistoryDataItem> getData(){
		return data;
	}
}

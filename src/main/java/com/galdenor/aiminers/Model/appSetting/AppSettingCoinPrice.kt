/*
 * Maps one JSON coin entry's name and price, keeping the price as text.
 */
package com.galdenor.aiminers.Model.appSetting

import com.google.gson.annotations.SerializedName

data class AppSettingCoinPrice(
    @SerializedName("name")
    val coinName: String? = null,
    @SerializedName("price")
    val coinPrice: String? = null
)

package com.galdenor.aiminers.Model.Country

import com.google.gson.annotations.SerializedName

/**
 * Reply of the countries GET; data stays null when the key is absent.
 */
data class CountryList(
    @SerializedName("data")
    val data: List<CountriesResponse>? = null
)

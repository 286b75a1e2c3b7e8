package com.galdenor.aiminers.Model.Country

import com.google.gson.annotations.SerializedName

/**
 * One country row of the "by region" leaderboard tab.
 */
data class CountriesResponse(
    @SerializedName("country_name")
    val countryName: String? = null
)

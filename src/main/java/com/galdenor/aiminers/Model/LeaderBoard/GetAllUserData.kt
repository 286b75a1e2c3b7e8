/*
 * Gson model for one page of users: paging fields plus the users on that page. Every field is
 * nullable and defaults to null, so a key missing from the JSON leaves its field null.
 */
package com.galdenor.aiminers.Model.LeaderBoard

import com.google.gson.annotations.SerializedName

data class GetAllUserData(

	@field:SerializedName("first_page_url")
	val firstPageUrl: String? = null,

	@field:SerializedName("per_page")
	val perPage: Int? = null,

	@field:SerializedName("total")
	val total: Int? = null,

	@field:SerializedName("is_next_page")
	val isNextPage: Boolean? = null,

	@field:SerializedName("last_page_url")
	val lastPageUrl: String? = null,

	@field:SerializedName("next_page_url")
	val nextPageUrl: String? = null,

	@field:SerializedName("current_page")
	val currentPage: Int? = null,

	@field:SerializedName("users")
	val users: List<GetAllUsersItem?>? = null
)

/*
 * Gson envelope for a plans reply: data holds the PlansData list, alongside success and message,
 * and each stays null if its key is missing.
 */
package com.galdenor.aiminers.Model.plans

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PlansResponse {

    @Expose
    @SerializedName("data")
    var data: ArrayList<PlansData>? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("success")
    var success: Boolean? = null


}

/*
 * Wraps the current-plan record with a message and a status. Status is untyped, so Gson yields a
 * Double for a numeric value: a JSON 1 becomes 1.0.
 */
package com.galdenor.aiminers.Model.getcurrentplan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetPlanResponse {
    @SerializedName("data")
    @Expose
    var data: GetPlanData? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("status")
    @Expose
    var status: Any? = null

    override fun toString(): String {
        return "GetCurrentPlanResponse(data=$data, message=$message, status=$status)"
    }
}

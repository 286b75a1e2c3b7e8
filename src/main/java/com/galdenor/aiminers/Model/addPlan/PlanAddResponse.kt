/*
 * Reply to adding a plan; status falls back to 0 when the JSON omits it.
 */
package com.galdenor.aiminers.Model.addPlan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PlanAddResponse {
    @SerializedName("message")
    @Expose
    private var message: String? = null

    @SerializedName("status")
    @Expose
    private var status = 0
}

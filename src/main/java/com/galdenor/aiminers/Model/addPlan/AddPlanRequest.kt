/*
 * Request body naming an app, a plan and a user; @Expose matters only when Gson excludes
 * unannotated fields.
 */
package com.galdenor.aiminers.Model.addPlan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddPlanRequest {
    @SerializedName("appId")
    @Expose
    var appId: Int? = null

    @SerializedName("planId")
    @Expose
    var planId: Int? = null

    @SerializedName("userId")
    @Expose
    var userId: String? = null
}

/*
 * Holds the current plan record as Gson reads it from JSON. Every property has a private setter,
 * so Gson fills the backing fields by reflection while other code can only read them. Start and
 * end times arrive both as text and as timestamp strings, and the numeric ids default to 0.
 */
package com.galdenor.aiminers.Model.getcurrentplan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetPlanData {
    @SerializedName("end_time")
    @Expose
    var endTime: String? = null
        private set

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null
        private set

    @SerializedName("user_key")
    @Expose
    var userKey: String? = null
        private set

    @SerializedName("start_time")
    @Expose
    var startTime: String? = null
        private set

    @SerializedName("is_deleted")
    @Expose
    var isDeleted: String? = null
        private set

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null
        private set

    /**
     * A missing user_id leaves 0, which reads the same as an explicit 0; the same holds for id,
     * has_rate_speed, app_id and plan_id.
     */
    @SerializedName("user_id")
    @Expose
    var userId = 0
        private set

    @SerializedName("id")
    @Expose
    var id = 0
        private set

    @SerializedName("start_time_timestamp")
    @Expose
    var startTimeTimestamp: String? = null
        private set

    @SerializedName("has_rate_speed")
    @Expose
    var hasRateSpeed = 0
        private set

    @SerializedName("app_id")
    @Expose
    var appId = 0
        private set

    @SerializedName("plan_id")
    @Expose
    var planId = 0
        private set

    @SerializedName("end_time_timestamp")
    @Expose
    var endTimeTimestamp: String? = null
        private set

    // PlanDetailsInApp reads planId in the Java getter form.
    @JvmName("planIdValue") fun getPlanId() = planId

    /**
     * Prints every property under the label Data, with absent strings shown as null.
     */
    override fun toString(): String {
        return "Data(endTime=$endTime, createdAt=$createdAt, userKey=$userKey, startTime=$startTime, isDeleted=$isDeleted, updatedAt=$updatedAt, userId=$userId, id=$id, startTimeTimestamp=$startTimeTimestamp, hasRateSpeed=$hasRateSpeed, appId=$appId, planId=$planId, endTimeTimestamp=$endTimeTimestamp)"
    }
}

/*
 * One mining status update received over the websocket and filled by Gson. Its private setters
 * leave Gson's reflection as the only writer, and the numeric and boolean fields fall back to 0 or
 * false when a key is missing.
 */
package com.galdenor.aiminers.Model.websocket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MiningDataSocketResponse {

    @Expose
    @SerializedName("timeString")
    var timeString: String? = null
        private set

    @Expose
    @SerializedName("appId")
    var appId: Int = 0
        private set

    @Expose
    @SerializedName("mining")
    var mining: String? = null
        private set

    @Expose
    @SerializedName("userId")
    var userId: Int = 0
        private set

    @Expose
    @SerializedName("currentSpeed")
    var currentSpeed: Int = 0
        private set

    @Expose
    @SerializedName("isMiningStart")
    var isMiningStart: Boolean = false
        private set

    override fun toString(): String {
        // The text leaves out currentSpeed and isMiningStart, so logs built from it do not show
        // those two values.
        return "MiningDataSocketResponse(timeString=$timeString, appId=$appId, mining=$mining, userId=$userId)"
    }


}

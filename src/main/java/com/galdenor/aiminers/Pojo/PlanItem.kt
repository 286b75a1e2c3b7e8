/*
 * Plan description read by Gson, with each JSON key named in @SerializedName. It has no @Expose,
 * so a Gson instance that keeps only exposed fields would skip every field. Unlike PlansData,
 * price is a Float, and speed is an Int rather than a String.
 */
package com.galdenor.aiminers.Pojo

import com.google.gson.annotations.SerializedName

class PlanItem {
    @SerializedName("price")
    var price: Float = 0.toFloat()

    @SerializedName("price_in_app")
    var priceInApp: String? = null

    @SerializedName("contract")
    var contract: Int = 0

    @SerializedName("withdrawal")
    var withdrawal: Double = 0.toDouble()

    @SerializedName("availability")
    var availability: String? = null

    @SerializedName("plan_name")
    var planName: String? = null

    @SerializedName("speed")
    var speed: Int = 0

    @SerializedName("plan_type")
    var planType: Int = 0

    /**
     * Labels the output ETH_PlanItem, and each '\''.toString() adds a closing quote after the
     * string values.
     */
    override fun toString(): String {
        return "ETH_PlanItem{" +
                "price=" + price +
                ", priceInApp='" + priceInApp + '\''.toString() +
                ", contract=" + contract +
                ", withdrawal=" + withdrawal +
                ", availability='" + availability + '\''.toString() +
                ", planName='" + planName + '\''.toString() +
                ", speed=" + speed +
                ", planType=" + planType +
                '}'.toString()
    }
}

/*
 * Holds one mining plan as read from JSON by Gson, with each field bound to the JSON key in its
 * @SerializedName. Most setters are private, so only Gson can fill those fields, because it writes
 * fields directly by reflection. Only priceInApp and purchaseId can be changed from other code.
 * Every field carries @Expose, so it is still read when Gson is set to skip fields without that
 * annotation.
 */
package com.galdenor.aiminers.Model.plans

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PlansData {

    @Expose
    @SerializedName("image")
    var image: String? = null
        private set

    @Expose
    @SerializedName("contract")
    var contract: Int = 0
        private set

    /**
     * There is no getter for this field, so toString is the only place its value shows.
     */
    @Expose
    @SerializedName("created_at")
    private val createdAt: String? = null

    @Expose
    @SerializedName("availability")
    var availability: String? = null
        private set

    @Expose
    @SerializedName("plan_name")
    var planName: String? = null
        private set

    @Expose
    @SerializedName("speed")
    var speed: String = "0"
        private set

    @Expose
    @SerializedName("crypto_price")
    var cryptoPrice: String? = null
        private set

    @Expose
    @SerializedName("updated_at")
    private val updatedAt: String? = null

    @Expose
    @SerializedName("price")
    var price: Int = 0
        private set

    @Expose
    @SerializedName("priceInApp")
    var priceInApp: String? = null

    @Expose
    @SerializedName("image_path")
    var imagePath: String? = null
        private set

    @Expose
    @SerializedName("minimum_withdraw")
    var minimumWithdraw: String? = null
        private set

    @Expose
    @SerializedName("id")
    var id: Int = 0
        private set

    @Expose
    @SerializedName("purchase_id")
    var purchaseId: Int = 0

    @Expose
    @SerializedName("category")
    var category: String? = null
        private set

    @Expose
    @SerializedName("app_id")
    var appId: Int = 0
        private set

    // Estimation reads these two in the Java getter form.
    @JvmName("speedValue") fun getSpeed() = speed
    @JvmName("categoryValue") fun getCategory() = category

    override fun toString(): String {
        return "PlansData(image=$image, contract=$contract, createdAt=$createdAt, availability=$availability, planName=$planName, speed=$speed, updatedAt=$updatedAt, price=$price, priceInApp=$priceInApp, imagePath=$imagePath, minimumWithdraw=$minimumWithdraw, id=$id, purchaseId=$purchaseId, category=$category, appId=$appId)"
    }

}

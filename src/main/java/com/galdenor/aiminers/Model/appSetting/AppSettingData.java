/*
 * Gson model of the app_setting data object. Gson fills each field from the key in its
 * @SerializedName, and with no setters the getters only return what Gson stored. Every switch is a
 * boxed Boolean rather than a primitive, so a missing key stays distinct from false. The nested
 * json object and the coin price list are read into AppSettingJson and AppSettingCoinPrice.
 */
package com.galdenor.aiminers.Model.appSetting;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The data of the app_setting reply: ad switches and unit ids, payment switches and keys, and links.
 * A key missing from the JSON leaves its value null.
 */
public class AppSettingData{

	/**
	 * Gson's Boolean reading accepts true, false or null. A JSON string is also accepted: only
	 * "true", in any case, gives true, and any other text gives false. A number in any of these
	 * Boolean fields fails the parse.
	 */
	@SerializedName("is_show_ads")
	private Boolean isShowAds;

	@SerializedName("is_test_ad")
	private Boolean isTestAd;

	@SerializedName("facebook_ads")
	private Boolean facebookAds;

	@SerializedName("admob_ads_id")
	private Boolean admobAdsId;

	@SerializedName("applovin_ads")
	private Boolean applovinAds;

	/**
	 * Each ad unit id from here down is its own key. Gson reads a JSON number or boolean in a
	 * String field as its text rather than failing.
	 */
	@SerializedName("fb_interstitial_ad")
	private String fbInterstitialAd;

	@SerializedName("fb_native_ad")
	private String fbNativeAd;

	@SerializedName("fb_native_banner_ad")
	private String fbNativeBannerAd;

	@SerializedName("fb_medium_rectangle_250")
	private String fbMediumRectangle250;

	@SerializedName("admob_banner_ad")
	private String admobBannerAd;

	@SerializedName("admob_native_ad")
	private String admobNativeAd;

	@SerializedName("admob_interstitial_ad")
	private String admobInterstitialAd;

	@SerializedName("admob_rewarded_video_ad")
	private String admobRewardedVideoAd;

	@SerializedName("applovin_interstitial_ad")
	private String applovinInterstitialAd;

	@SerializedName("applovin_medium_banner_ad")
	private String applovinMediumBannerAd;

	@SerializedName("applovin_small_native_ad")
	private String applovinSmallNativeAd;

	/**
	 * Nested object read by the AppSettingJson model. It is null when the key is absent or the
	 * value is null, so code chaining into it must check first.
	 */
	@SerializedName("json")
	private AppSettingJson json;

	/**
	 * Null when the key is absent and empty when the JSON array is empty; the elements keep the
	 * JSON order.
	 */
	@SerializedName("app_setting_coin_price")
	private List<AppSettingCoinPrice> appSettingCoinPrice;

	@SerializedName("app_update")
	private Boolean appUpdate;

	@SerializedName("app_update_type_immediate")
	private Boolean appUpdateTypeImmediate;

	@SerializedName("is_account_delete")
	private Boolean isAccountDelete;

	@SerializedName("is_app_remove")
	private Boolean isAppRemove;

	@SerializedName("show_all_world")
	private Boolean showAllWorld;

	/**
	 * upi, upiMerchant, the payu, razor, cash, paytm, in-app, outside-India and upi_api settings,
	 * and showAllWorld each have a counterpart field in PaymentData, where razorPay appears as
	 * razorpayEnable.
	 */
	@SerializedName("upi")
	private Boolean upi;

	@SerializedName("upi_merchant")
	private String upiMerchant;

	@SerializedName("privacy_policy")
	private String privacyPolicy;

	@SerializedName("terms_and_condition")
	private String termsAndCondition;

	/**
	 * Kept as text, so any arithmetic on the reward needs the caller to parse it first.
	 */
	@SerializedName("sender_reward_point")
	private String senderRewardPoint;

	@SerializedName("payu_old")
	private Boolean payuOld;

	@SerializedName("payu_new")
	private Boolean payuNew;

	@SerializedName("payu_old_solt_key")
	private String payuOldSoltKey;

	@SerializedName("payu_new_solt_key")
	private String payuNewSoltKey;

	@SerializedName("razor_merchant_key")
	private String razorMerchantKey;

	@SerializedName("cash_merchant_key")
	private String cashMerchantKey;

	@SerializedName("razor_pay")
	private Boolean razorPay;

	@SerializedName("paytm")
	private Boolean paytm;

	@SerializedName("cash_free")
	private Boolean cashFree;

	@SerializedName("in_app_purchase")
	private Boolean inAppPurchase;

	@SerializedName("outside_india")
	private Boolean outsideIndia;

	@SerializedName("upi_api")
	private Boolean upiApi;

	@SerializedName("is_show_purchase_entry_in_firebase")
	private Boolean isShowPurchaseEntryInFirebase;

	@SerializedName("is_show_fail_purchase")
	private Boolean isShowFailPurchase;

	/**
	 * Returns the boxed value, so Java written as if (data.isShowAds()) throws
	 * NullPointerException when the key was missing. Boolean.TRUE.equals(data.isShowAds()) treats
	 * that case as false; the same holds for every Boolean getter here.
	 */
	public Boolean isShowAds(){
		return isShowAds;
	}

	public Boolean isTestAd(){
		return isTestAd;
	}

	public Boolean getFacebookAds(){
		return facebookAds;
	}

	public Boolean getAdmobAdsId(){
		return admobAdsId;
	}

	public Boolean getApplovinAds(){
		return applovinAds;
	}

	public String getFbInterstitialAd(){
		return fbInterstitialAd;
	}

	public String getFbNativeAd(){
		return fbNativeAd;
	}

	public String getFbNativeBannerAd(){
		return fbNativeBannerAd;
	}

	public String getFbMediumRectangle250(){
		return fbMediumRectangle250;
	}

	public String getAdmobBannerAd(){
		return admobBannerAd;
	}

	public String getAdmobNativeAd(){
		return admobNativeAd;
	}

	public String getAdmobInterstitialAd(){
		return admobInterstitialAd;
	}

	public String getAdmobRewardedVideoAd(){
		return admobRewardedVideoAd;
	}

	public String getApplovinInterstitialAd(){
		return applovinInterstitialAd;
	}

	public String getApplovinMediumBannerAd(){
		return applovinMediumBannerAd;
	}

	public String getApplovinSmallNativeAd(){
		return applovinSmallNativeAd;
	}

	public AppSettingJson getJson(){
		return json;
	}

	public List<AppSettingCoinPrice> getAppSettingCoinPrice(){
		return appSettingCoinPrice;
	}

	public Boolean getAppUpdate(){
		return appUpdate;
	}

	public Boolean getAppUpdateTypeImmediate(){
		return appUpdateTypeImmediate;
	}

	public Boolean isAccountDelete(){
		return isAccountDelete;
	}

	public Boolean isAppRemove(){
		return isAppRemove;
	}

	public Boolean getShowAllWorld(){
		return showAllWorld;
	}

	public Boolean getUpi(){
		return upi;
	}

	public String getUpiMerchant(){
		return upiMerchant;
	}

	public String getPrivacyPolicy(){
		return privacyPolicy;
	}

	public String getTermsAndCondition(){
		return termsAndCondition;
	}

	public String getSenderRewardPoint(){
		return senderRewardPoint;
	}

	public Boolean getPayuOld(){
		return payuOld;
	}

	public Boolean getPayuNew(){
		return payuNew;
	}

	public String getPayuOldSoltKey(){
		return payuOldSoltKey;
	}

	public String getPayuNewSoltKey(){
		return payuNewSoltKey;
	}

	public String getRazorMerchantKey(){
		return razorMerchantKey;
	}

	public String getCashMerchantKey(){
		return cashMerchantKey;
	}

	public Boolean getRazorPay(){
		return razorPay;
	}

	public Boolean getPaytm(){
		return paytm;
	}

	public Boolean getCashFree(){
		return cashFree;
	}

	public Boolean getInAppPurchase(){
		return inAppPurchase;
	}

	public Boolean getOutsideIndia(){
		return outsideIndia;
	}

	public Boolean getUpiApi(){
		return upiApi;
	}

	public Boolean isShowPurchaseEntryInFirebase(){
		return isShowPurchaseEntryInFirebase;
	}

	public Boolean isShowFailPurchase(){
		return isShowFailPurchase;
	}
}

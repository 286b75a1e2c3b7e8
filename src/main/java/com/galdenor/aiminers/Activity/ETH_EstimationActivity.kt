/*
 * Shows earnings estimates for a carousel of mining plans and, when the IsIndian extra is false,
 * keeps the saved purchase state in step with the billing library. onCreate filters the plans held
 * by SessionManager by category and fills per-minute to per-year USD and coin figures from a
 * plan's speed and the coin price. It saves the filtered list back to SessionManager and builds a
 * ViewPager2 whose page changes recompute those figures for the visible plan; tapping a
 * non-estimate plan opens a detail or upgrade screen with the plan as JSON. On the billing path
 * onResume starts billing once, and the BillingUpdatesListener callbacks store SKU price details,
 * spot price rises on a held plan, rewrite displayed prices and set or clear the ad-free flag.
 * initPaymentVariables must fill the SKU id and purchase-type fields before those callbacks run,
 * because getSubsUnit_ID and the type checks read them.
 */
package com.galdenor.aiminers.Activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.galdenor.aiminers.Adpter.ETH_PlanEstimateAdapter
import com.galdenor.aiminers.FacebookAds.FacebookAdsManagerAdsLib
import com.galdenor.aiminers.INP.PurchaseBillingClient
import com.galdenor.aiminers.Model.plans.PlansData
import com.galdenor.aiminers.R
import com.galdenor.aiminers.Session.AppUtils
import com.galdenor.aiminers.Session.Constants
import com.galdenor.aiminers.Session.SessionManager
import com.galdenor.aiminers.databinding.ActivityEthEstimateBinding
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ETH_EstimationActivity : AppCompatActivity(),
    PurchaseBillingClient.BillingUpdatesListener {
    /**
     * Container handed to the banner loader as the view it may hide, and hidden directly here when
     * ads are off.
     */
    private var hideView: LinearLayout? = null
    /**
     * Whether the formula popup (popupImg and popupText) is showing; every scroll, pause, resume
     * and tap on layGone resets it to false, so the next tap on the about button opens the popup
     * again.
     */
    private var isVisiable = false
    private val TAG = "ETH_EstimationActivity"
    /**
     * Coin price used in every estimate; it keeps this default when the settings lookup in
     * onCreate fails, and it must be a plain number once commas are removed, since BigDecimal
     * throws on anything else and that plan's estimate block is skipped.
     */
    private var BTCPriceToady: String? = "45,210"
    private lateinit var binding: ActivityEthEstimateBinding
    private var planDetailsAdapter: ETH_PlanEstimateAdapter? = null
    /**
     * Plans shown in the pager: the category "0" estimate plans first, then the category picked by
     * the IsIndian extra. updateUserSubsPriceByCurrency writes store prices into it using plan
     * codes as indexes.
     */
    private lateinit var SelectplanDetailsList: ArrayList<PlansData>
    /**
     * SKU ids read from string resources by initPaymentVariables; they stay empty until then, and
     * getSubsUnit_ID returns them for plan codes 1 to 5.
     */
    private var BRONZE_PURCHASE_USER_ID: String = ""
    private var SILVER_PURCHASE_USER_ID: String = ""
    private var PLATINUM_PURCHASE_USER_ID: String = ""
    private var GOLD_PURCHASE_USER_ID: String = ""
    private var DIAMOND_PURCHASE_USER_ID: String = ""
    /**
     * Purchase type configured for the app in resources, compared with the INAPP, SUBS and BOTH
     * resource strings by the isApplicationPurchaseType checks.
     */
    private var APPLICATION_USER_PURCHASE_TYPE: String = ""
    /**
     * Type chosen by setCurrentPurchaseType and read only by isCurrentPurchaseTypeInApp when the
     * store reports an item as already owned.
     */
    private var CURRANT_USER_PURCHASE_TYPE: String = ""
    /**
     * Ad-free product id; it is the only SKU put on the in-app list and the only SKU that
     * updatePurchaseStatus treats as an in-app purchase.
     */
    private var PURCHASE_USER_ID_AD_FREE: String = ""
    private var PURCHASE_USER_TYPE_BOTH: String = ""
    private var PURCHASE_USER_TYPE_INAPP: String = ""
    private var PURCHASE_USER_TYPE_SUB: String = ""
    /**
     * Plan picked in the pager, serialised to JSON when the next screen is opened.
     */
    private var planItemJson: PlansData? = null
    /**
     * Assigned a plain Gson in onCreate, so getGsonInstance only builds its own variant if this is
     * still null.
     */
    private var gson: Gson? = null
    /**
     * Label passed into every crash report built with AppUtils.throwFatalWithParams.
     */
    private val appNAME = "ETH Admin"
    /**
     * Read from the IsIndian extra; true selects category "2" plans and initAdapter with no
     * billing, false selects category "1" plans, initAdapter1 and billing.
     */
    private var IsShowIndian = false
    /**
     * Text handed to showSnackBar when the billing client cannot reconnect or SKU details come
     * back with SERVICE_UNAVAILABLE.
     */
    private val errNoUnableToConnect = ""
    /**
     * Set by initInAppPayment so onResume starts billing at most once per activity instance.
     */
    private var isInitPayment = false

    companion object {
        /**
         * Lives in the companion object, so the value read from
         * R.string.DEFAULT_PURCHASE_SELECTION is shared by every instance of this activity; it is
         * only consulted when the app type is BOTH.
         */
        private var DEFAULT_PURCHASE_SELECTION = 0
        /**
         * Plan codes 1 to 5 serve three roles: keys for getSubsUnit_ID, mode codes for the two
         * crash-report helpers, and list indexes in updateUserSubsPriceByCurrency.
         */
        private const val BASIC_PLAN = 1
        private const val STANDARD_PLAN = 2
        private const val SILVER_PLAN = 3
        private const val GOLD_PLAN = 4
        private const val DIAMOND_PLAN = 5

        /**
         * Selection code that makes setCurrentPurchaseType choose in-app when the app type is
         * BOTH.
         */
        private const val ONE_TIME = 6
    }

    /**
     * Builds the screen in a fixed order: layout, ads, balance and coin price, popup handlers,
     * then one of two plan lists. Each list is stored in SessionManager before its adapter method
     * runs, because both adapter methods read the list back from there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this@ETH_EstimationActivity, R.layout.activity_eth_estimate)
        SelectplanDetailsList = ArrayList()
        gson = Gson()
        // On devices older than Build.VERSION_CODES.O (API 26) the popup formula text is shrunk to
        // 10sp.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            binding.popupText.setTextSize(10f)
        }
        hideView = findViewById<LinearLayout>(R.id.hideView)
        // SessionManager and its app settings are both required here; the !! calls throw if either
        // is null, as does a null isShowAds.
        val mSession = SessionManager.getInstance()!!
        val setting = mSession.getAppSettingApi()!!

        // The banner loads only when the settings allow ads and Constants.CONST_FORCE_DISABLE_ADS
        // is false; otherwise the ad container is removed from layout with GONE.
        if (setting.isShowAds!! && !Constants.CONST_FORCE_DISABLE_ADS) {
            val adsview = findViewById<FrameLayout>(R.id.bannerAdView)

            FacebookAdsManagerAdsLib.loadBannerAds(this@ETH_EstimationActivity, adsview, hideView!!)
        } else {
            hideView!!.setVisibility(View.GONE)
        }
        // The current balance is shown with exactly eight decimals, so 0.5 becomes 0.50000000; the
        // decimal separator follows the default locale.
        val formattedNumber = String.format("%.8f", Constants.CURRENT_POINT)

        binding.tvCurrentBTC.setText(formattedNumber)

        // Reads the second entry of the settings coin price list; a null setting, a list shorter
        // than two or a null entry throws, is caught, and leaves the default price in
        // BTCPriceToady.
        try {
            val mSession = SessionManager.getInstance()!!
            val setting = mSession.getAppSettingApi()
            val coinPrice = setting!!.appSettingCoinPrice
            BTCPriceToady = coinPrice!![1]!!.coinPrice
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // The price text is shown as stored, commas included, for example "45,210 USD".
            binding.txtETHPrice.setText("$BTCPriceToady USD")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val intent = intent

        if (intent != null) {
            // A missing extra counts as false, so the billing path is the default.
            IsShowIndian = intent.getBooleanExtra("IsIndian", false)
        }

        // The about button toggles the formula popup; layGone below only closes it.
        binding.btnAboutPlan.setOnClickListener(View.OnClickListener {
            if (!isVisiable) {
                isVisiable = true
                binding.popupImg.setVisibility(View.VISIBLE)
                binding.popupText.setVisibility(View.VISIBLE)
            } else {

                isVisiable = false
                binding.popupImg.setVisibility(View.GONE)
                binding.popupText.setVisibility(View.GONE)
            }
        })

        binding.layGone.setOnClickListener(View.OnClickListener {

            isVisiable = false

            binding.popupImg.setVisibility(View.GONE)
            binding.popupText.setVisibility(View.GONE)
        })

        binding.btnBack.setOnClickListener(View.OnClickListener {
            finish()
        })
        binding.imageTag.setOnClickListener {
            AppUtils.openChromeCustomTabUrl(this@ETH_EstimationActivity)
        }

        // The two branches differ in the second category appended ("2" or "1"), the adapter method
        // used and whether billing variables are filled; the category "0" estimates are computed
        // the same way in both.
        if (IsShowIndian) {
            // A null plan list skips all of this, leaving the pager without an adapter and the
            // estimate views at their layout values.
            if (SessionManager.getInstance()!!.getAllPlan() != null) {

                SelectplanDetailsList.clear()

                // Every category "0" plan is added and also overwrites the estimate views, so
                // after the loop the views show the last category "0" plan in list order, unless
                // its calculation threw.
                for (i in 0 until SessionManager.getInstance()!!.getAllPlan()!!.size) {
                    if (SessionManager.getInstance()!!.getAllPlan()!![i]!!.getCategory() == "0") {

                        SelectplanDetailsList.add(SessionManager.getInstance()!!.getAllPlan()!![i]!!)

                        try {
                            val minute = BigDecimal(60)
                            val hour = BigDecimal(24)
                            val day = BigDecimal(7)
                            val week = BigDecimal(4)
                            val samll = BigDecimal(12)
                            // Commas are stripped before parsing, so "45,210" becomes 45210. Any
                            // other non-numeric character throws, and the catch leaves this plan's
                            // views as they were.
                            var BTCPriceTodayInUSD = BigDecimal(BTCPriceToady!!.replace(",", ""))
                            val totalSpeed = BigDecimal(SessionManager.getInstance()!!.getAllPlan()!![i]!!.getSpeed())
                            // Speed is divided by 100,000,000, kept to eight decimals rounded
                            // down, then made positive: speed 1000 gives 0.00001000, speed 5 gives
                            // 0.00000005, and any speed below 1 gives 0.
                            val cryptoPerSecond: BigDecimal = totalSpeed.divide(BigDecimal("100000000"), 8, RoundingMode.FLOOR).abs()
                            val stringBuilder = StringBuilder()
                            // The popup spells out the per-minute formula with this plan's speed
                            // and the unparsed price string; it is replaced for each category "0"
                            // plan and again on every page change.
                            stringBuilder.append("ex.\nPer Minute = (Speed × 0.00000001) × ETH Price × 60sec")
                            stringBuilder.append(
                                "\n                     = (${SessionManager.getInstance()!!.getAllPlan()!![i]!!.getSpeed()}×0.00000001) × $BTCPriceToady × 60"
                            )
                            binding.popupText.setText(stringBuilder.toString())

                            // Per-minute USD is price × per-second coin × 60. With price 45210 and
                            // speed 1000: 45210 × 0.00001 × 60 = 27.126, shown as "27.13" because
                            // %.2f rounds half up.
                            var list = BTCPriceTodayInUSD.multiply(cryptoPerSecond).multiply(minute)
                            var formattedNumber = String.format("%.2f", list)
                            binding.txtMinuteUSD.setText(formattedNumber)

                            // Each figure is the previous one times the next factor, so the
                            // example runs 27.126 per minute, 1627.56 per hour, 39061.44 per day,
                            // 273430.08 per week, 1093720.32 per month and 13124643.84 per year.
                            list = list.multiply(minute)
                            formattedNumber = String.format("%.2f", list)
                            binding.txtHourUSD.setText(formattedNumber)

                            list = list.multiply(hour)
                            formattedNumber = String.format("%.2f", list)
                            binding.txtDayUSD.setText(formattedNumber)

                            list = list.multiply(day)
                            formattedNumber = String.format("%.2f", list)
                            binding.txtWeekUSD.setText(formattedNumber)

                            // A month here is exactly four weeks, 28 days, and a year is twelve
                            // such months, 336 days.
                            list = list.multiply(week)
                            formattedNumber = String.format("%.2f", list)
                            binding.txtMonthUSD.setText(formattedNumber)

                            list = list.multiply(samll)
                            formattedNumber = String.format("%.2f", list)
                            binding.txtYearUSD.setText(formattedNumber)


                            // Coin figures repeat the chain without the price. The speed is
                            // converted to Long before scaling, so any fractional part is dropped;
                            // speed 1000 gives 0.00060000 per minute and 0.03600000 per hour.
                            var minuteBTC = BigDecimal.valueOf(SessionManager.getInstance()!!.getAllPlan()!![i]!!.getSpeed().toLong()).divide(BigDecimal("100000000"), 8, RoundingMode.FLOOR).abs().multiply(minute)
                            // toPlainString keeps the eight-decimal scale and never switches to
                            // exponent notation, so very small amounts stay readable.
                            binding.txtMinuteBTC.setText(minuteBTC.toPlainString())
                            minuteBTC = minuteBTC.multiply(minute)
                            binding.txtHourBTC.setText(minuteBTC.toPlainString())
                            minuteBTC = minuteBTC.multiply(hour)
                            binding.txtDayBTC.setText(minuteBTC.toPlainString())
                            minuteBTC = minuteBTC.multiply(day)
                            binding.txtWeekBTC.setText(minuteBTC.toPlainString())
                            minuteBTC = minuteBTC.multiply(week)
                            binding.txtMonthBTC.setText(minuteBTC.toPlainString())
                            minuteBTC = minuteBTC.multiply(samll)
                            binding.txtYearBTC.setText(minuteBTC.toPlainString())


                        } catch (e: Exception) {

                            e.printStackTrace()
                        }


                    }
                }

                // Runs after the category "0" loop, so the estimate plans come first both in the
                // pager and in the saved list.
                for (i in 0 until SessionManager.getInstance()!!.getAllPlan()!!.size) {
                    if (SessionManager.getInstance()!!.getAllPlan()!![i]!!.getCategory() == "2") {

                        SelectplanDetailsList.add(SessionManager.getInstance()!!.getAllPlan()!![i]!!)
                    }
                }

                // Saved so initAdapter can read the same list back through getNewPlanDetails.
                SessionManager.getInstance()!!.SetNewPlanDetails(SelectplanDetailsList)


                initAdapter()
            }


        } else {
            // Fills the SKU ids and purchase type before any billing callback needs them; the
            // other branch skips this, so there getSubsUnit_ID only ever returns unset ids.
            initPaymentVariables()
            if (SessionManager.getInstance()!!.getAllPlan() != null) {


                SelectplanDetailsList.clear()

                for (i in 0 until SessionManager.getInstance()!!.getAllPlan()!!.size) {
                    // Same category "0" estimate pass as in the other branch; the worked numbers
                    // there apply here too.
                    if (SessionManager.getInstance()!!.getAllPlan()!![i]!!.getCategory() == "0") {


                        SelectplanDetailsList.add(SessionManager.getInstance()!!.getAllPlan()!![i]!!)
                        try {
                            val minute = BigDecimal(60)
                            val hour = BigDecimal(24)
                            val day = BigDecimal(7)
                            val week = BigDecimal(4)
                            val samll = BigDecimal(12)
                            val BTCPriceTodayInUSD = BigDecimal(BTCPriceToady!!.replace(",", ""))
                            val totalSpeed = BigDecimal(SessionManager.getInstance()!!.getAllPlan()!![i]!!.getSpeed())
                            val cryptoPerSecond = totalSpeed.divide(BigDecimal("100000000"), 8, RoundingMode.FLOOR).abs()
                            val stringBuilder = StringBuilder()
                            stringBuilder.append("ex.\nPer Minute = (Speed × 0.00000001) × ETH Price × 60sec")

                            stringBuilder.append(
                                "\n                     = (${SessionManager.getInstance()!!.getAllPlan()!![i]!!.getSpeed()}×0.00000001) × $BTCPriceToady × 60"
                            )
                            binding.popupText.setText(stringBuilder.toString())

                            var list = BTCPriceTodayInUSD.multiply(cryptoPerSecond).multiply(minute)
                            var formattedNumber = String.format("%.2f", list)
                            binding.txtMinuteUSD.setText(formattedNumber)

                            list = list.multiply(minute)
                            formattedNumber = String.format("%.2f", list)
                            binding.txtHourUSD.setText(formattedNumber)

                            list = list.multiply(hour)
                            formattedNumber = String.format("%.2f", list)
                            binding.txtDayUSD.setText(formattedNumber)

                            list = list.multiply(day)
                            formattedNumber = String.format("%.2f", list)
                            binding.txtWeekUSD.setText(formattedNumber)

                            list = list.multiply(week)
                            formattedNumber = String.format("%.2f", list)
                            binding.txtMonthUSD.setText(formattedNumber)

                            list = list.multiply(samll)
                            formattedNumber = String.format("%.2f", list)
                            binding.txtYearUSD.setText(formattedNumber)


                            var minuteBTC = BigDecimal.valueOf(SessionManager.getInstance()!!.getAllPlan()!![i]!!.getSpeed().toLong()).divide(BigDecimal("100000000"), 8, RoundingMode.FLOOR).abs().multiply(minute)
                            binding.txtMinuteBTC.setText(minuteBTC.toPlainString())
                            minuteBTC = minuteBTC.multiply(minute)
                            binding.txtHourBTC.setText(minuteBTC.toPlainString())
                            minuteBTC = minuteBTC.multiply(hour)
                            binding.txtDayBTC.setText(minuteBTC.toPlainString())
                            minuteBTC = minuteBTC.multiply(day)
                            binding.txtWeekBTC.setText(minuteBTC.toPlainString())
                            minuteBTC = minuteBTC.multiply(week)
                            binding.txtMonthBTC.setText(minuteBTC.toPlainString())
                            minuteBTC = minuteBTC.multiply(samll)
                            binding.txtYearBTC.setText(minuteBTC.toPlainString())


                        } catch (e: Exception) {

                            e.printStackTrace()
                        }
                    }
                }

                // Here category "1" plans follow the estimate plans, instead of category "2".
                for (i in 0 until SessionManager.getInstance()!!.getAllPlan()!!.size) {
                    if (SessionManager.getInstance()!!.getAllPlan()!![i]!!.getCategory() == "1") {

                        SelectplanDetailsList.add(SessionManager.getInstance()!!.getAllPlan()!![i]!!)
                    }
                }

                // Stored before initAdapter1, which reads it back and also adopts it as
                // SelectplanDetailsList.
                SessionManager.getInstance()!!.SetNewPlanDetails(SelectplanDetailsList)

                initAdapter1()
            }

        }
    }

    /**
     * Builds the pager for the billing path from the list saved in SessionManager, seeds each
     * plan's display price from its price field, and recomputes the estimates whenever the visible
     * page changes. It does nothing when the saved list is null or empty.
     */
    private fun initAdapter1() {
        val planDetails = SessionManager.getInstance()!!.getNewPlanDetails()

        if (planDetails != null && planDetails.isNotEmpty()) {
            val recyclerViewPlanItem = findViewById<ViewPager2>(R.id.recyclerViewPlanItem)
            // After this SelectplanDetailsList and the adapter share the session list object, so
            // prices written later by updateUserSubsPriceByCurrency reach the adapter; the cast
            // throws if the session returns a List that is not an ArrayList.
            SelectplanDetailsList.clear()
            SelectplanDetailsList = planDetails as ArrayList<PlansData>

            if (SelectplanDetailsList.isNotEmpty()) {
                // Each plan first shows its own price field as text; updateUserSubsPriceByCurrency
                // may later replace entries with store prices.
                for (data in SelectplanDetailsList) {
                    data.priceInApp = data.price.toString()
                }
            }


            planDetailsAdapter = ETH_PlanEstimateAdapter(this@ETH_EstimationActivity, planDetails as ArrayList<PlansData>,
                object : ETH_PlanEstimateAdapter.OnTextureForIndexChangeListener {
                    override fun OnUserPlanSelect(position: Int, planItem: PlansData?) {
                        // Taps on category "0" estimate plans do nothing; any other plan records
                        // its pager position in purchaseId and opens the upgrade screen. planItem
                        // must not be null, or the !! throws.
                        if (planItem!!.category!="0") {
                            planItem.purchaseId=position
                            planItemJson = planItem
                            goToNextActivity1()
                        }

                    }

                })

            recyclerViewPlanItem.adapter = planDetailsAdapter
            // Turning off clipping lets neighbouring pages draw into the padding, so part of the
            // previous and next card shows beside the current one.
            recyclerViewPlanItem.setClipToPadding(false)
            recyclerViewPlanItem.setClipChildren(false)
            // Keeps up to six pages on each side of the current one alive, so moving between plans
            // does not rebind them.
            recyclerViewPlanItem.setOffscreenPageLimit(6)
            // Child 0 of a ViewPager2 is its internal RecyclerView; the overscroll effect is
            // switched off there.
            recyclerViewPlanItem.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER)
            val compositePageTransformer = CompositePageTransformer()
            // Adjacent pages are separated by a 40-pixel margin.
            compositePageTransformer.addTransformer(MarginPageTransformer(40))
            compositePageTransformer.addTransformer { page, position ->
                val r = 1 - kotlin.math.abs(position)
                page.scaleY = 0.85f + r * 0.15f
            }
            recyclerViewPlanItem.setPageTransformer(compositePageTransformer)

            // Opens on the first plan whose name equals Constants.CURRENT_PLAN_SHOW; with no match
            // the pager stays on its first page.
            for (i in 0 until SelectplanDetailsList.size) {
                if (SelectplanDetailsList[i].planName == Constants.CURRENT_PLAN_SHOW) {
                    recyclerViewPlanItem.setCurrentItem(i)
                    break
                }
            }



            // Registered after the initial setCurrentItem call. onPageScrolled reports the index
            // of the first page being displayed and fires many times during a single drag.
            recyclerViewPlanItem.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // Any scroll closes the formula popup.
                    isVisiable = false

                    binding.popupImg.setVisibility(View.GONE)
                    binding.popupText.setVisibility(View.GONE)
                    // Count remembers the last position handled, so the BigDecimal work and view
                    // updates run once per position change instead of on every scroll frame; it
                    // starts at -1, so the first callback always computes.
                    if (Count != position) {
                        Count = position


                        try {
                            val minute = BigDecimal(60)
                            val hour = BigDecimal(24)
                            val day = BigDecimal(7)
                            val week = BigDecimal(4)
                            val samll = BigDecimal(12)
                            val BTCPriceTodayInUSD = BigDecimal(BTCPriceToady!!.replace(",", ""))

                            // The plan is read from the session list by pager position, so that
                            // list must keep the same order as the list the adapter shows.
                            val totalSpeed = BigDecimal(SessionManager.getInstance()!!.getNewPlanDetails()[Count]!!.getSpeed())
                            val cryptoPerSecond = totalSpeed.divide(BigDecimal("100000000"), 8, RoundingMode.FLOOR).abs()


                            val stringBuilder = StringBuilder()
                            stringBuilder.append("ex.\nPer Minute = (Speed × 0.00000001) × ETH Price × 60sec")

                            stringBuilder.append(
                                "\n                     = (${SessionManager.getInstance()!!.getNewPlanDetails()[Count]!!.getSpeed()}×0.00000001) × $BTCPriceToady × 60"
                            )
                            binding.popupText.setText(stringBuilder.toString())

                            // Same per-minute to per-year chain as in onCreate; with price 45210
                            // and speed 1000 the minute figure is "27.13".
                            var list = BTCPriceTodayInUSD.multiply(cryptoPerSecond).multiply(minute)
                            var formattedNumber = String.format("%.2f", list)
                            binding.txtMinuteUSD.setText(formattedNumber)

                            list = list.multiply(minute)
                            formattedNumber = String.format("%.2f", list)
                            binding.txtHourUSD.setText(formattedNumber)

                            list = list.multiply(hour)
                            formattedNumber = String.format("%.2f", list)
                            binding.txtDayUSD.setText(formattedNumber)

                            list = list.multiply(day)
                            formattedNumber = String.format("%.2f", list)
                            binding.txtWeekUSD.setText(formattedNumber)

                            list = list.multiply(week)
                            formattedNumber = String.format("%.2f", list)
                            binding.txtMonthUSD.setText(formattedNumber)

                            list = list.multiply(samll)
                            formattedNumber = String.format("%.2f", list)
                            binding.txtYearUSD.setText(formattedNumber)

                            // Same coin-only chain; any exception, such as a position past the end
                            // of the session list, is caught and leaves the views as they were.
                            var minuteBTC = BigDecimal.valueOf(SessionManager.getInstance()!!.getNewPlanDetails()[Count]!!.getSpeed().toLong()).divide(BigDecimal("100000000"), 8, RoundingMode.FLOOR).abs().multiply(minute)
                            binding.txtMinuteBTC.setText(minuteBTC.toPlainString())
                            minuteBTC = minuteBTC.multiply(minute)
                            binding.txtHourBTC.setText(minuteBTC.toPlainString())
                            minuteBTC = minuteBTC.multiply(hour)
                            binding.txtDayBTC.setText(minuteBTC.toPlainString())
                            minuteBTC = minuteBTC.multiply(day)
                            binding.txtWeekBTC.setText(minuteBTC.toPlainString())
                            minuteBTC = minuteBTC.multiply(week)
                            binding.txtMonthBTC.setText(minuteBTC.toPlainString())
                            minuteBTC = minuteBTC.multiply(samll)
                            binding.txtYearBTC.setText(minuteBTC.toPlainString())





                        } catch (e: Exception) {

                            e.printStackTrace()
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                }
            })
        }
    }

    /**
     * Shared by both pager callbacks; it goes back to -1 only when a new activity instance is
     * created.
     */
    private var Count = -1
    /**
     * Opens ETH_UpgradePlanListActivity_InApp with the chosen plan as JSON under the planItem
     * extra; nothing happens if no plan was chosen.
     */
    private fun goToNextActivity1() {
        if (planItemJson != null) {
            val intent = Intent(this@ETH_EstimationActivity, ETH_UpgradePlanListActivity_InApp::class.java)
            // Uses the gson field set in onCreate; a null gson would throw at the !!.
            val planItemPricingJson = gson!!.toJson(planItemJson, PlansData::class.java)
            intent.putExtra("planItem", planItemPricingJson)
            startActivity(intent)
        }
    }

    /**
     * Builds the pager for the IsIndian path. It differs from initAdapter1 by keeping the
     * SelectplanDetailsList built in onCreate, leaving priceInApp untouched, keeping three
     * offscreen pages, and opening ETH_PlanDetailActivity without setting purchaseId.
     */
    private fun initAdapter() {
        val planDetails = SessionManager.getInstance()!!.getNewPlanDetails()

        if (planDetails != null && planDetails.isNotEmpty()) {
            val recyclerViewPlanItem = findViewById<ViewPager2>(R.id.recyclerViewPlanItem)
            planDetailsAdapter = ETH_PlanEstimateAdapter(this@ETH_EstimationActivity, planDetails as ArrayList<PlansData>,
                object : ETH_PlanEstimateAdapter.OnTextureForIndexChangeListener {
                    override fun OnUserPlanSelect(position: Int, planItem: PlansData?) {
                        // Category "0" estimate plans ignore taps here as well.
                        if(planItem!!.category!="0") {
                            planItemJson = planItem
                            goToNextActivity()
                        }
                    }
                })

            recyclerViewPlanItem.adapter = planDetailsAdapter
            recyclerViewPlanItem.setClipToPadding(false)
            recyclerViewPlanItem.setClipChildren(false)
            recyclerViewPlanItem.setOffscreenPageLimit(3)
            recyclerViewPlanItem.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER)
            val compositePageTransformer = CompositePageTransformer()
            compositePageTransformer.addTransformer(MarginPageTransformer(40))
            compositePageTransformer.addTransformer { page, position ->
                val r = 1 - kotlin.math.abs(position)
                page.scaleY = 0.85f + r * 0.15f
            }
            recyclerViewPlanItem.setPageTransformer(compositePageTransformer)

            // The start page is searched in SelectplanDetailsList as built in onCreate, not in the
            // list read back from the session.
            for (i in 0 until SelectplanDetailsList.size) {
                if (SelectplanDetailsList[i].planName == Constants.CURRENT_PLAN_SHOW) {
                    recyclerViewPlanItem.setCurrentItem(i)
                    break
                }
            }



            // Same scroll handling as in initAdapter1, with the same Count field guarding
            // recomputation.
            recyclerViewPlanItem.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    isVisiable = false

                    binding.popupImg.setVisibility(View.GONE)
                    binding.popupText.setVisibility(View.GONE)
                    if (Count != position) {
                        Count = position


                        try {
                            val minute = BigDecimal(60)
                            val hour = BigDecimal(24)
                            val day = BigDecimal(7)
                            val week = BigDecimal(4)
                            val samll = BigDecimal(12)
                            val BTCPriceTodayInUSD = BigDecimal(BTCPriceToady!!.replace(",", ""))

                            // As in initAdapter1, the plan comes from the session list at the
                            // pager position.
                            val totalSpeed = BigDecimal(SessionManager.getInstance()!!.getNewPlanDetails()[Count]!!.getSpeed())
                            val cryptoPerSecond = totalSpeed.divide(BigDecimal("100000000"), 8, RoundingMode.FLOOR).abs()


                            val stringBuilder = StringBuilder()
                            stringBuilder.append("ex.\nPer Minute = (Speed × 0.00000001) × ETH Price × 60sec")

                            stringBuilder.append(
                                "\n                     = (${SessionManager.getInstance()!!.getNewPlanDetails()[Count]!!.getSpeed()}×0.00000001) × $BTCPriceToady × 60"
                            )
                            binding.popupText.setText(stringBuilder.toString())

                            var list = BTCPriceTodayInUSD.multiply(cryptoPerSecond).multiply(minute)
                            var formattedNumber = String.format("%.2f", list)
                            binding.txtMinuteUSD.setText(formattedNumber)

                            list = list.multiply(minute)
                            formattedNumber = String.format("%.2f", list)
                            binding.txtHourUSD.setText(formattedNumber)

                            list = list.multiply(hour)
                            formattedNumber = String.format("%.2f", list)
                            binding.txtDayUSD.setText(formattedNumber)

                            list = list.multiply(day)
                            formattedNumber = String.format("%.2f", list)
                            binding.txtWeekUSD.setText(formattedNumber)

                            list = list.multiply(week)
                            formattedNumber = String.format("%.2f", list)
                            binding.txtMonthUSD.setText(formattedNumber)

                            list = list.multiply(samll)
                            formattedNumber = String.format("%.2f", list)
                            binding.txtYearUSD.setText(formattedNumber)

                            var minuteBTC = BigDecimal.valueOf(SessionManager.getInstance()!!.getNewPlanDetails()[Count]!!.getSpeed().toLong()).divide(BigDecimal("100000000"), 8, RoundingMode.FLOOR).abs().multiply(minute)
                            binding.txtMinuteBTC.setText(minuteBTC.toPlainString())
                            minuteBTC = minuteBTC.multiply(minute)
                            binding.txtHourBTC.setText(minuteBTC.toPlainString())
                            minuteBTC = minuteBTC.multiply(hour)
                            binding.txtDayBTC.setText(minuteBTC.toPlainString())
                            minuteBTC = minuteBTC.multiply(day)
                            binding.txtWeekBTC.setText(minuteBTC.toPlainString())
                            minuteBTC = minuteBTC.multiply(week)
                            binding.txtMonthBTC.setText(minuteBTC.toPlainString())
                            minuteBTC = minuteBTC.multiply(samll)
                            binding.txtYearBTC.setText(minuteBTC.toPlainString())





                        } catch (e: Exception) {

                            e.printStackTrace()
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                }
            })
        }
    }

    /**
     * Opens ETH_PlanDetailActivity with the chosen plan as JSON under the planItem extra; nothing
     * happens if no plan was chosen.
     */
    private fun goToNextActivity() {
        if (planItemJson != null) {
            val intent = Intent(this@ETH_EstimationActivity, ETH_PlanDetailActivity::class.java)
            val planItemPricingJson = gson!!.toJson(planItemJson, PlansData::class.java)
            intent.putExtra("planItem", planItemPricingJson)
            startActivity(intent)
        }
    }

    /**
     * Loads every billing id and type string from resources, then derives the current purchase
     * type. It must run before prepareSkuList, getSubsUnit_ID or any billing callback, since all
     * of them read these fields.
     */
    private fun initPaymentVariables() {
        // Field names and resource names differ: SILVER_PURCHASE_USER_ID takes
        // STANDARD_PURCHASE_ID, GOLD_PURCHASE_USER_ID takes SILVER_PURCHASE_ID and
        // PLATINUM_PURCHASE_USER_ID takes GOLD_PURCHASE_ID. getSubsUnit_ID follows the same
        // mapping, so each plan constant resolves to the resource of the same name.
        BRONZE_PURCHASE_USER_ID = getString(R.string.BASIC_PURCHASE_ID)
        SILVER_PURCHASE_USER_ID = getString(R.string.STANDARD_PURCHASE_ID)
        GOLD_PURCHASE_USER_ID = getString(R.string.SILVER_PURCHASE_ID)
        PLATINUM_PURCHASE_USER_ID = getString(R.string.GOLD_PURCHASE_ID)
        DIAMOND_PURCHASE_USER_ID = getString(R.string.DIAMOND_PURCHASE_ID)

        PURCHASE_USER_ID_AD_FREE = getString(R.string.PURCHASE_ID_AD_FREE)
        PURCHASE_USER_TYPE_INAPP = getString(R.string.INAPP)
        PURCHASE_USER_TYPE_SUB = getString(R.string.SUBS)
        PURCHASE_USER_TYPE_BOTH = getString(R.string.BOTH)
        APPLICATION_USER_PURCHASE_TYPE = getString(R.string.APPLICATION_PURCHASE_TYPE)
        // Throws NumberFormatException if the resource is not a whole number; "6" parses to
        // ONE_TIME, while text such as "six" fails.
        DEFAULT_PURCHASE_SELECTION = getString(R.string.DEFAULT_PURCHASE_SELECTION)!!.toInt()
        setCurrentPurchaseType()
    }

    /**
     * INAPP and SUBS app types map straight across; for BOTH, selections 1 to 5 choose
     * subscriptions and 6 chooses in-app. Any other combination leaves CURRANT_USER_PURCHASE_TYPE
     * unchanged, which isCurrentPurchaseTypeInApp then reports as not in-app.
     */
    private fun setCurrentPurchaseType() {
        Log.i(TAG, "setCurrentPurchaseType: ")
        if (isApplicationPurchaseTypeInApp()) {
            CURRANT_USER_PURCHASE_TYPE = PURCHASE_USER_TYPE_INAPP
        } else if (isApplicationPurchaseTypeSubs()) {
            CURRANT_USER_PURCHASE_TYPE = PURCHASE_USER_TYPE_SUB
        } else if (isApplicationPurchaseTypeBoth()) {
            when (DEFAULT_PURCHASE_SELECTION) {
                BASIC_PLAN, STANDARD_PLAN, SILVER_PLAN, GOLD_PLAN, DIAMOND_PLAN -> {
                    CURRANT_USER_PURCHASE_TYPE = PURCHASE_USER_TYPE_SUB
                }
                ONE_TIME -> {
                    CURRANT_USER_PURCHASE_TYPE = PURCHASE_USER_TYPE_INAPP
                }
            }
        }
    }

    /**
     * Starts billing: the flag is set first so onResume will not repeat this, then this activity
     * is registered as listener, the SKU lists are handed over, and the inventory query is started
     * last.
     */
    private fun initInAppPayment() {
        isInitPayment = true
        PurchaseBillingClient.getInstance()!!.setBillingUpdatesListener(this@ETH_EstimationActivity, this@ETH_EstimationActivity)
        prepareSkuList()
        PurchaseBillingClient.getInstance()!!.queryInventory(false)
    }

    /**
     * Builds the in-app and subscription SKU lists from the configured app type: the ad-free id
     * goes to the in-app list for INAPP or BOTH, and the five plan ids go to the subscription list
     * for SUBS or BOTH. An app type matching none of the three hands over two empty lists.
     */
    private fun prepareSkuList() {
        val inappList = ArrayList<String>()
        val subsList = ArrayList<String>()
        if (isApplicationPurchaseTypeInApp()) {
            inappList.add(PURCHASE_USER_ID_AD_FREE)
        } else if (isApplicationPurchaseTypeSubs()) {
            // Plan codes 1 to 5 are added in order; a plan whose id resource is empty is left out
            // rather than sent as an empty id.
            val bronzeID = getSubsUnit_ID(BASIC_PLAN)
            if (bronzeID.isNotEmpty()) {
                subsList.add(bronzeID)
            }
            val silverID = getSubsUnit_ID(STANDARD_PLAN)

            if (silverID.isNotEmpty()) {
                subsList.add(silverID)
            }

            val GoldID = getSubsUnit_ID(SILVER_PLAN)

            if (GoldID.isNotEmpty()) {
                subsList.add(GoldID)
            }

            val SilverID = getSubsUnit_ID(GOLD_PLAN)

            if (SilverID.isNotEmpty()) {
                subsList.add(SilverID)
            }

            val DiamondID = getSubsUnit_ID(DIAMOND_PLAN)

            if (DiamondID.isNotEmpty()) {
                subsList.add(DiamondID)
            }
        } else if (isApplicationPurchaseTypeBoth()) {
            inappList.add(PURCHASE_USER_ID_AD_FREE)
            val bronzeID = getSubsUnit_ID(BASIC_PLAN)

            if (bronzeID.isNotEmpty()) {
                subsList.add(bronzeID)
            }
            val silverID = getSubsUnit_ID(STANDARD_PLAN)

            if (silverID.isNotEmpty()) {
                subsList.add(silverID)
            }

            val GoldID = getSubsUnit_ID(SILVER_PLAN)

            if (GoldID.isNotEmpty()) {
                subsList.add(GoldID)
            }

            val SilverID = getSubsUnit_ID(GOLD_PLAN)

            if (SilverID.isNotEmpty()) {
                subsList.add(SilverID)
            }


            val DiamondID = getSubsUnit_ID(DIAMOND_PLAN)

            if (DiamondID.isNotEmpty()) {
                subsList.add(DiamondID)
            }
        }
        // Both lists are passed every time, even when one or both are empty.
        PurchaseBillingClient.getInstance()!!.setSkuList(inappList, subsList)
    }

    /**
     * Called when the billing client gives up reconnecting: the connection message is shown only
     * while the activity is usable, then the request that was retrying is logged.
     */
    override fun onBillingClientRetryFailed(retryComeFrom: PurchaseBillingClient.RetryComeFrom) {
        if (AppUtils.isValidContext(this)) {
            Log.i(TAG, " >>> onReBuildBillingClient <<< : showSnackBar -> ")
            showSnackBar(errNoUnableToConnect)
        }
        // Only logging happens in retryComeFrom; no new retry is started from here.
        retryComeFrom(retryComeFrom)
    }


    /**
     * Labels the failure by source (0 for connection or purchase flow, 1 for the purchases query;
     * any other value leaves the labels empty), builds a report with
     * AppUtils.throwFatalWithParams, then reacts according to the response code.
     */
    override fun onQueryPurchasesFailed(responseCode: Int, message: String?, callBackFrom: Int) {
        var methodName = ""
        var methodNameWithBrack = ""
        var errMsgMethod = ""
        when (callBackFrom) {
            0 -> {
                methodName = "establishConnection "
                methodNameWithBrack = "onPurchasesUpdated()"
                errMsgMethod = "Error occurred while BillingClient establish OR Purchase flow lunch failed."
            }
            1 -> {
                methodName = "queryPurchasesAsync "
                methodNameWithBrack = "onQueryPurchasesResponse()"
                errMsgMethod = "Error occurred while QueryPurchase failed."
            }
        }
        val exception_msg = AppUtils.throwFatalWithParams("InAppBilling", methodName, methodNameWithBrack, errMsgMethod, responseCode, appNAME, message.toString())
        when (responseCode) {
            // Service and item problems only show the billing message to the user; nothing is
            // recorded and no purchase state changes.
            BillingResponseCode.FEATURE_NOT_SUPPORTED, BillingResponseCode.SERVICE_DISCONNECTED, BillingResponseCode.SERVICE_UNAVAILABLE, BillingResponseCode.ITEM_UNAVAILABLE, BillingResponseCode.ITEM_NOT_OWNED -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : exception_msg : -> $exception_msg")
                showSnackBar(message)
            }
            // A cancelled purchase is only logged.
            BillingResponseCode.USER_CANCELED -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
            }
            // With billing unavailable, the report is recorded and
            // setPurchaseStateAfterBillingError re-checks the saved purchase against its purchase
            // time instead.
            BillingResponseCode.BILLING_UNAVAILABLE -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : exception_msg : -> $exception_msg")

                if (FirebaseCrashlytics.getInstance() != null) {
                    FirebaseCrashlytics.getInstance().recordException(Exception(exception_msg))
                }
                setPurchaseStateAfterBillingError()
            }
            // Developer and generic errors are recorded as non-fatals but leave the purchase state
            // alone.
            BillingResponseCode.DEVELOPER_ERROR, BillingResponseCode.ERROR -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : exception_msg : -> $exception_msg")

                if (FirebaseCrashlytics.getInstance() != null) {
                    FirebaseCrashlytics.getInstance().recordException(Exception(exception_msg))
                }
            }
            // The store reports the item as already owned, so the ad-free flag is set without
            // saving a new purchase record.
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")

                userHasAlreadyOwnedPremium()
            }
            else -> {
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : message : -> $message")
                Log.i(TAG, " >>> onQueryPurchasesFailed <<< : exception_msg : -> $exception_msg")

                if (FirebaseCrashlytics.getInstance() != null) {
                    FirebaseCrashlytics.getInstance().recordException(Exception(exception_msg))
                }
            }
        }
    }

    /**
     * Hands the purchase list to updatePurchaseStatus on the UI thread, but only while
     * AppUtils.isValidContext accepts this activity; otherwise the result is dropped.
     */
    override fun onQueryPurchasesResponse(purchaseList: List<Purchase>) {
        if (AppUtils.isValidContext(this)) {
            runOnUiThread { updatePurchaseStatus(purchaseList) }
        }
    }

    /**
     * A failed purchase-flow launch is only logged.
     */
    override fun onPurchaseFlowLaunchingFailed(message: String) {
        Log.i(TAG, " >>> onPurchaseFlowLaunchingFailed <<< : msg : -> $message")
    }

    /**
     * After a consumable is consumed, the success message is shown and userHasNotPurchase clears
     * both the saved purchase record and the ad-free flag.
     */
    override fun onConsumeFinished(token: String, result: Int) {
        Log.i(TAG, "onConsumeFinished()$result")
        showSnackBar(getString(R.string.purchase_success))
        userHasNotPurchase()
    }

    /**
     * The failure message is shown as a snackbar; purchase state is left unchanged.
     */
    override fun onConsumeFailed(message: String) {
        Log.i(TAG, " >>> onConsumeFailed <<< : message : -> $message")
        showSnackBar(message)
    }

    /**
     * Stores the latest store details for each known SKU and, for the plan that a non-renewing
     * saved purchase refers to, compares the new price with the saved one. A higher new price is
     * held for the price-change dialog; otherwise purchases are queried. Displayed plan prices are
     * refreshed on the UI thread afterwards.
     */
    override fun onSkuDetailsResponse(skuDetailsList: List<SkuDetails>) {
        Log.i(TAG, " >>> onSkuDetailsResponse <<< :  -> skuDetailsList : " + skuDetailsList.size)
        var monthlySkuDetailsForPriceChange: SkuDetails? = null
        var purchaseObject: Purchase? = null
        try {
            // A missing or malformed saved purchase leaves purchaseObject null, so every plan
            // takes the plain store-and-overwrite path below.
            purchaseObject = getGsonInstance()!!.fromJson(SessionManager.getInstance()!!.getKeyPurchasedDetail(), Purchase::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var purchase_sku_id = ""
        if (purchaseObject != null) {
            Log.i(TAG, " >>> onSkuDetailsResponse <<< : purchase != null -> ")
            // Only a purchase with isAutoRenewing false yields an SKU id here; for a renewing
            // purchase purchase_sku_id stays empty and no price comparison happens. The first
            // non-empty SKU is taken.
            if (purchaseObject.skus != null && purchaseObject.skus!!.size > 0 && !purchaseObject.isAutoRenewing) {
                for (sku in purchaseObject.skus) {
                    if (sku != null && sku.isNotEmpty()) {
                        purchase_sku_id = sku
                        Log.i(TAG, " >>> onSkuDetailsResponse <<< : SKU id matched -> ")
                        break
                    }
                }
            }
        } else {
            Log.i(TAG, " >>> onSkuDetailsResponse <<< : Purchase getting NULL -> ")
        }

        // An empty list skips the dialog, the purchase query and the price refresh.
        if (skuDetailsList.isNotEmpty()) {
            for (skuDetails in skuDetailsList) {
                if (skuDetails != null) {

                    val SKU = skuDetails.sku
                    val PRICE = skuDetails.price
                    val CURRENCY = skuDetails.priceCurrencyCode
                    val price_amount_micros = skuDetails.priceAmountMicros
                    val original_price = skuDetails.originalPrice
                    // Ad-free details are always stored; the in-app product never goes through a
                    // price comparison.
                    if (PURCHASE_USER_ID_AD_FREE == SKU) {
                        Log.e(TAG, "Currant Price : $PRICE")
                        Log.e(TAG, "Currant Currency : $CURRENCY")
                        val session = SessionManager.getInstance()!!
                        session.setRemoveAdsPurchaseDetails(getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java))
                    } else if (getSubsUnit_ID(BASIC_PLAN) == SKU) {
                        // Integer division happens before the float conversion, so 4,990,000
                        // micros logs as 4.0; the value is only logged.
                        val price_per_month = (price_amount_micros / 1000000).toFloat()
                        Log.e(TAG, "BASIC_PLAN Currant Price : $PRICE")
                        Log.e(TAG, "BASIC_PLAN Currant price_amount_micros : $price_amount_micros")
                        Log.e(TAG, "BASIC_PLAN Currant price_per_month : $price_per_month")
                        Log.e(TAG, "BASIC_PLAN Currant Currency : $CURRENCY")
                        Log.e(TAG, "BASIC_PLAN Currant original_price : $original_price")
                        try {
                            // A price change is only checked for the plan the user is subscribed to
                            if (purchase_sku_id.isEmpty() || getSubsUnit_ID(BASIC_PLAN) != purchase_sku_id) {
                                Log.i(TAG, " >>> onSkuDetailsResponse <<< : setMonthlyPriceDetails  -> ")
                                val session = SessionManager.getInstance()!!
                                session.setBasicPriceDetails(getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java))
                            } else {
                                // The saved details are the baseline. With 4,990,000 micros saved
                                // and 5,990,000 new, the price rose, so the new details are held
                                // for the dialog and the baseline stays; a new price equal to or
                                // below the baseline replaces it.
                                val basic_sku_details = getGsonInstance()!!.fromJson(SessionManager.getInstance()!!.getBasicPriceDetails(), SkuDetails::class.java)
                                if (basic_sku_details != null) {
                                    if (basic_sku_details.priceAmountMicros < price_amount_micros) {
                                        monthlySkuDetailsForPriceChange = skuDetails

                                        Log.i(TAG, "querySubs :onSkuDetailsResponse: user has purchased 1 monthly subscription and price changed")
                                    } else {
                                        Log.i(TAG, " >>> onSkuDetailsResponse <<< : setMonthlyPriceDetails  -> $skuDetails")
                                        val session = SessionManager.getInstance()!!
                                        session.setBasicPriceDetails(getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java))
                                    }
                                } else {
                                    Log.i(TAG, " >>> onSkuDetailsResponse <<< : setMonthlyPriceDetails  -> $skuDetails")
                                    val session = SessionManager.getInstance()!!
                                    session.setBasicPriceDetails(getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java))
                                }
                            }
                        } catch (e: Throwable) {
                            // Parse or session failures in this branch are reported with mode code
                            // 1 and the loop moves on to the next SKU.
                            throwQuerySkuDetailsNonFatal(1, e)
                        }
                    } else if (getSubsUnit_ID(STANDARD_PLAN) == SKU) {
                        Log.e(TAG, "STANDARD_PLAN Currant Price : $PRICE")
                        Log.e(TAG, "STANDARD_PLAN Currant price_amount_micros : $price_amount_micros")
                        Log.e(TAG, "STANDARD_PLAN Currant Currency : $CURRENCY")
                        try {
                            // Standard, silver, gold and diamond repeat the basic rule with the
                            // condition written the other way round: compare only when the saved
                            // purchase is this plan, otherwise overwrite.
                            if (purchase_sku_id.isNotEmpty() && getSubsUnit_ID(STANDARD_PLAN) == purchase_sku_id) {
                                val standard_sku_details = getGsonInstance()!!.fromJson(SessionManager.getInstance()!!.getStandardPriceDetails(), SkuDetails::class.java)
                                if (standard_sku_details != null) {
                                    if (standard_sku_details.priceAmountMicros < price_amount_micros) {
                                        monthlySkuDetailsForPriceChange = skuDetails
                                        Log.i(TAG, "querySubs :onSkuDetailsResponse: user has purchased 6 monthly subscription and price changed")
                                    } else {
                                        Log.i(TAG, " >>> onSkuDetailsResponse <<< : setActiveStandardPriceSkuDetails -> ")
                                        val session = SessionManager.getInstance()!!
                                        session.setStandardPriceDetails(getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java))
                                    }
                                } else {
                                    Log.i(TAG, " >>> onSkuDetailsResponse <<< : setActiveStandardPriceSkuDetails -> ")
                                    val session = SessionManager.getInstance()!!
                                    session.setStandardPriceDetails(getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java))
                                }
                            } else {
                                Log.i(TAG, " >>> onSkuDetailsResponse <<< : setActiveStandardPriceSkuDetails -> ")
                                val session = SessionManager.getInstance()!!
                                session.setStandardPriceDetails(getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java))
                            }
                        } catch (e: Throwable) {
                            // Each plan branch reports its own mode code, 2 to 5, matching its
                            // plan constant.
                            throwQuerySkuDetailsNonFatal(2, e)
                        }
                    } else if (getSubsUnit_ID(SILVER_PLAN) == SKU) {
                        Log.e(TAG, "SILVER_PLAN Currant Price : $PRICE")
                        Log.e(TAG, "SILVER_PLAN Currant price_amount_micros : $price_amount_micros")
                        Log.e(TAG, "SILVER_PLAN Currant Currency : $CURRENCY")
                        try {
                            if (purchase_sku_id.isNotEmpty()  && getSubsUnit_ID(SILVER_PLAN) == purchase_sku_id) {
                                val yearly_sku_details = getGsonInstance()!!.fromJson(SessionManager.getInstance()!!.getSilverPriceDetails(), SkuDetails::class.java)
                                if (yearly_sku_details != null) {
                                    if (yearly_sku_details.priceAmountMicros < price_amount_micros) {
                                        monthlySkuDetailsForPriceChange = skuDetails
                                        Log.i(TAG, "querySubs: onSkuDetailsResponse: user has purchased yearly subscription and price changed")
                                    } else {
                                        Log.i(TAG, " >>> onSkuDetailsResponse <<< : setActiveSilverPriceSkuDetails -> ")
                                        val session = SessionManager.getInstance()!!
                                        session.setSilverPriceDetails(getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java))
                                    }
                                } else {
                                    Log.i(TAG, " >>> onSkuDetailsResponse <<< : setActiveSilverPriceSkuDetails -> ")
                                    val session = SessionManager.getInstance()!!
                                    session.setSilverPriceDetails(getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java))
                                }
                            } else {
                                Log.i(TAG, " >>> onSkuDetailsResponse <<< : setActiveSilverPriceSkuDetails -> ")
                                val session = SessionManager.getInstance()!!
                                session.setSilverPriceDetails(getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java))
                            }
                        } catch (e: Throwable) {
                            throwQuerySkuDetailsNonFatal(3, e)
                        }
                    }
                    else if (getSubsUnit_ID(GOLD_PLAN) == SKU) {
                        Log.e(TAG, "GOLD_PLAN Currant Price : $PRICE")
                        Log.e(TAG, "GOLD_PLAN Currant price_amount_micros : $price_amount_micros")
                        Log.e(TAG, "GOLD_PLAN Currant Currency : $CURRENCY")
                        try {
                            if (purchase_sku_id.isNotEmpty()&& getSubsUnit_ID(GOLD_PLAN) == purchase_sku_id) {
                                val yearly_sku_details = getGsonInstance()!!.fromJson(SessionManager.getInstance()!!.getGoldPriceDetails(), SkuDetails::class.java)
                                if (yearly_sku_details != null) {
                                    if (yearly_sku_details.priceAmountMicros < price_amount_micros) {
                                        monthlySkuDetailsForPriceChange = skuDetails
                                        Log.i(TAG, "querySubs: onSkuDetailsResponse: user has purchased yearly subscription and price changed")
                                    } else {
                                        Log.i(TAG, " >>> onSkuDetailsResponse <<< : setActiveTwelveMonthlyPriceSkuDetails -> ")
                                        val session = SessionManager.getInstance()!!
                                        session.setGoldPriceDetails(getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java))
                                    }
                                } else {
                                    Log.i(TAG, " >>> onSkuDetailsResponse <<< : setActiveTwelveMonthlyPriceSkuDetails -> ")
                                    val session = SessionManager.getInstance()!!
                                    session.setGoldPriceDetails(getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java))
                                }
                            } else {
                                Log.i(TAG, " >>> onSkuDetailsResponse <<< : setActiveTwelveMonthlyPriceSkuDetails -> ")
                                val session = SessionManager.getInstance()!!
                                session.setGoldPriceDetails(getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java))
                            }
                        } catch (e: Throwable) {
                            throwQuerySkuDetailsNonFatal(4, e)
                        }
                    }
                    else if (getSubsUnit_ID(DIAMOND_PLAN) == SKU) {
                        Log.e(TAG, "SILVER_PLAN Currant Price : $PRICE")
                        Log.e(TAG, "SILVER_PLAN Currant price_amount_micros : $price_amount_micros")
                        Log.e(TAG, "SILVER_PLAN Currant Currency : $CURRENCY")
                        try {
                            if (purchase_sku_id.isNotEmpty() && getSubsUnit_ID(DIAMOND_PLAN) == purchase_sku_id) {
                                val yearly_sku_details = getGsonInstance()!!.fromJson(SessionManager.getInstance()!!.getDiamondPriceDetails(), SkuDetails::class.java)
                                if (yearly_sku_details != null) {
                                    if (yearly_sku_details.priceAmountMicros < price_amount_micros) {
                                        monthlySkuDetailsForPriceChange = skuDetails
                                        Log.i(TAG, "querySubs: onSkuDetailsResponse: user has purchased yearly subscription and price changed")
                                    } else {
                                        Log.i(TAG, " >>> onSkuDetailsResponse <<< : setActiveDiamondPriceSkuDetails -> ")
                                        val session = SessionManager.getInstance()!!
                                        session.setDiamondPriceDetails(getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java))
                                    }
                                } else {
                                    Log.i(TAG, " >>> onSkuDetailsResponse <<< : setActiveDiamondPriceSkuDetails -> ")
                                    val session = SessionManager.getInstance()!!
                                    session.setDiamondPriceDetails(getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java))
                                }
                            } else {
                                Log.i(TAG, " >>> onSkuDetailsResponse <<< : setActiveDiamondPriceSkuDetails -> ")
                                val session = SessionManager.getInstance()!!
                                session.setDiamondPriceDetails(getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java))
                            }
                        } catch (e: Throwable) {
                            throwQuerySkuDetailsNonFatal(5, e)
                        }
                    }
                }
            }
            // Only the last plan found with a price rise reaches the dialog, since each match
            // overwrites monthlySkuDetailsForPriceChange; purchases are queried only when no rise
            // was found.
            if (monthlySkuDetailsForPriceChange != null) {
                PurchaseBillingClient.getInstance()!!.showPriceChangedDialog(monthlySkuDetailsForPriceChange)
            } else {
                PurchaseBillingClient.getInstance()!!.queryPurchases(true)
            }
            // Runs after the session writes above, so updateUserSubsPriceByCurrency reads the
            // details just stored.
            if (AppUtils.isValidContext(this)) {
                runOnUiThread {
                    Log.i(TAG, " >>> run <<< : runnableForUi -> ")
                    updateUserSubsPriceByCurrency()
                }
            }
        } else {
            Log.e(TAG, "skuDetailsList is null")
        }
    }




    /**
     * Shows the connection message only for SERVICE_UNAVAILABLE while the activity is usable;
     * every other failure, and a null result, is only logged.
     */
    override fun onSkuDetailsFailed(billingResult: BillingResult?, message: String) {
        Log.i(TAG, " >>> onSkuDetailsFailed <<< :  -> message : $message")
        if (billingResult != null) {
            if (billingResult.responseCode == BillingResponseCode.SERVICE_UNAVAILABLE && AppUtils.isValidContext(this)) {
                showSnackBar(errNoUnableToConnect)
            }
        } else {
            Log.i(TAG, " >>> onSkuDetailsFailed <<< : billingResult Getting null  -> message : $message")
        }
    }

    /**
     * On acceptance the new details become the saved baseline for that plan, so the next
     * onSkuDetailsResponse sees equal prices and does not raise the dialog for that rise again.
     * Cancellation and other codes leave the old baseline in place.
     */
    override fun onPriceChangeConfirmationResult(billingResult: BillingResult, skuDetails: SkuDetails) {
        if (billingResult.responseCode == BillingResponseCode.OK) {
            Log.i(TAG, "onPriceChangeConfirmationResult: new Price Accepted.")
            if (skuDetails.sku != null) {
                val SKU = skuDetails.sku
                if (SKU!!.isNotEmpty()) {
                    // The ad-free SKU and unknown SKUs match no branch and are not stored.
                    if (getSubsUnit_ID(BASIC_PLAN) == SKU) {
                        val session = SessionManager.getInstance()!!
                        session.setBasicPriceDetails(getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java))
                    } else if (getSubsUnit_ID(STANDARD_PLAN) == SKU) {
                        val session = SessionManager.getInstance()!!
                        session.setStandardPriceDetails(getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java))
                    } else if (getSubsUnit_ID(SILVER_PLAN) == SKU) {
                        val session = SessionManager.getInstance()!!
                        session.setSilverPriceDetails(getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java))
                    }
                    else if (getSubsUnit_ID(GOLD_PLAN) == SKU) {
                        val session = SessionManager.getInstance()!!
                        session.setGoldPriceDetails(getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java))
                    }
                    else if (getSubsUnit_ID(DIAMOND_PLAN) == SKU) {
                        val session = SessionManager.getInstance()!!
                        session.setDiamondPriceDetails(getGsonInstance()!!.toJson(skuDetails, SkuDetails::class.java))
                    }

                }
            }
        } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
            Log.i(TAG, "onPriceChangeConfirmationResult: new Price Canceled.")
        } else {
            Log.i(TAG, "onPriceChangeConfirmationResult: billingResult.getDebugMessage():  ${billingResult.debugMessage}")
            Log.i(TAG, "onPriceChangeConfirmationResult: new Price Canceled due to other reason.")
        }
    }

    /**
     * Only logged; the saved baseline is not touched.
     */
    override fun onPriceChangeConfirmationFailed(message: String) {
        Log.i(TAG, " >>> onPriceChangeConfirmationFailed <<< :  -> $message")
    }

    /**
     * Each of the three type checks compares APPLICATION_USER_PURCHASE_TYPE with one resource
     * string, so at most one is true when the three resource strings differ.
     */
    private fun isApplicationPurchaseTypeInApp(): Boolean {
        Log.i(TAG, "isApplicationPurchaseTypeInApp: ")
        return APPLICATION_USER_PURCHASE_TYPE == PURCHASE_USER_TYPE_INAPP
    }

    private fun isApplicationPurchaseTypeSubs(): Boolean {
        Log.i(TAG, "isApplicationPurchaseTypeSubs: ")
        return APPLICATION_USER_PURCHASE_TYPE == PURCHASE_USER_TYPE_SUB
    }

    /**
     * Maps plan codes 1 to 5 to their SKU ids and any other code to an empty string. Callers
     * compare store SKUs against these results, so the ids must be loaded by initPaymentVariables
     * first.
     */
    private fun getSubsUnit_ID(planType: Int): String {
        Log.i(TAG, "getSubsUnit_ID: ")
        when (planType) {
           1 -> {
                return BRONZE_PURCHASE_USER_ID
            }
            2->{
                return SILVER_PURCHASE_USER_ID
            }
            // Code 3 returns GOLD_PURCHASE_USER_ID, which holds the SILVER_PURCHASE_ID resource;
            // code 4 returns PLATINUM_PURCHASE_USER_ID, which holds GOLD_PURCHASE_ID.
            3->{
                return GOLD_PURCHASE_USER_ID
            }
            4->{
                return PLATINUM_PURCHASE_USER_ID
            }
            5->{
                return DIAMOND_PURCHASE_USER_ID
            }
            else -> return ""
        }
    }



    private fun isApplicationPurchaseTypeBoth(): Boolean {
        Log.i(TAG, "isApplicationPurchaseTypeBoth: ")
        return APPLICATION_USER_PURCHASE_TYPE == PURCHASE_USER_TYPE_BOTH
    }

    /**
     * Shows a long snackbar anchored on the back button; null or empty messages and an invalid
     * context show nothing, and any exception while building it is swallowed.
     */
    private fun showSnackBar(msg: String?) {
        try {
            if (binding.btnBack != null) {
                if (msg != null && msg.isNotEmpty() && AppUtils.isValidContext(this)) {
                    Snackbar.make(binding.btnBack, msg, Snackbar.LENGTH_LONG).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun retryComeFrom(retryComeFrom: PurchaseBillingClient.RetryComeFrom) {
        when (retryComeFrom) {
            PurchaseBillingClient.RetryComeFrom.QUERY_INVENTORY -> {
                Log.i(TAG, " >>> retryComeFrom <<< : QUERY_INVENTORY -> ")
            }
            PurchaseBillingClient.RetryComeFrom.QUERY_PURCHASE -> {
                Log.i(TAG, " >>> retryComeFrom <<< : QUERY_PURCHASE -> ")
            }
            else -> {
                Log.i(TAG, "<<< retryComeFrom >>>: NONE ")
            }

        }
    }

    /**
     * Both branches set the ad-free flag to true; they differ only in which helper is called.
     */
    private fun userHasAlreadyOwnedPremium() {
        if (isCurrentPurchaseTypeInApp()) {
            userHasPurchasedPremiumInApp()
        } else {
            userHasPurchasedPremiumSubs()
        }
    }

    /**
     * True only when setCurrentPurchaseType picked the INAPP type.
     */
    private fun isCurrentPurchaseTypeInApp(): Boolean {
        Log.i(TAG, "isCurrentPurchaseTypeInApp: ")
        return CURRANT_USER_PURCHASE_TYPE == PURCHASE_USER_TYPE_INAPP
    }

    /**
     * Both premium helpers set the same ad-free flag and nothing else.
     */
    private fun userHasPurchasedPremiumInApp() {
        SessionManager.getInstance()!!.setIsPurchaseAdFree(true)
    }

    private fun userHasPurchasedPremiumSubs() {
        val session = SessionManager.getInstance()!!
        session.setIsPurchaseAdFree(true)
    }

    /**
     * Used when billing is unavailable. With the ad-free flag set, the saved purchase needs a
     * non-empty SKU and a purchase time, and a plan subscription past its seven days clears the
     * purchase state. A saved record that is null, empty, unparsable or missing SKU or time also
     * clears it; an SKU matching no plan, such as the ad-free product, leaves the flag set.
     */
    private fun setPurchaseStateAfterBillingError() {

        when {
            // When the flag is already false, nothing is touched.
            SessionManager.getInstance()!!.isPurchasedAdFree() -> {
                if (SessionManager.getInstance()!!.getKeyPurchasedDetail() != null) {
                    val purchaseDetail = SessionManager.getInstance()!!.getKeyPurchasedDetail()!!
                    // An empty saved record is treated like a missing one and clears the state.
                    val Deatillength = purchaseDetail.length
                    if (Deatillength != 0) {
                        var purchase: Purchase?
                        var purchaseSkuID = ""
                        var purchasedTime: Long = 0
                        try {
                            purchase = getGsonInstance()!!.fromJson(SessionManager.getInstance()!!.getKeyPurchasedDetail(), Purchase::class.java)
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                            purchase = null
                        } catch (e: Exception) {
                            e.printStackTrace()
                            purchase = null
                        }
                        // get sku id from it.
                        if (purchase != null && purchase.skus != null && purchase.skus!!.size > 0) {
                            for (sku in purchase.skus) {
                                if (sku != null && sku.isNotEmpty()) {
                                    purchaseSkuID = sku
                                    break
                                }
                            }
                        }

                        // get purchase time from it.
                        if (purchase != null) {
                            // A zero purchase time counts as missing.
                            if (purchase.purchaseTime != 0L) {
                                purchasedTime = purchase.purchaseTime
                            }
                        }
                        if (purchaseSkuID.isNotEmpty() && purchasedTime != 0L) {


                            // The SKU is matched against each plan id in order; the first equal id
                            // wins, and the matching plan's id is passed to isValideSubscription.
                            when (purchaseSkuID) {


                                getSubsUnit_ID(BASIC_PLAN) -> {
                                    Log.i(TAG, "setPurchaseStateAfterBillingError: Purchase BASIC_PLAN ")
                                    // Passing the id that matched makes isValideSubscription use
                                    // this plan's period; an expired period clears the purchase
                                    // record and the ad-free flag.
                                    if (!isValideSubscription(purchase!!.purchaseTime, BRONZE_PURCHASE_USER_ID)) {
                                        userHasNotPurchase()
                                    }
                                }


                                getSubsUnit_ID(STANDARD_PLAN) -> {
                                    Log.i(TAG, "setPurchaseStateAfterBillingError: Purchase STANDARD_PLAN ")
                                    if (!isValideSubscription(purchase!!.purchaseTime, SILVER_PURCHASE_USER_ID)) {
                                        userHasNotPurchase()
                                    }
                                }

                                getSubsUnit_ID(SILVER_PLAN) -> {
                                    Log.i(TAG, "setPurchaseStateAfterBillingError: Purchase SILVER_PLAN ")
                                    if (!isValideSubscription(purchase!!.purchaseTime, GOLD_PURCHASE_USER_ID)) {
                                        userHasNotPurchase()
                                    }
                                }


                                getSubsUnit_ID(GOLD_PLAN) -> {
                                    Log.i(TAG, "setPurchaseStateAfterBillingError: Purchase GOLD_PLAN ")
                                    if (!isValideSubscription(purchase!!.purchaseTime, PLATINUM_PURCHASE_USER_ID)) {
                                        userHasNotPurchase()
                                    }
                                }

                                getSubsUnit_ID(DIAMOND_PLAN) -> {
                                    Log.i(TAG, "setPurchaseStateAfterBillingError: Purchase DIAMOND_PLAN ")
                                    if (!isValideSubscription(purchase!!.purchaseTime, DIAMOND_PURCHASE_USER_ID)) {
                                        userHasNotPurchase()
                                    }
                                }
                            }
                        } else {
                            // Reached when the record parsed but gave no usable SKU or purchase
                            // time.
                            userHasNotPurchase()
                            Log.i(TAG, "setPurchaseStateAfterBillingError :  purchase ==null || purchase_sku_id==NULL || purchaseTime=0")
                        }
                    } else {
                        userHasNotPurchase()
                        Log.i(TAG, "setPurchaseStateAfterBillingError 2 : APP IS NOT PURCHASED !!")
                    }
                } else {
                    userHasNotPurchase()
                    Log.i(TAG, "setPurchaseStateAfterBillingError 2 : APP IS NOT PURCHASED !!")
                }
            }
            else -> {
                Log.i(TAG, "setPurchaseStateAfterBillingError 1 : APP IS NOT PURCHASED !!")
            }
        }
    }

    // Checks whether a subscription bought at timeStamp is still within its 7-day period
    private fun isValideSubscription(timeStamp: Long?, sku: String?): Boolean {
        // A null or zero time and a null or empty SKU return false at once, as does an SKU
        // matching no plan id at the end.
        if (timeStamp != null && timeStamp != 0L && sku != null && sku != "") {
            val startDate = Date(timeStamp)
            val endDate = Date()
            // The formatter is used only for the expiry log line.
            val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
            val cal = Calendar.getInstance()
            cal.time = startDate
            if (sku == getSubsUnit_ID(BASIC_PLAN)) {
                // The expiry is the purchase time plus seven calendar days in the default time
                // zone. The check passes while expiry is now or later: a purchase six days old
                // gives true, one eight days old gives false.
                cal.add(Calendar.DAY_OF_MONTH, 7)
                val futureDate = cal.time
                Log.i(TAG, "BASIC_PLAN Expire Date :" + sdf.format(futureDate))
                return !futureDate.before(endDate)
            }


            if (sku == getSubsUnit_ID(STANDARD_PLAN)) {
                cal.add(Calendar.DAY_OF_MONTH, 7)
                val futureDate = cal.time
                Log.i(TAG, "STANDARD_PLAN Expire Date :" + sdf.format(futureDate))
                return !futureDate.before(endDate)
            }


            if (sku == getSubsUnit_ID(SILVER_PLAN)) {
                cal.add(Calendar.DAY_OF_MONTH, 7)
                val futureDate = cal.time
                Log.i(TAG, "SILVER_PLAN Expire Date :" + sdf.format(futureDate))
                return !futureDate.before(endDate)
            }

            if (sku == getSubsUnit_ID(GOLD_PLAN)) {
                cal.add(Calendar.DAY_OF_MONTH, 7)
                val futureDate = cal.time
                Log.i(TAG, "SILVER_PLAN Expire Date :" + sdf.format(futureDate))
                return !futureDate.before(endDate)
            }

            if (sku == getSubsUnit_ID(DIAMOND_PLAN)) {
                cal.add(Calendar.DAY_OF_MONTH, 7)
                val futureDate = cal.time
                Log.i(TAG, "SILVER_PLAN Expire Date :" + sdf.format(futureDate))
                return !futureDate.before(endDate)
            }
        }
        return false
    }

    /**
     * Clears the saved purchase record and sets the ad-free flag to false; every not-purchased
     * path in this class ends here.
     */
    private fun userHasNotPurchase() {
        Log.e(TAG, "*************** User has not Purchase version *****************")
        SessionManager.getInstance()!!.setKeyPurchasedDetail("")
        SessionManager.getInstance()!!.setIsPurchaseAdFree(false)
    }


    /**
     * Walks every purchase: a PURCHASED one saves its record and sets the ad-free flag for each
     * known SKU it carries, and a PENDING one is remembered for the pending dialog. If no purchase
     * is PURCHASED, or the list is null or empty, the saved state is cleared.
     */
    private fun updatePurchaseStatus(purchaseList: List<Purchase?>?) {
        Log.i(TAG, " >>> updatePurchaseStatus <<< :  -> ")
        if (purchaseList != null && purchaseList.isNotEmpty()) { // Means user has at least one purchase
            Log.i(TAG, "updatePurchaseStatus() => " + purchaseList.size)
            var isAnyPendingPayments = false
            var pendingPurchase: Purchase? = null
            var isAtLeastOnePurchase = false
            for (purchase in purchaseList) {
                if (purchase != null) {

                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        Log.i(TAG, " >>> updatePurchaseStatus <<< : Purchase.PurchaseState.PURCHASED -> ")
                        if (purchase.skus != null && purchase.skus!!.size > 0) {
                            val purchaseSkus = purchase.skus
                            Log.i(TAG, " updatePurchaseStatus : purchaseSkus: $purchaseSkus")
                            for (purchaseSku in purchaseSkus) {
                                if (purchaseSku != null && purchaseSku.isNotEmpty()) {
                                    Log.i(TAG, " updatePurchaseStatus : purchaseSku: $purchaseSku")
                                    // A purchase carrying several known SKUs is saved once per
                                    // match; each save writes the same purchase.
                                    if (PURCHASE_USER_ID_AD_FREE == purchaseSku) {
                                        Log.i(TAG, "updatePurchaseStatus: User has purchased consumable product.")
                                        successfullyPurchase(purchase, true)
                                    } else if (getSubsUnit_ID(BASIC_PLAN) == purchaseSku) {
                                        Log.i(TAG, "updatePurchaseStatus: User has purchased BASIC_PLAN subs product.")
                                        successfullyPurchase(purchase, false)
                                    } else if (getSubsUnit_ID(STANDARD_PLAN) == purchaseSku) {
                                        Log.i(TAG, "updatePurchaseStatus: User has purchased STANDARD_PLAN subs product.")
                                        successfullyPurchase(purchase, false)
                                    }
                                    else if (getSubsUnit_ID(SILVER_PLAN) == purchaseSku) {
                                        Log.i(TAG, "updatePurchaseStatus: User has purchased SILVER_PLAN product.")
                                        successfullyPurchase(purchase, false)
                                    }
                                    else if (getSubsUnit_ID(GOLD_PLAN) == purchaseSku) {
                                        Log.i(TAG, "updatePurchaseStatus: User has purchased GOLD_PLAN product.")
                                        successfullyPurchase(purchase, false)
                                    }
                                    else if (getSubsUnit_ID(DIAMOND_PLAN) == purchaseSku) {
                                        Log.i(TAG, "updatePurchaseStatus: User has purchased DIAMOND_PLAN product.")
                                        successfullyPurchase(purchase, false)
                                    }
                                }
                            }
                        }
                        // Set for any PURCHASED purchase even when none of its SKUs matched a
                        // known id, so such a purchase still prevents the reset below.
                        isAtLeastOnePurchase = true
                    } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                        Log.i(TAG, "onPurchasesUpdated: PENDING")
                        // With several pending purchases, only the last one in the list is kept
                        // for the dialog.
                        pendingPurchase = purchase
                        isAnyPendingPayments = true

                    } else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                        Log.i(TAG, "onPurchasesUpdated: UNSPECIFIED_STATE")
                    }
                }
            }
            if (isAnyPendingPayments) {


                if (pendingPurchase != null) {
                    Log.i(TAG, " >>> updatePurchaseStatus <<< : showPendingPaymentDialog -> ")
                    PurchaseBillingClient.getInstance()!!.showPendingPaymentDialog(pendingPurchase)
                }
            } else {
                Log.i(TAG, "onPurchasesUpdated: no pending payments")
            }
            // Pending purchases alone do not count, so a list holding only pending purchases
            // clears the saved state after the dialog is shown.
            if (!isAtLeastOnePurchase) {
                Log.i(TAG, "onPurchasesUpdated > ifUserHasAtLeastOnePurchase = FALSE > userHasNotPurchase")
                userHasNotPurchase()
            }
        } else {
            Log.i(TAG, "onPurchasesUpdated > userHasNotPurchase")
            userHasNotPurchase()
        }
    }

    /**
     * Saves the purchase as Gson JSON in the session, which onSkuDetailsResponse and
     * setPurchaseStateAfterBillingError later parse back, then sets the ad-free flag through the
     * in-app or subscription helper.
     */
    private fun successfullyPurchase(purchase: Purchase?, isInApp: Boolean) {
        Log.e(TAG, "*************** User Purchase successful  *****************")
        if (purchase != null && purchase.originalJson != null) {
            val originalJson = purchase.originalJson
            if (originalJson.isNotEmpty()) {
                Log.i(TAG, "successfullyPurchase : Original JSON:" + purchase.originalJson)
            }
        }
        SessionManager.getInstance()!!.setKeyPurchasedDetail(getGsonInstance()!!.toJson(purchase, Purchase::class.java))
        if (isInApp) {
            userHasPurchasedPremiumInApp()
        } else {
            userHasPurchasedPremiumSubs()
        }
    }

    /**
     * Records a non-fatal for a failed price step in onSkuDetailsResponse; modeCode 1 to 5 picks
     * which saved plan JSON is attached to the report, and any other code attaches none.
     */
    private fun throwQuerySkuDetailsNonFatal(modeCode: Int, throwable: Throwable) {
        val l1_message_code_2 = "Query Inventory getting a crash while parsing Json from session.\n --Crash Report: " + throwable.message
        var l2_message_error_code_2 = ""
        when (modeCode) {
            1 -> {
                l2_message_error_code_2 = "Price Details of BASIC_PLAN : " + SessionManager.getInstance()!!.getBasicPriceDetails()
            }
            2 -> {
                l2_message_error_code_2 = "Price Details of STANDARD_PLAN : " + SessionManager.getInstance()!!.getStandardPriceDetails()
            }
            3 -> {
                l2_message_error_code_2 = "Price Details of SILVER_PLAN : " + SessionManager.getInstance()!!.getSilverPriceDetails()
            }
            4 -> {
                l2_message_error_code_2 = "Price Details of GOLD_PLAN : " + SessionManager.getInstance()!!.getGoldPriceDetails()
            }
            5 -> {
                l2_message_error_code_2 = "Price Details of DIAMOND_PLAN : " + SessionManager.getInstance()!!.getDiamondPriceDetails()
            }
            else -> l2_message_error_code_2 = "Price Details of"
        }
        val message_2 = AppUtils.throwFatalWithParams("InAppBilling", "Query Inventory", "onSkuDetailsResponse()", l1_message_code_2, -1, appNAME, l2_message_error_code_2)
        if (FirebaseCrashlytics.getInstance() != null) {
            FirebaseCrashlytics.getInstance().recordException(Exception(message_2))
        }
    }

    /**
     * For each of the five plans, parses the saved store details and writes a display price into
     * SelectplanDetailsList, then tells the adapter to redraw. A parse failure is reported through
     * throwSkuDetailsNonFatal and skips that plan; an empty entry keeps the price the plan already
     * shows.
     */
    private fun updateUserSubsPriceByCurrency() {
        Log.i(TAG, "updateSubsPriceByCurrency: ")
        // The getter must return non-null; the !! throws otherwise, and each later plan repeats
        // this requirement.
        val basicPriceDetails = SessionManager.getInstance()!!.getBasicPriceDetails()!!

        if (basicPriceDetails.isNotEmpty()) {
            var basicSkuDetails: SkuDetails? = null
            try {
                basicSkuDetails = getGsonInstance()!!.fromJson(SessionManager.getInstance()!!.getBasicPriceDetails(), SkuDetails::class.java)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                throwSkuDetailsNonFatal(1, throwable, "updateSubsPriceByCurrency()")
            }
            if (basicSkuDetails != null) {
                // priceAmountMicros divided by one million gives the plain amount, so 4,990,000
                // becomes 4.99; getDisplayPrice uses it only to decide whether to trim ".00".
                val basicPriceDisplay = basicSkuDetails.priceAmountMicros.toFloat() / 1000000
                try { // set price in planDetails List
                    // The plan code is used directly as the list index, so BASIC_PLAN (1) writes
                    // the second entry; an index past the end of the list throws, and the catch
                    // records it and moves on.
                    SelectplanDetailsList[BASIC_PLAN].priceInApp = getDisplayPrice(basicPriceDisplay, basicSkuDetails.price)
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } else {
                Log.i(TAG, "updateSubsPriceByCurrency: setDefaultOneMonthPrice() due to basicSkuDetails=NULL")
            }
        } else {
            Log.i(TAG, "updateSubsPriceByCurrency: setDefaultBasicPrice() due to getBasicPriceDetails=NULL from BTC_SessionManager")
        }
        val standardPriceDetails = SessionManager.getInstance()!!.getStandardPriceDetails()!!
        if (standardPriceDetails.isNotEmpty()) {
            val standardSkuDetails: SkuDetails?
            standardSkuDetails = try {
                getGsonInstance()!!.fromJson(SessionManager.getInstance()!!.getStandardPriceDetails(), SkuDetails::class.java)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                throwSkuDetailsNonFatal(2, throwable, "updateSubsPriceByCurrency()")
                null
            }
            if (standardSkuDetails != null) {
                try {
                    val standardPriceDisplay = standardSkuDetails.priceAmountMicros.toFloat() / 1000000

                    // STANDARD_PLAN (2) writes the third entry; the later plans follow the same
                    // code-as-index rule.
                    SelectplanDetailsList[STANDARD_PLAN].priceInApp = getDisplayPrice(standardPriceDisplay, standardSkuDetails.price)
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } else {
                Log.i(TAG, "updateSubsPriceByCurrency: setDefaultSixMonthPrice() due to StandardSkuDetails=NULL")
            }
        } else {
            Log.i(TAG, "updateSubsPriceByCurrency: setDefaultSixMonthPrice() due to getActiveStandardPriceSkuDetails=NULL from BTC_SessionManager")
        }
        val silverPriceDetails = SessionManager.getInstance()!!.getSilverPriceDetails()!!
        if (silverPriceDetails.isNotEmpty()) {
            val monthlySkuDetails: SkuDetails?
            monthlySkuDetails = try {
                getGsonInstance()!!.fromJson(SessionManager.getInstance()!!.getSilverPriceDetails(), SkuDetails::class.java)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                throwSkuDetailsNonFatal(3, throwable, "updateSubsPriceByCurrency()")
                null
            }
            if (monthlySkuDetails != null) {
                try {
                    val monthlyPriceDisplay = monthlySkuDetails.priceAmountMicros.toFloat() / 1000000
                    SelectplanDetailsList[SILVER_PLAN].priceInApp = getDisplayPrice(monthlyPriceDisplay, monthlySkuDetails.price)
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } else {
                Log.i(TAG, "updateSubsPriceByCurrency: setDefaultTwelveMonthPrice() due to monthlySkuDetails=NULL")
            }
        } else {
            Log.i(TAG, "updateSubsPriceByCurrency: setDefaultTwelveMonthPrice() due to getActiveSixMonthlyPriceSkuDetails=NULL from BTC_SessionManager")
        }

        val goldPriceDetails = SessionManager.getInstance()!!.getGoldPriceDetails()!!
        if (goldPriceDetails.isNotEmpty()) {
            var standardSkuDetails: SkuDetails? = null
            try {
                standardSkuDetails = getGsonInstance()!!.fromJson(SessionManager.getInstance()!!.getGoldPriceDetails(), SkuDetails::class.java)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                throwSkuDetailsNonFatal(4, throwable, "updateSubsPriceByCurrency()")
            }
            if (standardSkuDetails != null) {
                try {
                    val standardPriceDisplay = standardSkuDetails.priceAmountMicros.toFloat() / 1000000

                    SelectplanDetailsList[GOLD_PLAN].priceInApp = getDisplayPrice(standardPriceDisplay, standardSkuDetails.price)
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } else {
                Log.i(TAG, "updateSubsPriceByCurrency: setDefaultGoldPrice() due to StandardSkuDetails=NULL")
            }
        } else {
            Log.i(TAG, "updateSubsPriceByCurrency: setDefaultGoldPrice() due to getActiveStandardPriceSkuDetails=NULL from BTC_SessionManager")
        }

        val diamondPriceDetails = SessionManager.getInstance()!!.getDiamondPriceDetails()!!
        if (diamondPriceDetails.isNotEmpty()) {
            var monthlySkuDetails: SkuDetails? = null
            try {
                monthlySkuDetails = getGsonInstance()!!.fromJson(SessionManager.getInstance()!!.getDiamondPriceDetails(), SkuDetails::class.java)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                throwSkuDetailsNonFatal(5, throwable, "updateSubsPriceByCurrency()")
            }
            if (monthlySkuDetails != null) {
                try {
                    val monthlyPriceDisplay = monthlySkuDetails.priceAmountMicros.toFloat() / 1000000
                    SelectplanDetailsList[DIAMOND_PLAN].priceInApp = getDisplayPrice(monthlyPriceDisplay, monthlySkuDetails.price)
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } else {
                Log.i(TAG, "updateSubsPriceByCurrency: setDefaultDiamondPrice() due to monthlySkuDetails=NULL")
            }
        } else {
            Log.i(TAG, "updateSubsPriceByCurrency: setDefaultDiamondPrice() due to getActiveSixMonthlyPriceSkuDetails=NULL from BTC_SessionManager")
        }
        Log.i(TAG, "updateUserSubsPriceByCurrency: SelectplanDetailsList : $SelectplanDetailsList")
        // Does nothing when no adapter was built, for example when the saved plan list was empty.
        planDetailsAdapter?.notifyDataSetChanged()

    }


    /**
     * Same kind of report as throwQuerySkuDetailsNonFatal, labelled with the calling function
     * passed in and built from one parameter fewer.
     */
    private fun throwSkuDetailsNonFatal(modeCode: Int, throwable: Throwable, function: String) {
        val l1_message_code_2 = "Crash while parsing Json from session.\n --Crash Report: " + throwable.message
        var l2_message_error_code_2 = ""
        when (modeCode) {
            1 -> {
                l2_message_error_code_2 = "Price Details of BASIC_PLAN : " + SessionManager.getInstance()!!.getBasicPriceDetails()
            }
            2 -> {
                l2_message_error_code_2 = "Price Details of STANDARD_PLAN : " + SessionManager.getInstance()!!.getStandardPriceDetails()
            }
            3 -> {
                l2_message_error_code_2 = "Price Details of SILVER_PLAN : " + SessionManager.getInstance()!!.getSilverPriceDetails()
            }
            4 -> {
                l2_message_error_code_2 = "Price Details of GOLD_PLAN : " + SessionManager.getInstance()!!.getGoldPriceDetails()
            }
            5 -> {
                l2_message_error_code_2 = "Price Details of DIAMOND_PLAN : " + SessionManager.getInstance()!!.getDiamondPriceDetails()
            }
            else -> l2_message_error_code_2 = "Price Details of"
        }
        val message_2 = AppUtils.throwFatalWithParams("InAppBilling", function, l1_message_code_2, -1, appNAME, l2_message_error_code_2)
        if (FirebaseCrashlytics.getInstance() != null) {
            FirebaseCrashlytics.getInstance().recordException(Exception(message_2))
        }
    }

    /**
     * Returns the store price as is for fractional amounts, otherwise without a trailing ".00".
     */
    private fun getDisplayPrice(Price: Float, originPrice: String): String {
        Log.i(TAG, "getDisplayPrice: originPrice /******: $originPrice")
        // The check uses the fractional part: 4.99 leaves 0.99, so the store text is returned as
        // is; 5.0 leaves 0, so "5.00" loses every ".00" and becomes "5", and "1,000.00" becomes
        // "1,000".
        if (Price % 1 != 0f) { // Floating Price

            return originPrice

        } else {
            Log.i(TAG, "getDisplayPrice: originPrice : $originPrice")
            // Not a Floating Price
            return originPrice.replace(".00", "")
        }
    }

    /**
     * Closes the formula popup so it is not left open when the screen returns.
     */
    override fun onPause() {
        super.onPause()

        isVisiable = false

        binding.popupImg.setVisibility(View.GONE)
        binding.popupText.setVisibility(View.GONE)
    }

    /**
     * Closes the popup and, on the billing path, starts billing on the first resume; later resumes
     * skip it because isInitPayment is set.
     */
    override fun onResume() {
        super.onResume()
        isVisiable = false

        binding.popupImg.setVisibility(View.GONE)
        binding.popupText.setVisibility(View.GONE)
        if (!IsShowIndian) {
            if (!isInitPayment) {
                initInAppPayment()
            }
        }


    }


    /**
     * Returns the shared Gson instance, creating it on first use.
     */
    private fun getGsonInstance(): Gson? {
        // Only reached when gson is null, since onCreate assigns a plain Gson; this variant also
        // writes NaN and infinite floats instead of throwing.
        if (gson == null) {
            gson = GsonBuilder().serializeSpecialFloatingPointValues().create()
        }
        return gson
    }

}

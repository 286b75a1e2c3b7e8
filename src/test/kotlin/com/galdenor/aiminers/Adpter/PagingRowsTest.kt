/*
 * Checks the paging marker rows and the date shown by the mining and reward history adapters under
 * Robolectric. Each test builds an adapter over a hand-made list and calls createViewHolder and
 * bindViewHolder directly, with no RecyclerView. It then reads the bound views, or the page number
 * that the shared listener records when the load-more row is tapped. showMarkers binds positions 1
 * and 2, so every caller must put the loading row and the load-more row there. The date test
 * replaces the JVM default time zone and puts it back in finally.
 */
package com.galdenor.aiminers.Adpter

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galdenor.aiminers.Activity.ETH_MiningHistoryActivity
import com.galdenor.aiminers.Activity.ETH_RewardHistoryActivity
import com.galdenor.aiminers.Model.MiningHistory.DailyMiningHistory
import com.galdenor.aiminers.Model.ReferHistory.ReferralHistory
import com.galdenor.aiminers.Paging_InterFace.PageAppendListener_Poster
import com.galdenor.aiminers.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.TimeZone

/**
 * The history screens add a null row while a page loads and an id -11 row when the user must tap
 * to load the next page (a page that brought nothing new); the adapters show them as such. A row
 * shows its date and time in the device's zone.
 */
@RunWith(RobolectricTestRunner::class)
class PagingRowsTest {

    /**
     * Set only by onPageAppendClick(Int). It starts at 0, so an assertion of 3 or 2 shows that the
     * tap reached the listener with the adapter's counter.
     */
    private var tappedPage = 0
    /**
     * Only the page-number callback records anything; the other two methods do nothing, so these
     * tests cannot see whether the adapters call them.
     */
    private val listener = object : PageAppendListener_Poster {
        override fun onPageAppendClick(pageNo: Int) { tappedPage = pageNo }
        override fun onPageAppendClick() {}
        override fun showBottomToTop(`val`: Boolean) {}
    }

    /** Binds the loading row (1) and the load-more row (2), then taps the load-more row. */
    private fun showMarkers(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        // The FrameLayout only supplies a parent ViewGroup for inflating the row layouts; it never
        // holds the rows.
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // The view type comes from the adapter for position 1, which holds null. This is how the
        // adapter is made to pick its loading layout.
        val loading = adapter.createViewHolder(parent, adapter.getItemViewType(1))
        adapter.bindViewHolder(loading, 1)
        // The loading row's layout must contain a view with the loadMore id.
        assertNotNull(loading.itemView.findViewById(R.id.loadMore))
        val loadMore = adapter.createViewHolder(parent, adapter.getItemViewType(2))
        adapter.bindViewHolder(loadMore, 2)
        // A click on the whole item view of the id -11 row must reach the listener set on the
        // adapter.
        loadMore.itemView.performClick()
    }

    @Test
    fun miningHistoryLoadMoreRowAsksForTheNextPage() {
        // The activity is built but not created or resumed; the adapter only uses it as its
        // context.
        val activity = Robolectric.buildActivity(ETH_MiningHistoryActivity::class.java).get()
        // Positions are 0 a normal row, 1 the loading row (null) and 2 the load-more row (id -11),
        // matching what showMarkers binds.
        val adapter = ETH_MiningHistoryAdapter(activity, arrayListOf(DailyMiningHistory(1), null, DailyMiningHistory(-11)), null)
        adapter.setPageAppendListener(listener)
        // The tap is expected to report this counter as the page number, so the assertion below
        // expects 3.
        adapter.setPaginationCounter(3)
        showMarkers(adapter)
        assertEquals(3, tappedPage)
    }

    @Test
    fun miningHistoryRowShowsTheDayAndTimeOfOneInstantInTheDeviceZone() {
        // The default zone is global to the JVM, so it is saved here and restored in finally;
        // otherwise later tests would format dates in Kolkata time.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            val activity = Robolectric.buildActivity(ETH_MiningHistoryActivity::class.java).get()
            // Worked example: 20:00 UTC on 9 Mar 2024 plus Kolkata's +5:30 offset is 01:30 on 10
            // Mar. The row must convert the UTC instant rather than show its text as written.
            val adapter = ETH_MiningHistoryAdapter(activity, arrayListOf(DailyMiningHistory(1, "2024-03-09T20:00:00.000Z", 2.0)), null)
            val row = adapter.createViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
            adapter.bindViewHolder(row, 0)
            // The expected strings fix the formats: day, short month and year for the date, and a
            // 12-hour time with AM/PM.
            assertEquals(listOf("10 Mar 2024", "01:30 AM"),
                listOf(R.id.miningDate, R.id.miningTime).map { row.itemView.findViewById<TextView>(it).text.toString() })
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun rewardHistoryLoadMoreRowAsksForTheNextPage() {
        val activity = Robolectric.buildActivity(ETH_RewardHistoryActivity::class.java).get()
        val adapter = ETH_RewardHistoryAdapter(activity, arrayListOf(ReferralHistory(1), null, ReferralHistory(-11)), null)
        adapter.setPageAppendListener(listener)
        // A counter of 2, different from the mining test's 3, shows that each adapter reports its
        // own counter.
        adapter.setPaginationCounter(2)
        showMarkers(adapter)
        assertEquals(2, tappedPage)
    }
}

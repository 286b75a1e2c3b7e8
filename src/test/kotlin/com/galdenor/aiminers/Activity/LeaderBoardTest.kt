/*
 * Checks the leaderboard screen, opened from home's side menu, against a server seeded with users.
 * The global ranking is checked for masked names, mined amounts in the server's order and a second
 * page, and the by-region tab for its country list. A fresh OwnServer is created before each test
 * and closed after it, when Firebase is also signed out. Mining is credited through that server by
 * user key, while users are added through the sign-up API. Each sign-up uses a nanoTime-based
 * e-mail, so repeated runs do not clash.
 */
package com.galdenor.aiminers.Activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galdenor.aiminers.AppTest
import com.galdenor.aiminers.R
import com.galdenor.aiminers.network.UserRetrofitUtils
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LeaderBoardTest {

    /**
     * Created anew in startServer for each test and closed in stopServer. leaderBoard uses it to
     * credit mining by user key.
     */
    private lateinit var server: OwnServer

    @Before
    fun startServer() {
        server = OwnServer()
    }

    @After
    fun stopServer() {
        FirebaseAuth.getInstance().signOut()
        server.close()
    }

    /** A user who signed up from [country]; returns the user key. */
    private fun signUp(firstName: String, lastName: String, country: String): String {
        val password = "secret1"
        // The nanoTime suffix keeps each e-mail distinct, even for many players sharing a first
        // name. The user key comes from the synchronous response, and any null along the chain
        // fails the test.
        return UserRetrofitUtils.ApiCalling().getSignUp(hashMapOf("email" to "${firstName.lowercase()}-${System.nanoTime()}@example.com",
            "first_name" to firstName, "last_name" to lastName, "country" to country, "login_with" to "1",
            "password" to password, "password_confirmation" to password, "app_id" to "5"))
            .execute().body()!!.data!!.userKey!!
    }

    /** The leaderboard, opened from Home's side menu, with two miners from Nepal and [players] more users. */
    private fun leaderBoard(players: Int): ETH_LeaderBoardActivity {
        val home = AppTest.home()
        // Bob and Mia mine 1 and 3, so Mia ranks above Bob. The extra players mine nothing and
        // send an empty country.
        server.mine(signUp("Bob", "Young", "Nepal"), 1)
        server.mine(signUp("Mia", "Stone", "Nepal"), 3)
        repeat(players) { signUp("Player$it", "Kay", "") }
        return AppTest.open(AppTest.tapThrough(home, R.id.clickLeaderboard))
    }

    @Test
    fun rankingShowsMaskedNamesAndMinedAmountsInTheServersOrderAndLoadsTheSecondPageOnScroll() {
        // Sixty players, Bob, Mia and the home user make 63 users, but the first page holds only
        // 60 rows. Masked names are initials followed by asterisks, so Mia Stone shows as
        // MS*******.
        val board = leaderBoard(60)
        val list = board.findViewById<RecyclerView>(R.id.recyclerViewUser)
        AppTest.waitUntil { list.adapter!!.itemCount == 60 }
        assertEquals(listOf("1.", "MS*******", "0.00000006"), row(list, 0))
        assertEquals(listOf("2.", "BY*******", "0.00000002"), row(list, 1))
        assertEquals(listOf("3.", "T*******", "0.00000000"), row(list, 2))
        assertEquals(listOf("60.", "PK*******", "0.00000000"), row(list, 59))

        // The wait ends only when the second page has brought the count from 60 to 63.
        AppTest.waitUntil { row(list, 62).isNotEmpty() && list.adapter!!.itemCount == 63 }
        assertEquals(listOf("63.", "PK*******", "0.00000000"), row(list, 62))
        assertEquals(63, list.adapter!!.itemCount)
    }

    @Test
    fun byRegionTabListsTheFirstFiftyCountriesMostUsersFirst() {
        val board = leaderBoard(0)
        val countries = board.findViewById<RecyclerView>(R.id.recyclerViewCountry)
        AppTest.waitUntil { countries.adapter != null }
        // Tapping the country icon switches tabs: the global-ranking button hides and the region
        // button shows. The global icon below reverses this.
        board.findViewById<View>(R.id.imageCountry).performClick()
        assertEquals(View.GONE, board.findViewById<View>(R.id.btnGlobalRanking).visibility)
        assertEquals(View.VISIBLE, board.findViewById<View>(R.id.btnUserByRegion).visibility)
        // The list is capped at fifty countries. Nepal, with the two seeded users, comes first,
        // and the rest follow the server's order.
        assertEquals(50, countries.adapter!!.itemCount)
        assertEquals(listOf("1.", "Nepal"), row(countries, 0))
        assertEquals(listOf("2.", "Afghanistan"), row(countries, 1))
        assertEquals(listOf("50.", "Spain"), row(countries, 49))

        board.findViewById<View>(R.id.imageGlobal).performClick()
        assertEquals(View.VISIBLE, board.findViewById<View>(R.id.btnGlobalRanking).visibility)
        assertEquals(View.GONE, board.findViewById<View>(R.id.btnUserByRegion).visibility)
    }
}

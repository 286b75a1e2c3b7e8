/*
 * Checks that the plan API's setCurrentPlan posts its map as JSON to the add path under the plan
 * base URL. The base URL is handed to the client in the encoded form this test builds, and a
 * MockWebServer answers the call and records the request.
 */
package com.galdenor.aiminers.network

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserRetrofitUtilsTest {

    private val server = MockWebServer()

    /**
     * Prefixes eight '1' characters, then writes each character's code as seven binary digits; '/'
     * (47) becomes 0101111.
     */
    private fun encode(text: String) =
        "11111111" + text.map { it.code.toString(2).padStart(7, '0') }.joinToString("")

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun setCurrentPlanPostsTheMapToAddUnderTheDecodedPlanBase() {
        server.enqueue(MockResponse().setBody("""{"message":"Plan added","status":200}"""))
        // The encoded form of the server's /api/ URL must lead the request to this server, which
        // the path assertion confirms.
        APIRetroFit.BASE_URL_PLAN_NEW = encode(server.url("/api/").toString())
        val map = HashMap<String?, String?>()
        map["appId"] = "5"
        map["planId"] = "2"

        val response = UserRetrofitUtils.callPlanApi().setCurrentPlan(map).execute()

        val request = server.takeRequest()
        assertEquals("/api/add", request.path)
        assertEquals("POST", request.method)
        assertEquals("""{"appId":"5","planId":"2"}""", request.body.readUtf8())
        assertEquals(200, response.code())
    }
}

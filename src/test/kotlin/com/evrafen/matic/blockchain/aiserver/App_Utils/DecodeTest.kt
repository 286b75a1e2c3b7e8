/*
 * Checks Decode.decode against the format built by encode: an eight-ones header, then seven bits
 * per character. Well-formed input must give back the text, and a bad header or a ragged length
 * must give "Invalid Code".
 */
package com.evrafen.matic.blockchain.aiserver.App_Utils

import org.junit.Assert.assertEquals
import org.junit.Test

class DecodeTest {

    // The coded form the app is given: "11111111", then 7 bits per character, high bit first.
    private fun encode(text: String) =
        "11111111" + text.map { it.code.toString(2).padStart(7, '0') }.joinToString("")

    @Test
    fun decodesTheCharactersAfterTheHeader() {
        assertEquals("http://127.0.0.1:8321/", Decode.decode(encode("http://127.0.0.1:8321/")))
    }

    @Test
    fun rejectsAWrongHeader() {
        // Only the header's first bit changes while the body stays whole, so the header check
        // alone has to reject it.
        assertEquals("Invalid Code", Decode.decode("01111111" + encode("http://h/").drop(8)))
    }

    @Test
    fun rejectsALengthThatIsNotWholeCharacters() {
        assertEquals("Invalid Code", Decode.decode(encode("http://h/") + "101"))
        // Seven ones are shorter than the eight-bit header itself.
        assertEquals("Invalid Code", Decode.decode("1111111"))
    }
}

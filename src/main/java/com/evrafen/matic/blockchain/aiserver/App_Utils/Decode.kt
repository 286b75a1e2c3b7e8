/*
 * Converts a bit string into text by checking an eight-ones header, splitting the remaining digits
 * into 7-bit groups and turning each group's value into a character. "Invalid Code" is returned
 * when the input is shorter than the header, the header differs, or the body length is not a
 * multiple of seven.
 */
package com.evrafen.matic.blockchain.aiserver.App_Utils

import kotlin.math.pow

object Decode
{
    // Expects an "11111111" header followed by 7-bit binary groups, one per character
    fun decode(s:String):String
    {

        var str = ""
        var stat = true
        val delimiter = "11111111"
        if(s.length < delimiter.length)
        {
            return "Invalid Code"
        }
        for(i in 0..7)
        {
            if(delimiter[i] != s[i])
            {
                stat = false
                break
            }
        }


        for(i in 8 until s.length)
        {
            str += s[i]
        }

        var i:Int
        val binary = Array(11101){IntArray(7)};
        var k = -1;
        var j = 0
        for(i in 0 until str.length)
        {

            // Every seventh digit opens a new group, so k ends at the group count minus one.
            if(i%7 == 0)
            {

                k++
                binary[k][0] = str[i].code-48
                j = 1;
            }
            else
            {

                binary[k][j] = str[i].code-48
                j++;
            }
        }
        var char = CharArray(11111)
        i = 0
        val charLimit = k+1

        for(k in 0 until charLimit)
        {

            var decNumber = 0;
            for(j in 6 downTo 0)
            {
                // The first digit is the most significant, so "1000001" gives 64 + 1 = 65, which
                // is 'A'.
                decNumber += binary[k][j] *(2.0.pow(6.0-j)).toInt()
            }
            char[i++] = decNumber.toChar()

        }

        var toReturn = ""
        // The range end reads the outer i, which the previous loop left equal to charLimit.
        for(i in 0 until i)
        {
            toReturn+= char[i]
        }

        // Both failure checks run only after decoding, so a bad header or a partial group still
        // discards the decoded text.
        if(str.length%7 != 0 || stat !=true)
        {
            return "Invalid Code"
        }
        return toReturn
    }
}

/*
 * One winner row built in code, holding name, amount and title, all as strings.
 */
package com.galdenor.aiminers.Pojo

class ItemWinnerList(var winner_name: String, var winner_amount: String, var winner_title: String)

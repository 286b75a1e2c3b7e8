/*
 * One leaderboard row built in code, holding name, country and points, all as strings.
 */
package com.galdenor.aiminers.Pojo

class ItemLeaderBoardList(var name: String, var country: String, var points: String)

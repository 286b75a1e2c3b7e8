/*
 * One reward row built in code, holding name, email and points, all as strings.
 */
package com.galdenor.aiminers.Pojo

class ItemRewardList(var name: String, var email: String, var points: String)

/*
 * Holds one listed app's package name, display name and icon.
 */
package com.galdenor.aiminers.upi

import android.graphics.drawable.Drawable

data class PackageResponseClass(
    var packageName:String?=null,
    var appName:String?=null,
    var appIcon:Drawable?=null,


)

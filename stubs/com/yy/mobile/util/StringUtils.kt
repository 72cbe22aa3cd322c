// Stand-in for the app's string helpers.
package com.yy.mobile.util

object StringUtils {
    fun safeParseInt(s: String?) = s?.toIntOrNull() ?: 0
}

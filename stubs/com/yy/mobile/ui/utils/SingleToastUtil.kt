// Stand-in for the app's toast helper: a short Android toast on the context the app hands it.
package com.yy.mobile.ui.utils

import android.content.Context
import android.widget.Toast

object SingleToastUtil {
    lateinit var context: Context

    fun showToast(text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

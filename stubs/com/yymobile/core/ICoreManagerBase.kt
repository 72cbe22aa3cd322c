// Stand-in for the app's core registry and its live channel core.
package com.yymobile.core

object ICoreManagerBase {
    private val cores = HashMap<Class<*>, Any>()

    fun <T : Any> registerCore(cls: Class<T>, core: T) {
        cores[cls] = core
    }

    fun <T> getCore(cls: Class<T>): T = cls.cast(cores[cls])

    fun getChannelLinkCore() = ChannelLinkCore
}

object ChannelLinkCore {
    // Set by the channel server when the top mic changes.
    var topMicId = 0L

    fun getCurrentTopMicId() = topMicId
}

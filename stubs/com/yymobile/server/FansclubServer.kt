// Stand-in for the fans club server: answers the fans club core from its state in memory.
package com.yymobile.server

import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.unionyyfansclub.core.FansClubProtocol.*
import com.yy.mobile.util.StringUtils.safeParseInt
import java.time.LocalDate

object FansclubServer {
    const val SIGN_IN_TARGET = 3

    private val intimacy = HashMap<Pair<Long, Long>, Int>()
    private val claimed = HashSet<Triple<Long, Long, String>>()
    // (day, uid, anchorUid, type) of each sign-in.
    private val signIns = HashSet<List<Any>>()
    // Each anchor's daily gift task, as operators configure it.
    val giftTasks = HashMap<Long, Map<String, String>>()

    private fun addIntimacy(uid: Long, anchorUid: Long, extend: Map<String, String>) =
            intimacy.merge(uid to anchorUid, safeParseInt(extend["intimacy"]), Int::plus)

    private fun signedToday(anchorUid: Long, type: String?) = signIns.filter {
        it[0] == LocalDate.now() && it[2] == anchorUid && (type == null || it[3] == type)
    }.map { it[1] }

    @Synchronized
    fun signIn(uid: Long, anchorUid: Long, extend: Map<String, String>): FansclubSignInRsp {
        val type = extend["type"] ?: ""
        if (!signIns.add(listOf(LocalDate.now(), uid, anchorUid, type))) return FansclubSignInRsp(1)
        if (type == "1") addIntimacy(uid, anchorUid, extend)
        return FansclubSignInRsp(0)
    }

    @Synchronized
    fun claim(uid: Long, anchorUid: Long, taskId: String, extend: Map<String, String>) =
            if (taskId.isEmpty() || !claimed.add(Triple(uid, anchorUid, taskId))) FansclubInitmacyRsp(1, emptyMap())
            else FansclubInitmacyRsp(0, mapOf("id" to "${addIntimacy(uid, anchorUid, extend)}"))

    @Synchronized
    fun teamTask(anchorUid: Long): FansclubTeamTaskRsp {
        val signed = signedToday(anchorUid, "2")
        val gift = giftTasks[anchorUid] ?: emptyMap()
        val giftDone = gift.isNotEmpty() && safeParseInt(gift["current"]) >= safeParseInt(gift["target"])
        val finished = listOf(giftDone, signed.size >= SIGN_IN_TARGET).count { it }
        val signInTask = mapOf("isOpen" to "1", "current" to "${signed.size}", "target" to "$SIGN_IN_TARGET",
                "icon" to "sign_in_icon", "isSignIn" to if (LoginUtil.getUid() in signed) "1" else "0")
        val tips = mapOf("tips2" to "$finished/2 tasks done", "tips1" to "Team sign-ins ${signed.size}/$SIGN_IN_TARGET")
        return FansclubTeamTaskRsp(0, finished, tips, gift, signInTask)
    }

    @Synchronized
    fun page(uid: Long, anchorUid: Long) = FansclubPageRsp(0, mapOf("intimacy" to "${intimacy[uid to anchorUid] ?: 0}",
            "isSignIn" to if (uid in signedToday(anchorUid, null)) "1" else "0"))
}

/*
 * Reply types of the fans club requests: each carries an int result code, and all but the sign-in
 * reply add string maps read by key.
 */
package com.yy.mobile.unionyyfansclub.core

class FansClubProtocol {
    data class FansclubInitmacyRsp(val result: Int, val extends: Map<String, String>)

    data class FansclubPageRsp(val result: Int, val info: Map<String, String>)

    data class FansclubSignInRsp(val result: Int)

    data class FansclubTeamTaskRsp(val result: Int, val finishTask: Int, val extendInfo: Map<String, String>,
                                   val giftTaskInfo: Map<String, String>, val signInTaskInfo: Map<String, String>)
}

/*
 * Mutable display fields of one team task, all strings, empty by default.
 */
package com.yy.mobile.unionyyfansclub.common

class TeamTaskInfo {
    var taskID = ""
    var mGiftId = ""
    var mGiftIcon = ""
    var mTaskText = ""
    var current = ""
    var target = ""
    var assistUid = ""
    var assistImage = ""
}

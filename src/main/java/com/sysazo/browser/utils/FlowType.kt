/*
 * String keys naming flows; an equality check on these strings cannot tell the bonus dialog from
 * mainstream.
 */
package com.sysazo.browser.utils

object FlowType {

    const val FLOW_ORGANIC = "FLOW_ORGANIC"
    const val FLOW_MAINSTREAM = "FLOW_MAINSTREAM"
    const val FLOW_VPN = "FLOW_VPN"
    // 与 FLOW_MAINSTREAM 取值相同
    const val FLOW_BONUS_DIALOG = "FLOW_MAINSTREAM"
}

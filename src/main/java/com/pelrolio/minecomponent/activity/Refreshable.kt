/*
 * Declares one refresh contract that reloads questions for a product and class.
 */
package com.pelrolio.minecomponent.activity

interface Refreshable {
    //刷新题目
    fun refresh(
        data: Any? = null,
        productType: String,
        classId: String,
        onlineId: String?,
        planId: String?,
        pageSource: String?
    )
}

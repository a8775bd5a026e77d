package com.pelrolio.minecomponent.adapter

/**
 * 选择改变监听
 */
interface SelectStatusChangedListener {
    /**
     * 选择改变监听
     */
    fun selectStatusChanged()
}

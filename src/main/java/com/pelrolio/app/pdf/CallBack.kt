/*
 * Lets asynchronous work report either a tagged success with a result or a tagged failure with a
 * code and message.
 */
package com.pelrolio.app.pdf

interface CallBack {
    fun success_(tag: String?, data: Any?)

    fun failed_(tag: String?, code: String?, msg: String?)
}

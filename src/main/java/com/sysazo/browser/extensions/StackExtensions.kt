/*
 * Pops the top element, or returns null when the stack is empty.
 */
package com.sysazo.browser.extensions

import java.util.Stack

fun <T> Stack<T>.popIfNotEmpty(): T? {
    return if (this.empty()){
        null
    }else{
        this.pop()
    }
}

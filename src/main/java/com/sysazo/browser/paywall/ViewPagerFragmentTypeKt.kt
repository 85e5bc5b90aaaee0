/*
 * Shared string constant; JvmName fixes the Java facade class name.
 */
@file:JvmName("ViewPagerFragmentTypeKt")

package com.sysazo.browser.paywall

const val VIEWPAGER_TYPE_BUNDLE = "ViewpagerTypeBundle"

package com.ralmelor.dc.extensions

fun Any?.isNull() = this == null

fun Any?.isNotNull() = this != null

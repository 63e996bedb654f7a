/*
 * Formats custom fields as display text; Java callers reach it through the class ParentKt.
 */
@file:JvmName("ParentKt")

package com.ralmelor.bc.business.childcares.model

/**
 * Skips fields with empty values and writes each remaining field on its own line as "name: value".
 */
fun List<CustomField>.display(): String =
    filter ({ it.value.isNotEmpty() }).joinToString("\n") {
        "${it.name}: ${it.value}"
    }

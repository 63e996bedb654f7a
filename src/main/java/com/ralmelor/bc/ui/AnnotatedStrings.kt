package com.ralmelor.bc.ui

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml

/**
 * This string resource with its HTML markup (bold, italics, links) turned into text styles.
 */
@Composable
fun @receiver:StringRes Int.annotatedString(): AnnotatedString = AnnotatedString.fromHtml(stringResource(this))

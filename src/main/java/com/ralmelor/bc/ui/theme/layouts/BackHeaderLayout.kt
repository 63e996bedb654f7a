package com.ralmelor.bc.ui.theme.layouts

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults

/**
 * A screen with a top bar holding a back arrow and the title (or a header of the caller's), the
 * caller's actions on a full-width row below them, an optional bottom bar and floating button,
 * and the content below the bars (the content's padding is already applied, so it is zero). The
 * back arrow calls onBack.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BackHeaderScaffold(
    onBack: () -> Unit,
    title: String?,
    header: (@Composable () -> Unit)?,
    actions: (@Composable RowScope.() -> Unit)?,
    bottomBar: (@Composable () -> Unit)?,
    floatingActionButton: (@Composable () -> Unit)?,
    loading: Boolean,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        topBar = {
            Column(Modifier.background(MaterialTheme.colorScheme.background)) {
                CenterAlignedTopAppBar(
                    title = {
                        if (header != null) header()
                        else if (title != null) BCText(
                            title,
                            style = bcTextStyleDefaults(fontSize = MaterialTheme.typography.titleMedium.fontSize, fontWeight = FontWeight.Bold),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = MaterialTheme.colorScheme.background)
                )
                if (actions != null) Row(Modifier.fillMaxWidth(), content = actions)
            }
        },
        bottomBar = { bottomBar?.invoke() },
        floatingActionButton = { floatingActionButton?.invoke() },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Box(Modifier.padding(padding)) {
            content(PaddingValues(0.dp))
            if (loading) LinearProgressIndicator(Modifier.fillMaxWidth())
        }
    }
}

/**
 * A screen of the childcare admin navigation with a back arrow that returns to the previous
 * screen. The many other parameter names are the callers' names of the same slots: the header
 * (headerContent, titleContent, header, headerTitle, topText, topbar, headerCenterContent,
 * centerContent), the actions (action, topRowRightSide, rightContent), the bottom bar
 * (bottomContent, footerContent, footer, buttonBottomBar, bottomButton), the content (body) and
 * loading (isLoading).
 */
@Composable
fun BackHeaderLayout(
    nav: BCNavController,
    title: String? = null,
    actions: (@Composable RowScope.() -> Unit)? = null,
    bottomBar: (@Composable () -> Unit)? = null,
    floatingActionButton: (@Composable () -> Unit)? = null,
    loading: Boolean = false,
    finishActivity: Activity? = null,
    headerContent: (@Composable () -> Unit)? = null,
    titleContent: (@Composable () -> Unit)? = headerContent,
    header: (@Composable () -> Unit)? = titleContent,
    headerCenterContent: (@Composable () -> Unit)? = header,
    centerContent: (@Composable () -> Unit)? = headerCenterContent,
    topbar: (@Composable () -> Unit)? = centerContent,
    headerTitle: String? = title,
    topText: String? = headerTitle,
    action: (@Composable RowScope.() -> Unit)? = actions,
    topRowRightSide: (@Composable RowScope.() -> Unit)? = action,
    rightContent: (@Composable RowScope.() -> Unit)? = topRowRightSide,
    bottomContent: (@Composable () -> Unit)? = bottomBar,
    footerContent: (@Composable () -> Unit)? = bottomContent,
    footer: (@Composable () -> Unit)? = footerContent,
    buttonBottomBar: (@Composable () -> Unit)? = footer,
    bottomButton: (@Composable () -> Unit)? = buttonBottomBar,
    isLoading: Boolean = loading,
    body: (@Composable (PaddingValues) -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit = { body?.invoke(it) },
) {
    BackHeaderScaffold(
        onBack = { if (finishActivity != null) finishActivity.finish() else nav.popBackStack() },
        title = topText,
        header = topbar,
        actions = rightContent,
        bottomBar = bottomButton,
        floatingActionButton = floatingActionButton,
        loading = isLoading,
        content = content,
    )
}

/**
 * The same as BackHeaderLayout with the header given as a composable, second.
 */
@Composable
fun BackHeaderLayout(
    nav: BCNavController,
    header: @Composable () -> Unit,
    actions: (@Composable RowScope.() -> Unit)? = null,
    bottomBar: (@Composable () -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit = {},
) {
    BackHeaderScaffold({ nav.popBackStack() }, null, header, actions, bottomBar, null, false, content)
}

/**
 * A screen of an activity with a back arrow that finishes the activity (or calls onBack). The
 * other names are the callers' names of the same slots: titleBarContent (header), bodyContent
 * (content), onBackButtonClick (onBack).
 */
@Composable
fun BackHeaderActivityLayout(
    activity: Activity? = null,
    title: String? = null,
    bottomBar: (@Composable () -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    onBackButtonClick: (() -> Unit)? = onBack,
    titleBarContent: (@Composable () -> Unit)? = null,
    bodyContent: (@Composable (PaddingValues) -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit = { bodyContent?.invoke(it) },
) {
    BackHeaderScaffold(
        onBack = { onBackButtonClick?.invoke() ?: activity?.finish() },
        title = title,
        header = titleBarContent,
        actions = null,
        bottomBar = bottomBar,
        floatingActionButton = null,
        loading = false,
        content = content,
    )
}

/**
 * A screen with a back arrow that calls finishActivity, the title given as a composable and the
 * loading state of a view model (the CACFP meal detail of ComposableActivity).
 */
@Composable
fun BackHeaderLayout(
    title: @Composable () -> Unit,
    finishActivity: () -> Unit,
    loading: State<Boolean>,
    content: @Composable (PaddingValues) -> Unit,
) {
    BackHeaderScaffold(finishActivity, null, title, null, null, null, loading.value, content)
}

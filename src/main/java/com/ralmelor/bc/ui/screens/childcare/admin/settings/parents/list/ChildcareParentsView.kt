/*
 * Renders the admin screen that lists a childcare's parents and lets the admin invite them, either
 * all at once or one by one, and open a parent for editing. DisplayChildcareParentsView builds the
 * header, the add button, an optional empty-state message and a lazy list. lazyParents sorts the
 * parents, and Parent draws each row with its own invite control. Data and actions come from
 * IChildcareParentsViewModel: the view reads parents, showNoParentMessage, invitingAllParents and
 * childcareId, and calls loadParents, inviteAllParents and inviteParent. The view also writes the
 * bottom sheet handle back into vm.showChildren, which ties the view model to the sheet through
 * that field.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.string
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.previewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.edit.ScreenChildcareParentEditNav
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.AutoSizeText
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCButtonGreen
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.components.bcTextStyleDefaults
import com.ralmelor.bc.ui.theme.components.confirmDialog
import com.ralmelor.bc.ui.theme.components.infoDialog
import com.ralmelor.bc.ui.theme.components.bottomSheet
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

/**
 * Screen entry point that keeps no state of its own. Everything it shows is read from vm during
 * composition and changes through the view model's observable fields, such as parents.value and
 * showNoParentMessage.value.
 */
@Composable
fun DisplayChildcareParentsView(
    nav: BCNavController,
    vm: IChildcareParentsViewModel
) {

    // Loading goes through the OnResume block rather than being called directly in the composable
    // body, because a direct call would run again on every recomposition.
    OnResume {
        vm.loadParents()
    }

    BackHeaderLayout(
        nav,
        string(R.string.adminchildcare_parentslist_title),
        actions = {
            // The invite-all action is only offered while some parent has not been invited yet
            if (vm.parents.value.any { it.invite == ChildcareParentsViewParentInviteStatus.NOT_INVITED }) {
                // confirmDialog is called before the button so its returned state exists when the
                // click handler sets it. Setting showConfirm.value to true only asks for
                // confirmation, and only the confirm action starts vm.inviteAllParents().
                val showConfirm = confirmDialog(
                    stringResource(R.string.adminchildcare_parentslist_confirm_invite_all),
                    confirmAction = { vm.inviteAllParents() }
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // loading is bound to vm.invitingAllParents, so the button reflects a bulk
                    // invite that the view model reports as running.
                    BCButtonGreen(
                        onClick = { showConfirm.value = true },
                        modifier = Modifier.padding(start = 20.dp),
                        loading = vm.invitingAllParents,
                    ) {
                        BCText(stringResource(R.string.adminchildcare_parentslist_invite_all))
                    }
                }
            }
        }
    ) {
        // Modifier order matters here. padding(it) comes first and keeps the content clear of the
        // area reserved by BackHeaderLayout. The surface background is drawn next, and the 20 dp
        // top and bottom padding is applied inside that background, so the colored area includes
        // it.
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
                .padding(top = 20.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The click handler is not an inline lambda: ShowChildrenToAddParentAction(vm) is
            // evaluated during composition, and its result is passed as onClick.
            BCButton(
                onClick = ShowChildrenToAddParentAction(vm),
                modifier = Modifier.padding(start = 20.dp),
            ) {
                BCText(stringResource(R.string.adminchildcare_parentslist_add_invite))
            }
            Spacer(modifier = Modifier.height(24.dp))
            // The empty-state hint depends on the view model flag, not on the size of parents, so
            // it is shown or hidden independently of what the list below holds.
            if (vm.showNoParentMessage.value) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    BCText(
                        stringResource(R.string.adminchildcare_parentslist_add_no_parent),
                        style = bcTextStyleDefaults().copy(
                            color = MaterialTheme.colorScheme.secondary,
                            fontSize = 14.sp,
                            fontStyle = FontStyle.Italic,
                        )
                    )
                }
            }

            // The list uses the theme background color while the surrounding column uses surface,
            // so the rows are set apart from the area above them.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background)
            ) {
                // lazyParents is an extension on LazyListScope, so it can only be called inside a
                // lazy list builder such as this one.
                lazyParents(vm, nav)
            }

        }

        // bottomSheet returns a handle that is assigned to vm.showChildren on each composition of
        // this content, which keeps the view model pointed at the current sheet.
        // bottomSheetContent builds the sheet body from the same vm and nav.
        vm.showChildren = bottomSheet { bottomSheetContent(vm, nav) }
    }
}

/**
 * Adds one list item per parent, reading vm.parents.value at the moment the lazy content is built.
 */
private fun LazyListScope.lazyParents(vm: IChildcareParentsViewModel, nav: BCNavController) {

    val parents = vm.parents.value

    // sortedBy returns a new list and leaves the view model's list in its own order. String
    // ordering is case-sensitive, so "Zoe" sorts before "adam". Items carry no key, so rows are
    // identified by their position in the sorted list.
    items(parents.sortedBy { it.name }) { parent ->
        Parent(nav, vm, parent)
    }
}

/**
 * Draws one parent as a clickable card, with the name and optional phone on top and the kids
 * below. An invite control appears on the right only when parent.invite is non-null.
 */
@Composable
internal fun Parent(nav: BCNavController, vm: IChildcareParentsViewModel, parent: ChildcareParentsViewParent) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Tapping anywhere on the card opens the parent edit screen.
        // with(ScreenChildcareParentEditNav) brings goToParent into scope for nav, and the target
        // is identified by both vm.childcareId and parent.id.
        BCBackgroundButton(
            onClickAction = {
                with(ScreenChildcareParentEditNav) { nav.goToParent(
                    childcareId = vm.childcareId,
                    parentId = parent.id
                ) }
            },
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Start),
            buttonContent = {
                Column(
                    modifier = Modifier
                        .weight(if (parent.invite == null) 1f else 0.6f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        BCText(parent.name)
                        // phone is copied into a local so the null check smart-casts it to String.
                        // A null phone leaves the name alone in the row; otherwise SpaceBetween
                        // pushes the phone to the right edge.
                        val phone = parent.phone
                        if (phone != null) BCText(phone, modifier = Modifier.padding(start = 5.dp))
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    // The kids column has weight 0.6 and the invite column 0.4, so the width
                    // splits 60/40 when both are present. When invite is null, the kids column is
                    // the only weighted child and takes all the width.
                    Row(
                        verticalAlignment = Alignment.Bottom
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(end = 5.dp)
                                .weight(0.6f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Builds one line per kid as an annotated string, with the name at 14
                            // sp and the age at 12 sp italic, both in the secondary color.
                            parent.kids.forEach { parentKids ->
                                val nameAge = buildAnnotatedString {
                                    withStyle(
                                        SpanStyle(
                                            color = MaterialTheme.colorScheme.secondary,
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Normal,
                                        )
                                    ) {
                                        append(parentKids.name)
                                    }
                                    withStyle(
                                        SpanStyle(
                                            color = MaterialTheme.colorScheme.secondary,
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Normal,
                                            fontStyle = FontStyle.Italic,
                                        )
                                    ) {
                                        // The separator is added only for a non-blank age: name
                                        // "Ana" with age "3" gives "Ana - 3", while an empty age
                                        // gives just "Ana".
                                        if (parentKids.age.isNotBlank()) append(" - ")
                                        append(parentKids.age)
                                    }
                                }
                                Text(nameAge)
                            }
                        }
                        // A parent with a null invite status gets no invite column and no dialog.
                        if (parent.invite != null) {
                            Column(
                                modifier = Modifier.weight(0.4f),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.End
                            ) {
                                // Each row creates its own dialog state here. With an email, the
                                // confirm text depends on whether an invitation was already sent,
                                // and confirming calls vm.inviteParent(parent.id). Without an
                                // email, the same click opens an information message instead, so
                                // no invite is started.
                                val showConfirm = if (parent.email != null) {
                                    confirmDialog(
                                        when (parent.invite) {
                                            ChildcareParentsViewParentInviteStatus.NOT_INVITED -> stringResource(
                                                R.string.adminchildcare_parentslist_confirm_send_invitation,
                                                parent.name
                                            )

                                            ChildcareParentsViewParentInviteStatus.INVITED -> stringResource(
                                                R.string.adminchildcare_parentslist_confirm_send_again_invitation,
                                                parent.name
                                            )

                                        },
                                        confirmAction = { vm.inviteParent(parent.id) }
                                    )
                                } else {
                                    infoDialog(
                                        stringResource(R.string.adminchildcare_parentslist_confirm_no_email, parent.name),
                                    )
                                }
                                // NOT_INVITED shows a green button whose loading state follows
                                // parent.invitingParent. INVITED shows a clickable text to resend.
                                // Any other status draws nothing, although the dialog above is
                                // still created.
                                when (parent.invite) {
                                    ChildcareParentsViewParentInviteStatus.NOT_INVITED -> {
                                        BCButtonGreen(
                                            onClick = { showConfirm.value = true },
                                            loading = parent.invitingParent,
                                        ) {
                                            BCText(stringResource(R.string.adminchildcare_parentslist_add_invite))
                                        }

                                    }

                                    ChildcareParentsViewParentInviteStatus.INVITED -> {
                                        // lines = 1 keeps the resend text on a single line within
                                        // the narrower invite column. Its click only opens the
                                        // dialog, which then decides whether an invite is sent.
                                        AutoSizeText(
                                            string = stringResource(R.string.adminchildcare_parentslist_invite_again),
                                            modifier = Modifier.clickable {
                                                showConfirm.value = true
                                            },
                                            lines = 1,
                                            style = bcTextStyleDefaults().copy(
                                                color = MaterialTheme.colorScheme.primary,
                                            )
                                        )
                                    }

                                    else -> {}
                                }
                            }
                        }
                    }
                }
            }
        )
    }
}

/**
 * Renders the whole screen with previewBCNavController. data.data!! requires the preview provider
 * to supply a view model; a null one makes the preview throw.
 */
@Preview
@Composable
fun Preview(@PreviewParameter(PreviewDataProvider::class) data: ThemingPreviewData<IChildcareParentsViewModel>) {
    ThemingPreview(data) {
        DisplayChildcareParentsView(
            previewBCNavController,
            data.data!!
        )
    }
}

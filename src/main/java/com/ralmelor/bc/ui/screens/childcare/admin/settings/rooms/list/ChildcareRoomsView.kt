/*
 * Renders the admin screen that lists a childcare's rooms, driven entirely by an
 * IAdminRoomsListViewModel. The view model supplies the childcare, the rooms and the childcareId,
 * and loadRooms is requested through OnResume. Until childcare is non-null only the header layout
 * is drawn. After that the screen shows a sentence about how rooms log in with a tappable change
 * label, an add button, and one tappable entry per room. Every tap passes the view model's
 * childcareId to another screen's nav helper, so this file keeps no state of its own.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.getPreviewBCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin.ScreenRoomsChangeMeanOfLoginNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room.ScreenChildcareRoomNav
import com.ralmelor.bc.ui.theme.ThemingPreview
import com.ralmelor.bc.ui.theme.ThemingPreviewData
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCButton
import com.ralmelor.bc.ui.theme.components.BCText
import com.ralmelor.bc.ui.theme.layouts.BackHeaderLayout

@Composable
fun DisplayChildcareRoomList(nav : BCNavController, vm : IAdminRoomsListViewModel) {
    // Room loading is requested from the OnResume callback, not directly from the composable body,
    // so recomposing the list does not call loadRooms each time.
    OnResume {
        vm.loadRooms()
    }

    BackHeaderLayout(
        nav,
        stringResource(R.string.adminchildcare_roomlist__title)
    ){ padding ->
        val childcare = vm.childcare.value

        // While childcare is null the content lambda returns early, so the user sees only the
        // header even if rooms have already been loaded.
        if(childcare == null)
            return@BackHeaderLayout

        Column(modifier = Modifier
            .padding(padding)
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .padding(vertical = 20.dp))
        {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp))
            {
                // The sentence and the change label form one ClickableText whose onClick ignores
                // the character offset, so a tap anywhere in the text, not only on the label,
                // opens the change-login screen.
                ClickableText(buildAnnotatedString {
                    val changeLabel = stringResource(R.string.adminchildcare_roomlist_change)
                    val mainTextStyle = SpanStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal
                    )

                    val linkTextStyle = SpanStyle(
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold
                    )

                    // This bold variant is applied only to the shared login value, so that value
                    // stands out inside the normal-weight sentence.
                    val textWithSpan = SpanStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )

                    withStyle(mainTextStyle){
                        // With a common login the same-mail sentence is followed by the bolded
                        // login value; without one, only the different-mail string is appended.
                        if(childcare.commonLogin != null) {
                            append(stringResource(R.string.adminchildcare_roomlist_same_mail_login))
                            withStyle(textWithSpan) {
                                append(childcare.commonLogin!!)
                            }
                        } else
                            append(stringResource(R.string.adminchildcare_roomlist_different_mail_login))
                    }

                    // A ParagraphStyle starts a new paragraph, so the change label sits on its own
                    // line aligned to the end; the trailing newline leaves an empty line below it.
                    withStyle(ParagraphStyle(TextAlign.End)){
                        withStyle(linkTextStyle){
                            append(changeLabel)
                            append('\n')
                        }
                    }
                },
                    onClick = {
                        ScreenRoomsChangeMeanOfLoginNav.gotoChangeRoomsMeanOfLogin(nav, vm.childcareId)
                    }
                )
            }

            // The literal "new" goes where an existing room's id string would go, which is how
            // goToRoom is asked for creation rather than editing.
            BCButton(
                onClick = {
                    ScreenChildcareRoomNav.goToRoom(nav, vm.childcareId, "new")
                },
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 24.dp)
            ) {
                Icon(Icons.Filled.Add, null)
            }

            LazyColumn(Modifier.fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)){
                // Reading vm.rooms.value here means a new list from the view model recomposes the
                // LazyColumn; with no key given, entries are tracked by position, and an empty
                // list shows no rows.
                items(vm.rooms.value){ room ->
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp))
                    {
                        BCBackgroundButton(
                            { ScreenChildcareRoomNav.goToRoom(nav, vm.childcareId, room.id.toString()) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.Start)
                        ) {
                            Column(
                                Modifier.fillMaxWidth(),
                                horizontalAlignment = Alignment.Start
                            ) {
                                BCText(room.name)

                                // A room's email is shown only when there is no common login,
                                // because a shared login is already stated in the sentence above;
                                // a room without an email shows just its name.
                                if(childcare.commonLogin == null && room.email != null){
                                    BCText(room.email,
                                        color = MaterialTheme.colorScheme.secondary,
                                        fontSize = 14.sp,
                                        textDecoration = TextDecoration.Underline
                                    )
                                }
                            }
                        }
                    }

                    // The divider is emitted after every room, the last one included.
                    Divider(modifier = Modifier.fillMaxWidth())
                }
            }
        }
    }
}

/**
 * The preview forces data.data with !!, so a provider entry without a view model throws when the
 * preview renders.
 */
@Composable
@Preview
fun Preview(@PreviewParameter(PreviewDataProvider::class) data : ThemingPreviewData<IAdminRoomsListViewModel>){
    ThemingPreview(data = data){
        DisplayChildcareRoomList(
            nav =  getPreviewBCNavController(),
            vm = data.data!!,
        )
    }
}

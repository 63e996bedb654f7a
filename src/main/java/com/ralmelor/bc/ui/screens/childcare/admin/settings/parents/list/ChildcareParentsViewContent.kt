/*
 * Renders a list of children that an admin can search by name, where tapping a child calls
 * vm.launchChildParentCreation with that child and the nav controller. The search text lives in a
 * remembered holder local to this composable, while the filter result lives on each child's
 * displayed flag in vm.children. Typing sets those flags, and the clear row resets them all to
 * true. The scrolling list below reads the same flags, keeps only displayed children, sorts them
 * by last name and draws one button per child.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.BCBackgroundButton
import com.ralmelor.bc.ui.theme.components.BCBasicTextField
import com.ralmelor.bc.ui.theme.components.BCText

@Suppress("LongMethod")
@Composable
internal fun ChildcareParentsViewContent(
    vm: IChildcareParentsViewModel,
    nav: BCNavController,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, top = 10.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        BCText(stringResource(R.string.adminchildcare_parentslist_select_child))

        Spacer(Modifier.height(10.dp))

        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // remember keeps this holder across recompositions of this composable, but the
            // displayed flags it drives are stored on the view model's children, not here.
            val searchValue = remember { TextFieldValueHolder("") }

            // onValueChange filters by case-insensitive substring on name: the query "an" keeps
            // "Anna" and "Jonathan" and hides "Bob". An empty query matches every name.
            BCBasicTextField(searchValue,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp, bottom = 20.dp)
                    .border(
                        1.dp,
                        MaterialTheme.colorScheme.secondary,
                        RoundedCornerShape(5.dp)
                    )
                    .padding(10.dp),
                placeholder = "Search by name",
                content = {
                    if (searchValue.value.text.isNotEmpty()) {
                        // This clear row is only composed while the query is non-empty, so no
                        // clear control is shown on an empty field.
                        Row(
                            modifier = Modifier.clickable {
                                // copy keeps the other fields of the current value and only
                                // empties its text.
                                searchValue.value = searchValue.value.copy(
                                    text = ""
                                )
                                // An empty query would match every child anyway, so every flag is
                                // set straight to true instead of running the substring check
                                // again.
                                vm.children.value.forEach { p -> p.displayed.value = true }
                            },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(painter = painterResource(R.drawable.ic_delete),
                                contentDescription = stringResource(R.string.delete_button),
                                modifier = Modifier
                                    .wrapContentSize()
                                    .widthIn(max = 12.dp))

                            Spacer(Modifier.width(5.dp))

                            BCText(
                                text = stringResource(R.string.delete_button)
                            )
                        }
                    }
                },
                onValueChange = {
                    searchValue.value = it
                    vm.children.value.forEach { p ->
                        p.displayed.value =
                            p.name.lowercase().contains(searchValue.value.text.lowercase())
                    }
                })
        }

        // Only children whose displayed flag is true are listed, so the search field above
        // controls this list only through those flags.
        Column(Modifier.verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start,) {
            // Children with a blank last name come first. The rest are ordered by String.compareTo
            // on lastName.toString(), which is case-sensitive, so "Zed" sorts before "adams". For
            // example, a blank name against "Smith" gives -1, so the blank entry goes first.
            // sortedWith is stable, so equal keys keep the order of vm.children.
            vm.children.value.filter { it.displayed.value }.sortedWith { o1, o2 ->
                if (o1.lastName.toString().isBlank())  {
                    // Two blank last names compare equal, so those children keep their relative
                    // order from vm.children.
                    if (o2.lastName.toString().isBlank()) 0 else -1
                } else if (o2.lastName.toString().isBlank())  {
                    1
                } else {
                    o1.lastName.toString().compareTo(o2.lastName.toString())
                }
            }
                .forEach { kid ->

                BCBackgroundButton(
                    onClick = {
                        vm.launchChildParentCreation(kid, nav)
                    },
                    contentPadding = PaddingValues(top = 5.dp, bottom = 5.dp),
                    containerColor = MaterialTheme.colorScheme.surface,
                    content = {
                        Row(
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The child's own picture draws its avatar and receives the whole
                            // child as its argument.
                            kid.picture.Avatar(kid)

                            Spacer(Modifier.width(10.dp))

                            BCText(kid.name)

                            // The weighted spacer takes the remaining width, pushing the age or
                            // warning text to the row's end.
                            Spacer(Modifier.weight(1f))

                            // For a low-age child, the weight warning in the error colour takes
                            // the place of the age text.
                            if (kid.isLowAge) {
                                BCText(stringResource(R.string.weight_warning),
                                    color = MaterialTheme.colorScheme.error)
                            } else {
                                BCText(kid.getAge())
                            }
                        }
                    }
                )
            }

        }
    }

}

/*
 * Backs the childcare parents list screen, using the childcare id read from navigation arguments.
 * Parents are fetched, mapped to view rows carrying formatted kid ages and an invite status, and
 * sorted by name. Invite actions run through launchLoading with either the list-wide flag or the
 * row's own flag, and then reload the list so statuses refresh. The child picker sheet loads
 * children on its first opening and reuses them after that. The screen must assign showChildren
 * before showChildrenToAddParent or goToAddParent runs.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.children.GetChildrenUseCase
import com.ralmelor.bc.business.childcares.model.InvitationLevel
import com.ralmelor.bc.business.childcares.model.Parent
import com.ralmelor.bc.business.childcares.parents.ClearParentsCacheUseCase
import com.ralmelor.bc.business.childcares.parents.GetParentsUseCase
import com.ralmelor.bc.business.childcares.parents.InviteAllParentsUseCase
import com.ralmelor.bc.business.childcares.parents.InviteParentUseCase
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.BottomSheetState
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.Period
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ChildcareParentsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    private val bcHttpValues: BCHttpValues,

    private val getParents: GetParentsUseCase,
    private val doInviteParent: InviteParentUseCase,
    private val doInviteAllParents: InviteAllParentsUseCase,
    private val loadChildren: GetChildrenUseCase,
    private val clearParentsCache: ClearParentsCacheUseCase,
    nav: ScreenChildcareParentsNav,
) : IChildcareParentsViewModel, ViewModel(),
    IBCHttpValues by bcHttpValues {

    /**
     * Read once at construction, so every load and invite in this instance targets the same
     * childcare.
     */
    override val childcareId: Long = nav.extractChildcareId(savedStateHandle)

    override val parents = mutableStateOf<List<ChildcareParentsViewParent>>(emptyList())
    override val children = mutableStateOf<List<ChildcareParentsViewKid>>(emptyList())
    override val showNoParentMessage = mutableStateOf(false)
    override val invitingAllParents = mutableStateOf(false)

    /**
     * This is lateinit, so calling it before the screen assigns it throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var showChildren: (BottomSheetState) -> Unit

    // Application context wrapped with the app's locale settings
    private val context get() = MyContextWrapper.wrap(applicationContext)

    override fun loadParents() {
        viewModelScope.launch { reloadParents() }
    }

    /**
     * Replaces the whole list with new row objects, so per-row state held by the previous rows is
     * dropped on each reload.
     */
    private suspend fun reloadParents() {
        parents.value = getParents(childcareId)
            .map(::toView)
            .sortedBy(ChildcareParentsViewParent::name)
        // This is set after parents is updated, so an empty result shows the no-parent message and
        // a non-empty one hides it.
        showNoParentMessage.value = parents.value.isEmpty()
    }

    override fun inviteAllParents() {
        launchLoading(invitingAllParents) {
            doInviteAllParents(childcareId)
            reloadParents()
        }
    }

    override fun inviteParent(parentId: Long) {
        val parent = parents.value.firstOrNull { it.id == parentId }
        // If the id is not in the current list, a throwaway state is used: the invite still runs,
        // but no row shows its loading state.
        val invitingParent = parent?.invitingParent ?: mutableStateOf(false)
        launchLoading(invitingParent) {
            doInviteParent(childcareId, parentId)
            reloadParents()
        }
    }

    override fun showChildrenToAddParent() {
        // Children are fetched only while the cached list is empty, so later openings skip the
        // network call.
        if (children.value.isEmpty()) {
            viewModelScope.launch {
                val presentChildren = loadChildren(childcareId)
                // The sheet opens before children is filled, so it can briefly show an empty list.
                showChildren(BottomSheetState.OPEN)
                children.value = presentChildren.map {
                    ChildcareParentsViewKid(
                        id = it.id,
                        name = it.name,
                        age = "",
                        pictureUri = it.pictureUri)
                }
            }

        } else {
            // Marks every cached child as displayed again before reopening the sheet.
            children.value.forEach { it.displayed.value = true }
            showChildren(BottomSheetState.OPEN)
        }
    }

    override fun goToAddParent(nav: BCNavController, childId: Long) {
        showChildren(BottomSheetState.CLOSE)
        clearParentsCache(childcareId)
        nav.goToAddParent(context, childcareId, childId)
    }

    private fun toView(parent: Parent) = ChildcareParentsViewParent(
        id = parent.id,
        name = parent.name,
        email = parent.email,
        phone = parent.phone,
        kids = parent.children.map {
            ChildcareParentsViewKid(
                id = it.id,
                name = it.name,
                age = it.birthdate?.let {
                    // The years part decides which plural is used. A child born 14 months ago
                    // gives years=1, months=2, which formats as 1 year. A child born 5 months ago
                    // gives years=0, which formats as 5 months. A child younger than one month
                    // formats as 0 months.
                    Period.between(it, LocalDate.now()).let { years ->
                        if (years.years == 0) context.resources.getQuantityString(R.plurals.adminchildcare_parentslist_kid_age_months, years.months, years.months)
                        else context.resources.getQuantityString(R.plurals.adminchildcare_parentslist_kid_age_years, years.years, years.years)
                    }
                        ?: ""
                } ?: "")
        },
        // No status for parents who already have an account
        invite = if (parent.userId == null) {
            // The invited flag takes precedence. Without it, both INVITED and INVITE_PENDING
            // levels show as INVITED, and any other level shows as NOT_INVITED.
            if (parent.invited) ChildcareParentsViewParentInviteStatus.INVITED
            else when (parent.invitationLevel) {
                InvitationLevel.INVITED, InvitationLevel.INVITE_PENDING -> ChildcareParentsViewParentInviteStatus.INVITED
                else -> ChildcareParentsViewParentInviteStatus.NOT_INVITED
            }
        } else null
    )
}

/*
 * Backs the childcare children settings screen: it fetches the childcare's children for the
 * selected status filter and turns them into rows with resolved room names. It then hides or shows
 * those rows locally by search text. Each of the six status filters holds its own selected flag;
 * filterOn keeps one set, and load reads it to build its request. Both navigation helpers clear
 * the childcare's children cache before handing off to the navigation controller.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.children

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.children.ClearChildrenCacheUseCase
import com.ralmelor.bc.business.childcares.children.GetChildrenUseCase
import com.ralmelor.bc.business.childcares.model.ChildStatus
import com.ralmelor.bc.business.childcares.rooms.GetOneRoomUseCase
import com.ralmelor.bc.business.children.LoadAndSetKidUseCase
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.launchLoading
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * The HTTP values members come from the injected BCHttpValues by delegation, so they are not
 * redeclared here.
 */
@HiltViewModel
class ChildcareChildrenViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    private val bcHttpValues: BCHttpValues,
    private val getChildren: GetChildrenUseCase, private val getRoom: GetOneRoomUseCase,
    private val loadKid: LoadAndSetKidUseCase,
    private val clearChildrenCacheUseCase: ClearChildrenCacheUseCase,
    nav: ScreenChildcareChildrenNav,
) : ViewModel(), IChildcareChildrenViewModel, IBCHttpValues by bcHttpValues {
    /**
     * Read once at construction from the saved navigation arguments, then used by every fetch,
     * room lookup and cache clear.
     */
    override val childcareId = nav.extractChildcareId(savedStateHandle)
    override val search = TextFieldValueHolder()
    /**
     * Replaced whole by load rather than edited in place, so each load brings back rows whose
     * displayed flag is true.
     */
    override val children = mutableStateOf(listOf<ViewChild>())
    override val loading = mutableStateOf(true)

    /**
     * load takes the first selected entry, and ACTIVE is the only one preselected, so the first
     * load asks for active children. Because the statuses are distinct, filterOn leaves exactly
     * one entry selected, which load needs since first throws when none is.
     */
    override val filters = listOf(
        ViewStatusFilter(
            status = null,
            label = context.getString(R.string.adminchildcare_settings_children_all_children),
            selectedLabel = context.getString(R.string.adminchildcare_settings_children_show_all_children)
        ),
        ViewStatusFilter(
            status = ChildStatus.ACTIVE,
            label = context.getString(R.string.adminchildcare_settings_children_active_children),
            selectedLabel = context.getString(R.string.adminchildcare_settings_children_show_only_active_children),
            selected = mutableStateOf(true)
        ),
        ViewStatusFilter(
            status = ChildStatus.INACTIVE,
            label = context.getString(R.string.adminchildcare_settings_children_inactive_children),
            selectedLabel = context.getString(R.string.adminchildcare_settings_children_show_only_inactive_children)
        ),
        ViewStatusFilter(
            status = ChildStatus.GRADUATED,
            label = context.getString(R.string.adminchildcare_settings_children_graduated_children),
            selectedLabel = context.getString(R.string.adminchildcare_settings_children_show_only_graduated_children)
        ),
        ViewStatusFilter(
            status = ChildStatus.REMOVED,
            label = context.getString(R.string.adminchildcare_settings_children_withdrawn_children),
            selectedLabel = context.getString(R.string.adminchildcare_settings_children_show_only_withdrawn_children)
        ),
        ViewStatusFilter(
            status = ChildStatus.NOT_STARTED,
            label = context.getString(R.string.adminchildcare_settings_children_not_started_children),
            selectedLabel = context.getString(R.string.adminchildcare_settings_children_show_only_not_started_children)
        ),
    )

    /**
     * A getter with no backing field wraps the application context again on each access. That is
     * why the filters above can call it even though it is declared after them.
     */
    private val context: Context
        get() = MyContextWrapper.wrap(applicationContext)

    override fun load() {
        // The selected filter's status becomes a one-element list, so GRADUATED requests
        // listOf(GRADUATED).
        launchLoading(loading) {
            // The "all children" filter has no status and requests every child (null status list)
            children.value = getChildren(childcareId, filters.first { it.selected.value }.status?.let { listOf(it) }).map {
                // Room ids resolve one by one through getRoom, and ids that return null are
                // dropped, so a child in rooms 3 and 9 with room 9 unknown shows only room 3.
                ViewChild(
                    id = it.id,
                    name = it.name,
                    status = when (it.status) {
                        // Each domain status maps to the view status of the same name, which
                        // carries its label resource.
                        ChildStatus.ACTIVE -> ViewChildStatus.ACTIVE
                        ChildStatus.INACTIVE -> ViewChildStatus.INACTIVE
                        ChildStatus.GRADUATED -> ViewChildStatus.GRADUATED
                        ChildStatus.REMOVED -> ViewChildStatus.REMOVED
                        ChildStatus.NOT_STARTED -> ViewChildStatus.NOT_STARTED
                    },
                    picture = it.pictureUri,
                    rooms = it.rooms.mapNotNull { roomId ->
                        val room = getRoom(childcareId, roomId)
                        if (room != null) {
                            ViewRoom(
                                id = roomId,
                                name = room.name
                            )
                        } else null
                    }
                )
            }
        }
    }

    /**
     * The query is trimmed and lowercased, and an empty query keeps every row because any string
     * contains the empty string. A child "Emma" in room "Blue" has search text "emma blue", so "
     * Blu " becomes "blu" and she stays displayed.
     */
    override fun search() {
        children.value.forEach { child ->
            child.displayed.value = child.search.isBlank() || child.search.contains(search.text.value.text.trim().lowercase())
        }
    }

    /**
     * Runs in viewModelScope so the kid can be loaded before navigating. The load is skipped when
     * the active user already holds that kid.
     */
    override fun gotoKidEdition(nav: BCNavController, kid: ViewChild) {
        viewModelScope.launch {
            if (BCUser.getActiveUser()?.getKid(kid.id) == null) {
                loadKid.invoke(kid.id)
            }
            clearChildrenCacheUseCase(childcareId)
            nav.goToKidEdition(kid.id)
        }
    }

    override fun gotoAddNewKid(nav: BCNavController) {
        clearChildrenCacheUseCase(childcareId)
        nav.goToAddNewKid(childcareId)
    }

    /**
     * Statuses are compared rather than filter objects, so passing the all-children filter (status
     * null) selects only that entry before the reload.
     */
    override fun filterOn(status: ViewStatusFilter) {
        filters.forEach {
            it.selected.value = it.status == status.status
        }
        launchLoading(loading) {
            load()
        }
    }

    data class ViewChild(
        val id: Long,
        val name: String,
        val status: ViewChildStatus,
        val picture: String?,
        val rooms: List<ViewRoom>,
        val displayed: MutableState<Boolean> = mutableStateOf(true),
    ) {
        // Lowercased child name followed by its room names, matched by search()
        val search = (name.lowercase() + " " + rooms.joinToString(" ") { it.name.lowercase() })
    }

    enum class ViewChildStatus(
        val labelRes: Int,
    ) {
        ACTIVE(R.string.adminchildcare_settings_children_active),
        INACTIVE(R.string.adminchildcare_settings_children_inactive),
        GRADUATED(R.string.adminchildcare_settings_children_graduated),
        REMOVED(R.string.adminchildcare_settings_children_withdrawn),
        NOT_STARTED(R.string.adminchildcare_settings_children_not_started),
    }

    data class ViewRoom(
        val id: Long,
        val name: String,
    )

    /**
     * selectedLabel falls back to label, and selected starts false unless set, as ACTIVE is in
     * filters.
     */
    data class ViewStatusFilter(
        val status: ChildStatus?,
        val label: String,
        val selectedLabel: String = label,
        val selected: MutableState<Boolean> = mutableStateOf(false),
    )
}

/*
 * Lets a user manage kids. A regular user sees their own kids, then any disabled kids after a
 * marker entry. An admin child-care user first sees each child care with its rooms; tapping a room
 * sets selectedRoom and shows that room's kids, fetched from the server when the room is flagged
 * for refresh. Every redraw goes through resetList, which rebuilds the item list and a new adapter
 * whose row listeners open kid settings, select rooms or start a removal. Removal stores the kid
 * in kidToRemove and asks for confirmation. The response to the confirmed request replaces the
 * active user and redraws the list, as an invitation-code response also does.
 */
package com.ralmelor.bc.ui.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCChildCare;
import com.ralmelor.bc.core.BCChildCareRoomInfo;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.slide.KidItem;
import com.ralmelor.bc.ui.slide.RoomItem;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageKids extends BCActivity implements DialogInterface.OnClickListener, BCConnectAsynchResult
{
	/**
	 * Kid chosen in removeChild, read again when the confirmation dialog is answered.
	 */
	BCKid	kidToRemove;
	ListView list;
	ListView listDisabled;

	/**
	 * Set back to true on each list build and to false once any room row is added; it decides
	 * whether the add buttons show and which prompt text appears.
	 */
	boolean isKidList = true;

	/**
	 * Null means the top-level list; otherwise it is the room whose kids are shown.
	 */
	RoomItem selectedRoom;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.managekids);
				
		list = (ListView)findViewById(R.id.list);

		if ( !BCPreferences.isInvitationCodeAvailable())
		{
			findViewById(R.id.ButtonSendInvitation).setVisibility(View.GONE);
		}

		addOnClickListener();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The room is rebuilt from the active user's current room info, matched by userId, so
		// changes made in kid settings show on return; if nothing matches, the old item stays.
		if ( selectedRoom != null )
		{
			BCUser user = BCUser.getActiveUser();
			BCChildCare cc = null;
			if (user!= null && selectedRoom != null && selectedRoom.getRoomInfo() != null)
			{
				cc  = user.getChildCare(selectedRoom.getRoomInfo().ccId);
			}
			if ( cc != null )
			{
				for ( BCChildCareRoomInfo roomInfo : cc.rooms)
				{
					if ( roomInfo.userId == selectedRoom.getUserId())
					{
						selectedRoom = new RoomItem(roomInfo);
						break;
					}
				}
			}
		}
		resetList();
	}

	protected List<KidItem> getKidItemList()
	{
		List<KidItem> listKids = new ArrayList<>();

		isKidList = true;

		if ( selectedRoom != null )
		{
			// When the room needs a refresh, this returns an empty list at once; the fetched room
			// later replaces selectedRoom and triggers a redraw.
			if ( selectedRoom.getRoomInfo() != null && selectedRoom.getRoomInfo().isNeedToRefreshKidList() )
			{
				String command = "UserInfo&withDisable=true&" +"forid=" + selectedRoom.getUserId() +
						"&pdt="+BCDateUtils.getDayTimeStampFromDate(new Date());

				BCConnect.asynchCommandRequest(this, R.string.pleaseWait, command, new BCConnectAsynchResult() {
					@Override
					public void onError(String message, int requestStatus) {
						BCUtils.showError(ManageKids.this, message);
					}

					@Override
					public void redirectToLogin() {
						Intent intent = new Intent(ManageKids.this, LoginActivity.class);
						startActivity(intent);
					}

					@Override
					public void onSuccess(JSONObject result) throws JSONException {
						if (result.has("Error"))
						{
							BCUtils.showError(ManageKids.this, result.getString("Error"));
							return;
						}
						// The response is read as a separate user record for the room and merged
						// into the active user through updateRoom.
						BCUser user = new BCUser();
						user.setFromJSON(result);
						BCUser activeUser = BCUser.getActiveUser();
						activeUser.updateRoom(user);

						selectedRoom = new RoomItem(user);
						resetList();
					}
				}, null);
			}
			else
			{
				for ( BCKid kid : selectedRoom.getListKids())
					listKids.add(new KidItem(kid));
			}

			return listKids;
		}
		BCUser user = BCUser.getActiveUser();
		if ( user == null )
			return listKids;

		RoomItem lastRoom = null;

		// Child cares and their rooms are sorted in place by name. Each child care gets a header
		// row and, only when that child care is admin, one row per room.
		if ( user.isAdminChildCare() )
		{
			List<BCChildCare> children = user.getCcl();
			Collections.sort(children, new Comparator<BCChildCare>()
			{
				@Override
				public int compare(BCChildCare a, BCChildCare b)
				{
					return a.name.compareTo(b.name);
				}
			});
			for ( BCChildCare child : children )
			{
				listKids.add(new KidItem(child.name));

				// check list Rooms

				if ( child != null && child.rooms != null && !child.rooms.isEmpty() && child.isAdmin() )
				{
					List<BCChildCareRoomInfo> rooms = child.rooms;
					Collections.sort(rooms, new Comparator<BCChildCareRoomInfo>()
					{
						@Override
						public int compare(BCChildCareRoomInfo a, BCChildCareRoomInfo b)
						{
							return a.name.compareTo(b.name);
						}

					});
					for ( BCChildCareRoomInfo room : rooms )
					{
						// Stamps the child-care id on each room, because onResume and the add
						// button later read ccId from the selected room's info.
						room.ccId =child.ccId;

						lastRoom = new RoomItem(room);

						listKids.add(new KidItem(lastRoom));
						isKidList = false;
					}
				}
			}
			// Exactly two rows with a room means one child-care header plus its only room, so that
			// room is selected and the list is rebuilt from its kids. Example: one admin child
			// care with one room gives [header, room].
			if ( listKids.size() == 2 && lastRoom != null) // ccl + only one room
			{
				selectedRoom = lastRoom;
				return getKidItemList();
			}
		}
		else
		{
			if ( user.kids != null )
			{
				for ( BCKid kid : user.kids )
					listKids.add(new KidItem(kid));
			}

			// Disabled kids come after a KidItem(true) entry, and only when the feature is
			// available and there is at least one.
			if ( BCPreferences.isDisableKidFeatureAvailable() )
			{
				if ( user.disableKids != null && user.disableKids.size()  > 0 )
				{
					listKids.add(new KidItem(true));
					for (BCKid kid : user.disableKids)
						listKids.add(new KidItem(kid));
				}
			}
		}
		return listKids;
	}

	protected void resetList()
	{
		resetList(getKidItemList());
	}
	/**
	 * A new adapter is built on every call; row listeners look up listKids by position, so they
	 * read the list this adapter was built with.
	 */
	protected void resetList(final List<KidItem> listKids)
	{
		ListManageKidAdapter adapter = new ListManageKidAdapter(getBaseContext(), listKids)
		{
			public View getView(int position, View convertView, ViewGroup parent)
			{
				View view = super.getView(position, convertView, parent);

				KidItem kidItem = ((KidItem)listKids.get(position));

				// Classroom rows select the room on a tap anywhere in the row and redraw with its
				// kids.
				if ( kidItem.isClassroom() )
				{
					view.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{
							selectedRoom = ((KidItem)listKids.get(position)).getRoom();
							resetList();
						}
					});
				}
				else
				{
					// Separator rows get no listeners.
					if ( !kidItem.isSeparator() )
					{
						View v = view.findViewById(R.id.kid);
						if ( v != null )
							v.setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View view)
								{
									BCKid kid = ((KidItem) listKids.get(position)).getKid();
									KidSettingsActivity.startActivity(ManageKids.this, kid);
								}
							});

						ImageButton imgdeleteButton = (ImageButton) view.findViewById(R.id.delete);

						if ( imgdeleteButton!= null )
						{
							imgdeleteButton.setImageResource( isNightMode ?R.drawable.delete_white : R.drawable.delete);
							imgdeleteButton.setVisibility(View.VISIBLE);
							imgdeleteButton.setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View view)
								{
									BCKid item = ((KidItem) listKids.get(position)).getKid();

									// An enabled kid cannot be removed when the user has at most
									// one kid, unless the user is a child-care admin; a disabled
									// kid always goes on to confirmation.
									if (!item.isDisable() && BCUser.getActiveUser().kids.size() <= 1 && !BCUser.getActiveUser().isAdminChildCare()) {
										BCUtils.showAlert(ManageKids.this, BCUtils.getLabel(R.string.kidRemoveError), BCUtils.getLabel(R.string.cannotRemove), null);
									} else {
										removeChild(item);
									}
								}
							});
						}
					}
				}
				return view;
			}
		};
		
		list.setAdapter(adapter);

		// Adding a kid applies only to a kid list; room lists show the select-classroom prompt
		// instead.
		findViewById(R.id.ButtonAddNew).setVisibility( isKidList ? View.VISIBLE : View.INVISIBLE);
		findViewById(R.id.ButtonSendInvitation).setVisibility( !isKidList ? View.INVISIBLE : View.VISIBLE );

		((TextView)findViewById(R.id.text)).setText(isKidList ? R.string.kidTapToEdit : R.string.selectClassroomToAdd);
	}

	public void removeChild(BCKid kid)
	{
		// The %1 in the confirmation label is replaced by the kid's name, and this activity
		// receives the answer.
		String confirm = BCUtils.getLabel(R.string.kidRemoveConfirm);
		kidToRemove = kid;
		BCUtils.showYesNoAlert(this, confirm.replace("%1", kid.name), BCUtils.getLabel(R.string.Confirm), this);
	}

	@Override
	public void onClick(DialogInterface dlg, int which)
	{
		// The dialog closes for any button; only the positive one sends a request.
		dlg.cancel();

		if ( which == DialogInterface.BUTTON_POSITIVE )
		{
			BCUser user = BCUser.getActiveUser();
			// A kid of the user, enabled or disabled, is detached from the user. Otherwise the
			// first room in the child-care list that holds the kid is found, and the kid is
			// detached from that room's user id. Example: a kid found in a room whose userId is 7
			// sends removeparentid=7.
			if ( user.getIndexOfKid(kidToRemove.kidId) >= 0 ||  user.getIndexOfDisabledKid(kidToRemove.kidId) >= 0 )
				BCConnect.asynchCommandRequest(this, R.string.savingPleaseWait, "KidSetInfo&kid="+kidToRemove.kidId+"&removeparentid="+user.userId, this, null);
			else
			{
				List<BCChildCare> listOfChicledcare = user.getCcl();

				for ( BCChildCare cc : listOfChicledcare )
				{
					boolean found = false;
					for ( BCChildCareRoomInfo room : cc.rooms )
					{
						if ( room.getKidIds().contains(kidToRemove.kidId) )
						{
							found = true;
							BCConnect.asynchCommandRequest(this, R.string.savingPleaseWait, "KidSetInfo&kid="+kidToRemove.kidId+"&removeparentid="+room.userId, this, null);
							break;
						}
					}
					if ( found )
						break;
				}
			}
		}
	}

	/**
	 * A redirect here opens the login screen on top of this one.
	 */
	@Override
	public void redirectToLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}

	public void onError(String message, int requestStatus)
	{
		BCUtils.showError(this, message);
	}

	@Override
	public void onSuccess(JSONObject result) throws JSONException
	{
		BCUser.setAndSaveActiveUser(result);
		resetList();
	}

	public void addOnClickListener() {

		findViewById(R.id.ButtonAddNew).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BCPreferences.addOrActivateChildProfile(null, ManageKids.this, new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface paramDialogInterface, int tappedId)
							{
								// Only a positive answer opens kid settings. With no room
								// selected, both ids are 0; otherwise the room's user id and
								// child-care id are passed.
								if ( tappedId == DialogInterface.BUTTON_POSITIVE )
								{
									BCChildCareRoomInfo ccInfo = selectedRoom == null ? null : selectedRoom.getRoomInfo();
									KidSettingsActivity.startActivity(ManageKids.this, selectedRoom == null ? 0 : selectedRoom.getUserId(), (ccInfo != null ? ccInfo.ccId : 0));
								}

							}
						});
			}
		});
		findViewById(R.id.ButtonSendInvitation).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showInvitationDialog();
			}
		});

	}

	private void showInvitationDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final EditText edittext = new EditText(this);

		builder.setMessage(BCUtils.getLabel(R.string.invitation_code_enter));
		builder.setView(edittext);

		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String enteredInvitationCode = edittext.getText().toString();

				// An empty code sends nothing, and the dialog just closes.
				if ( enteredInvitationCode != null && enteredInvitationCode.length() > 0 )
				{
					BCConnect.asynchCommandRequest(ManageKids.this, R.string.pleaseWait, "InvitationCode&code="+enteredInvitationCode+"&command=registerInvitationCode", ManageKids.this, null);
				}
			}
		});

		builder.show();
	}
}

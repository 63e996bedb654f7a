package com.ralmelor.bc.ui;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.navdrawer.SimpleSideDrawer;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCChildCare;
import com.ralmelor.bc.core.BCChildCareRoomInfo;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.enums.SynchTypeError;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.ui.slide.ClassroomItem;
import com.ralmelor.bc.ui.slide.ListClassroomAdapter;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *   Class DashboardActivity permet d'afficher le dashboard 
 *   donc la liste des enfants, avec leurs photos et etat de clock
 * */
public class DashboardActivity extends ChildMenuAbstractActivity implements View.OnClickListener {

	private BCKid                    baseKid;

	private SimpleSideDrawer         listClassroomSlide;
	private ListView                 listClassroomsView;
	private List<BCChildCareRoomInfo> listClassroom;
	private List<BCKid>				 listTotalKids;
	
	/**
	 * This is the filtered subset of listTotalKids for the current IN/OUT/ALL segment.
	 */
	private List<BCKid>              listKids;					//La liste affichee (filtree)

	private View                     errorMsgView;
	private View                     syncMsgView;
	
	private KidGridViewAdapter       adapter;
	Button                           inButton;
	Button                           outButton;
	Button                           allButton;

	Runnable recalcLabelTask;

	/**
	 * Set on construction and creation and cleared in onDestroy and close, so onNewStatusEvent
	 * reaches only a live dashboard.
	 */
	public static DashboardActivity  instance = null;
	/**
	 * These values are stored in preferences and used as segment indices, so they must stay
	 * stable.
	 */
	public static final int          IN       = 0;
	public static final int          OUT      = 1;
	public static final int          ALL      = 2;

	
	public DashboardActivity(){
		instance = this;
	}

	public void onCreate(Bundle savedInstanceState) {
		instance = this;
		super.onCreate(savedInstanceState);

		/* Sauvegarde la position active de l'enfant */
		BCUser activeUser = BCUser.getActiveUser();
		// Kept so close() can restore this kid as the active kid when leaving the dashboard.
		baseKid = activeUser == null ? null : activeUser.getActiveKid();

		// Obtient le layout associe a l'activite dashboard
		setContentView(R.layout.dashboardlayout);

		// Change la couleur de la barre blanche superieure 
		findViewById(R.id.MainToolbar).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));

		//instancie et configure le right slide drawer : barre laterale droite de la liste des classes
		listClassroomSlide = new SimpleSideDrawer(this, null);
		listClassroomSlide
				.setRightBehindContentView(R.layout.list_classroom);

		//instancie la liste des enfants de la classe selectionnee
		listKids = new ArrayList<BCKid>();
		// The order here matters. Lists exist before any filtering. updateListKids runs before
		// initGridView, so it must not touch the adapter. updateInOutLabel stays after
		// initGridView because pushInOutButtonAtIndex calls notifyDataSetChanged on the adapter.
		listTotalKids = new ArrayList<BCKid>();

		//Traite la barre de selection time des entants ( au dessus de la liste des entants)
		initSegmentedControl();

		//Initialise la liste des classes et le nom de la classe selectionnee
		initClassroom();

		//Finit la bar de navigation de la liste des enfants
		initButtons();

		// Mets a jour la liste des entants de la classe selectionnee
		updateListKids(true);
		//Initialise le GridView avec la les objet KidGridViewCell necessaires au bon affichage des kids ds la classe
		initGridView();

		//Mets a jour les compteur situe dans le button de filtre time
		updateInOutLabel();
		
		findViewById(R.id.errorButtonClose).setOnClickListener(this);
	}

	
	protected void onPause() {
		// Synchronization runs only while the dashboard is visible. onResume restarts it.
		BCSynchronizer.getSynchronizer().stopTimer();

		super.onPause();
	}

	
	protected void onResume() {
		super.onResume();
		recalcLastLabels();
		BCSynchronizer.getSynchronizer().synchronizeOrSetTimer();
	}

	
	public void onDestroy()
	{
		instance = null;
		super.onDestroy();
	}

	/*Initialise le GridView avec la les objet KidGridViewCell necessaires au bon affichage des kids ds la classe*/
	private void initGridView() {
		GridView gridview = (GridView) findViewById(R.id.kidGridview);

		adapter = new KidGridViewAdapter(this);
		adapter.setListKids(listKids);
		gridview.setAdapter(adapter);
	}
	
	
	public void onClick(View v) 
	{
		// The error close button is handled here. Every other click goes to the side menu handling
		// in the parent class.
		if (v.getId() != R.id.errorButtonClose)
		{
			//appelle de l menu latreal
			super.onClick(v);
		}
		else
		{
			//message derreur
			showErrorMessage(false);
		}
	}
	
	/*Finit la bar de navigation de la liste des enfants*/
	private void initButtons() {

		//Initialise le button de selection des class
		LinearLayout classroomView = (LinearLayout) findViewById(R.id.buttonSelectClassroom);
		classroomView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				initListClassroom();
				getListClassroomSlide().toggleRightDrawer();
			}
		});

		//Initialise le button de selection des staff ( enseignant id affecte a la cllas selectionne )
		ImageButton staffButton = (ImageButton) findViewById(R.id.buttonSelectTeacher);
		staffButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				initListStaff();
				getListStaffSlide().toggleRightDrawer();
			}
		});

		// The staff button is shown only when hasStaff finds staff in the user's room.
		if (hasStaff())
			staffButton.setVisibility(View.VISIBLE);
		else
			staffButton.setVisibility(View.GONE);

		//Creer un button qui sera au centrte de la liste des enfants avec le message appropries si elle  est vide.
		//Il mets aussi le button filtre (in out qd la liste des enfants est vide
		Button button_no_child = (Button) findViewById(R.id.buttonNoChild);
		button_no_child.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An empty list resets the filter to ALL, stores it, and shows every kid.
				setSegmentButtonSelected(ALL);
				pushInOutButtonAtIndex(getSegmentButtonSelected());
				refreshListKid();
				getAdapter().notifyDataSetChanged();
			}
		});
	}
	
	
	/*Traite uniquement la barre de selection time des entants ( au dessus de la liste des entants)*/
	private void initSegmentedControl() {

		//Cat la barre de filtre time de la liste des enfants
		inButton = (Button) findViewById(R.id.inButton);
		outButton = (Button) findViewById(R.id.outButton);
		allButton = (Button) findViewById(R.id.allButton);

		View.OnClickListener onClickListener = new View.OnClickListener() {

			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.inButton:
					pushInOutButtonAtIndex(IN);
					break;
				case R.id.outButton:
					pushInOutButtonAtIndex(OUT);
					break;
				case R.id.allButton:
					pushInOutButtonAtIndex(ALL);
					break;

				default:
					break;
				}
			}
		};
		//decle les clic
		inButton.setOnClickListener(onClickListener);
		outButton.setOnClickListener(onClickListener);
		allButton.setOnClickListener(onClickListener);
	}

	/*Mets a jour la liste des enfants filtree par segment in  out all*/
	private void pushInOutButtonAtIndex(int index) {

		//Appelle la fonction du bouton position selectionne jusau clic
		switch (index) {
		case IN:
			inButton.getBackground().setColorFilter(
					BCPreferences.getNavBarColor(null), PorterDuff.Mode.SRC_ATOP);
			outButton.getBackground().setColorFilter(
					getResources().getColor(R.color.grayColor), PorterDuff.Mode.SRC_ATOP);
			allButton.getBackground().setColorFilter(
					getResources().getColor(R.color.grayColor), PorterDuff.Mode.SRC_ATOP);
			break;
		case OUT:
			inButton.getBackground().setColorFilter(
					getResources().getColor(R.color.grayColor), PorterDuff.Mode.SRC_ATOP);
			outButton.getBackground().setColorFilter(
					BCPreferences.getNavBarColor(null), PorterDuff.Mode.SRC_ATOP);
			allButton.getBackground().setColorFilter(
					getResources().getColor(R.color.grayColor), PorterDuff.Mode.SRC_ATOP);
			break;
		case ALL:
			inButton.getBackground().setColorFilter(
					getResources().getColor(R.color.grayColor), PorterDuff.Mode.SRC_ATOP);
			outButton.getBackground().setColorFilter(
					getResources().getColor(R.color.grayColor), PorterDuff.Mode.SRC_ATOP);
			allButton.getBackground().setColorFilter(
					BCPreferences.getNavBarColor(null), PorterDuff.Mode.SRC_ATOP);
			break;
		default:
			break;
		}

		//Mets a jour la position du button
		setSegmentButtonSelected(index);
		//Initialise la liste directement ds la liste affichee
		refreshListKid();
		//reload affichage de la liste
		getAdapter().notifyDataSetChanged();
	}

	
	
	/*Initialise la liste des classes, la classe selectionnee et son nom dans la bar de nav*/
	public void initClassroom() {
		
		// Without a HomeActivity instance the stored classroom id is ignored and treated as 0.
		long selectedId = HomeActivity.gMainActivity == null ? 0 : HomeActivity.classroomSelectedId;
		BCKid kidSelected = BCKid.getActiveKid();
		
		listClassroom = new ArrayList<BCChildCareRoomInfo>();
		
		
		// si le login na pas encore ete fait on lance
		BCUser user = BCUser.getActiveUser();
		if (user == null) {

			startActivity(new Intent(this, LoginActivity.class));
			return;
		}

		// recupere la liste des classroom ids
		if (user.isAdminChildCare()) {
			BCChildCare firstChildCare = null;
			boolean kidClassroomFound = false;
			
			for (BCChildCare childCareInfo : user.getCcl())  {
				
				if (childCareInfo == null || childCareInfo.rooms == null || childCareInfo.rooms.isEmpty() || !childCareInfo.isAdmin()) {
					continue;
				}
				for (BCChildCareRoomInfo classroomInfo: childCareInfo.rooms) {
					if (listClassroom.isEmpty()) {
						firstChildCare = childCareInfo;
					}
					listClassroom.add(classroomInfo);
					if (selectedId != 0 && classroomInfo.userId == selectedId) { 
						HomeActivity.setClassroomSelected(childCareInfo, classroomInfo);
					}
					else if (kidSelected != null && selectedId == 0 && classroomInfo.getKidIds().contains(kidSelected.kidId)) {
						HomeActivity.setClassroomSelected(childCareInfo, classroomInfo);
						kidClassroomFound = true;
					}
				}
			}
			// With no classroom id and no classroom holding the active kid, the first classroom in
			// the list becomes the selection. It is passed with its child care.
			if (selectedId == 0 && !kidClassroomFound && !listClassroom.isEmpty()) {
				HomeActivity.setClassroomSelected(firstChildCare, listClassroom.get(0));
			}
			
		}
		listClassroom.isEmpty();
		
		updateClassrommName();
	}
	
	/*Mets a jour le nom de la classe selectionne dans la bar de nav*/
	private void updateClassrommName() {
		TextView textview_classroom_name;
		textview_classroom_name = (TextView) findViewById(R.id.classRoomName);

		BCChildCareRoomInfo classroom = HomeActivity.getClassroomSelected();
		//Si aucun classroom selectione
		if (classroom == null) {
			// With no classroom, the user's name is shown, the classroom picker is disabled and
			// ButtonRight is hidden.
			textview_classroom_name.setText(BCUser.getActiveUser().name);
			findViewById(R.id.buttonSelectClassroom).setClickable(false);
			findViewById(R.id.buttonSelectClassroom).setEnabled(false);
			findViewById(R.id.ButtonRight).setVisibility(View.GONE);
		}
		else
		{
			textview_classroom_name.setText(classroom.name);
			findViewById(R.id.buttonSelectClassroom).setClickable(true);
			findViewById(R.id.buttonSelectClassroom).setEnabled(true);
		}
	}
	
	
	/*Remplit la liste des classes et ecoute la selection d'une classe*/
	public void initListClassroom() {

		// recuperation de la liste de ListView
		listClassroomsView = (ListView) findViewById(R.id.list_classroom_view);

		//obtient a liste des class pour les affiches ds la liste
		List<ClassroomItem> listClassroomItem = ChildMenuAbstractActivity.getSortedClassroomList();

		ListClassroomAdapter adapterListClassRooms = new ListClassroomAdapter(getBaseContext(), listClassroomItem);

		listClassroomsView.setAdapter(adapterListClassRooms);
		listClassroomsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressWarnings("unchecked")
			public void onItemClick(AdapterView<?> av, View v, int position, long id) {

				ClassroomItem classroomItem = (ClassroomItem) ((ListClassroomAdapter)av.getAdapter()).getListClassroomItem().get(position);
				// Child care header rows in the list are not selectable, so clicks on them are
				// ignored.
				if (classroomItem.isChildCare()) {
					return;
				}
				
				BCChildCareRoomInfo classroom = classroomItem.getClassroom();
				onClassroomChanged(classroom);
				getListClassroomSlide().closeRightSide();
			}

		});
	}
	
	
	
	/*Fait en cas de selection d une nouvelle class*/
	public void onClassroomChanged(BCChildCareRoomInfo value) {

		// HomeActivity is told first, when it exists, so the name and kids below reflect the new
		// classroom.
		if (HomeActivity.gMainActivity != null) {
			HomeActivity.gMainActivity.onClassroomChanged(value);
		}
		
		updateClassrommName();
		reloadAll();
		BCSynchronizer.getSynchronizer().synchronizeOrSetTimer();
	}

	public void reloadAll() {
		updateListKids(true);
		updateInOutLabel();
		adapter.notifyDataSetChanged();
	}
	
	public void updateInOutLabel() {
		long selectedId = HomeActivity.classroomSelectedId != 0 ? HomeActivity.classroomSelectedId : (BCUser.getActiveUser() == null ? 0 : BCUser.getActiveUser().userId); 
		int nbIn = 0;
		int nbOut = 0;
		List<BCKid> childrenList = listTotalKids == null ? new ArrayList<BCKid>() : listTotalKids;
		for (BCKid currentKid : childrenList)
		{
			boolean ajouter = false;
			BCStatus status = currentKid.getLocalInfo().lastInOutStatusToday();
			if (status != null) {
				// This uses the same rule as the IN filter in refreshListKid, so nbIn plus nbOut
				// always equals the size of listTotalKids.
				if (status.roomIn == selectedId || status.roomIn == 0) {
					ajouter = true;
				}
			}
			if (ajouter)
				nbIn++;
			else
				nbOut++;
		}

		// For example, with nbIn = 3 the button reads the IN label followed by " (3)".
		String labelIN = String.format(BCUtils.getLabel(R.string.dashboard_in) + " (%1$d)", nbIn);
		inButton.setText(labelIN);
		
		String labelOUT = String.format(BCUtils.getLabel(R.string.dashboard_out) + " (%1$d)", nbOut);
		outButton.setText(labelOUT);
		// This reapplies the colors for the current segment and re-filters the displayed list, so
		// counts and list stay in step.
		pushInOutButtonAtIndex(getSegmentButtonSelected());
	}
	
	protected View getSyncMsgView() {
		// The view is looked up once and then cached.
		if (syncMsgView == null) {
			syncMsgView = findViewById(R.id.synchFrameId);
		}
		return syncMsgView;
	}
	
	public void showSyncingMessageInternal(boolean blocked) {
		
		View syncMsgView = getSyncMsgView();
		if (syncMsgView != null) {
 			syncMsgView.setVisibility(blocked ? View.VISIBLE : View.GONE);
		}
	}
	
	protected View getErrorMsgView() {
		if (errorMsgView == null) {
			errorMsgView = findViewById(R.id.errorFrameId);
		}
		return errorMsgView;
	}

	public void showErrorMessageInternal(boolean show, SynchTypeError errorType) {
		
		View errorMsgView = getErrorMsgView();
		if (errorMsgView != null) {
 			errorMsgView.setVisibility(show ? View.VISIBLE : View.GONE);
			// The message text changes only when a type is given. Hiding keeps the previous text.
			if (errorType != null) {
				BCUtils.showMessageWithAnimation(errorType, (TextView) this.findViewById(R.id.error_message_text));
			}
		}
	}
	
	
	public void onListChangedInternal() {
		// Unlike reloadAll, this never downloads. It only re-filters kids already held locally.
		updateListKids(false);
		updateInOutLabel();
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onCustoChanged() {
	}
	
	@Override
	public void redrawKid() {
	}
	
	@Override
	public void showMenuButtons() {
	}
	
	public void updateListKids(boolean downloadData) {

		/* Obtient le classrom */
		BCChildCareRoomInfo classroom = HomeActivity.getClassroomSelected();

		if (classroom != null) {
			
			/* Dispatch les enfants dans les bonnes listes */
			if (downloadData && classroom.isNeedToRefreshKidList()) {

				// This asks for the classroom's kids including disabled ones, with today's day
				// timestamp as pdt.
				String request = "UserInfo&withDisable=true&forid="
						+ classroom.userId + "&pdt="
						+ BCDateUtils.getDayTimeStampFromDate(new Date());

				// This runs asynchronously. The refreshListKid at the end of updateListKids first
				// filters the previous listTotalKids, and this callback replaces the list and
				// refreshes again when the response arrives.
				BCConnectAsynchResult result = new BCConnectAsynchResult() {

					public void onError(String messageError, int errorCode) {
						BCUtils.showError(DashboardActivity.this, messageError);
					}

					public void redirectToLogin() {
						startActivity(new Intent(DashboardActivity.this,
								LoginActivity.class));
					}

					public void onSuccess(JSONObject responseObject) throws JSONException {

						// An "Error" key in a successful response shows the message and leaves
						// listTotalKids unchanged.
						if (responseObject.has("Error")) {
							String errorMessage = responseObject.getString("Error");
							BCUtils.showError(DashboardActivity.this, errorMessage);
							return;
						}

						final BCUser user = new BCUser();
						user.setFromJSON(responseObject);

						/* update user/classrooms/kids */
						BCUser activeUser = BCUser.getActiveUser();
						// Room data from the response is merged into the active user before the
						// kid list is swapped.
						activeUser.updateRoom(user);
						
						listTotalKids = user.kids;
						refreshListKid();
						updateInOutLabel();
						getAdapter().notifyDataSetChanged();
					}
				};

				BCConnect.asynchCommandRequest(DashboardActivity.this, R.string.pleaseWait, request, result, null);
			}
			else {
				// No download is needed, so the kids cached on the classroom are used.
				listTotalKids = classroom.getKids();
			}
		}
		else {
			BCUser user = BCUser.getActiveUser();
			// With neither a classroom nor a user, listTotalKids becomes null, and refreshListKid
			// then shows an empty list.
			listTotalKids = user == null ? null : user.kids;
		}
		refreshListKid();
	}
	
	
	/*Mets a jour la liste des enfants filtree par segment in  out all*/
	private void refreshListKid() {

		// With no classroom selected, the active user's own id stands in as the room to match.
		long selectedId = HomeActivity.classroomSelectedId != 0 ? HomeActivity.classroomSelectedId : (BCUser.getActiveUser() == null ? 0 : BCUser.getActiveUser().userId);
		// listKids is cleared and refilled in place rather than replaced, and it is the list
		// handed to the adapter.
		listKids.clear();

		int segmentSelected = getSegmentButtonSelected();
		List<BCKid> childrenList = listTotalKids;

		if (childrenList != null) {
			for (BCKid currentKid : childrenList)
			{
				BCStatus status = currentKid.getLocalInfo().lastInOutStatusToday();
				// IN holds kids whose last in/out status today is in the selected room or has
				// roomIn 0. OUT holds kids with no status today or a status in another room.
				// Between them they split every kid, and ALL takes the whole list.
				if (segmentSelected == IN && status != null && (status.roomIn == selectedId || status.roomIn == 0)){
					listKids.add(currentKid);
				}
				else if (segmentSelected == OUT && (status == null || (status != null && status.roomIn != 0 && status.roomIn != selectedId))){
					listKids.add(currentKid);
				}
				else if (segmentSelected == ALL){
					listKids.add(currentKid);
				}
			}
		}
		
		

		if (listKids.size() == 0) {
			findViewById(R.id.kidGridview).setVisibility(View.GONE);

			Button btn = (Button) findViewById(R.id.buttonNoChild);
			// The "%@" placeholder gets the IN label only for segment 0. Both OUT and ALL show the
			// OUT label.
			String txt = BCUtils.getLabel(R.string.dashboard_no_kid).replace(
					"%@",
					BCUtils.getLabel(getSegmentButtonSelected() == 0 ? R.string.dashboard_in
							: R.string.dashboard_out));
			btn.setText(txt);
			btn.setVisibility(View.VISIBLE);
		}
		else {
			findViewById(R.id.kidGridview).setVisibility(View.VISIBLE);
			findViewById(R.id.buttonNoChild).setVisibility(View.GONE);
		}
	}

	public static void onNewStatusEvent() {
		
		if (instance != null) {	
			
			//Mets a jour les donnees
			instance.reloadAll();
		}
	}

	/*Cloture l'activitie DashBoard
	 * Depuis DashboardActivity cela cloture la page du Dashboard*/
	public void close() {
		
		// 1 remet la selection de l'enfant active
		BCUser user = BCUser.getActiveUser();
		// baseKid is null when no kid was active at creation, and is then restored as null.
		user.setActiveKid(baseKid);
		long selectedId = HomeActivity.classroomSelectedId != 0 ? HomeActivity.classroomSelectedId : user.userId; 
		BCStatus status = baseKid == null ? null : baseKid.getLocalInfo().lastInOutStatusToday();
		// The "SelectChildInRadioSelected" setting is cleared when a kid is restored and it has no
		// status today or is in another room. It is left untouched otherwise.
		if (baseKid != null && (status == null || (status.roomIn != selectedId && status.roomIn != 0)) && BCPreferences.getBooleanSettings("SelectChildInRadioSelected", false)) {
			BCPreferences.setBooleanSettings("SelectChildInRadioSelected", false);
		}
		
		instance = null;
		// 2 cloture page dashboardl
		finish();
	}

	
	/*Retourne si la class selectionnee comporte un Staff - utilise pour afficher ou cache 
	 * la liste des staff*/
	private boolean hasStaff() {

		BCUser user = BCUser.getActiveUser();
		// A user with a teacher set never gets the staff button.
		if (user != null && user.teacher != null) {
			return false;
		}

		else {
			//Cherch dans la liste des staff associe a la classe selectionne si il existe un enseignant
			BCChildCareRoomInfo room = user == null ? null : user.roomInfo;
			if (room != null && room.staff != null && room.staff.size() > 0)
				return true;
		}

		return false;
	}

	
	/*override the device Back button*/
	public void onBackPressed() {

		close();
	}

	
	/*Getters / Setters*/
	public SimpleSideDrawer getListClassroomSlide() {
		return listClassroomSlide;
	}

	public void setListClassroomSlide(SimpleSideDrawer listClassroomSlide) {
		this.listClassroomSlide = listClassroomSlide;
	}

	public SimpleSideDrawer getListStaffSlide() {
		return listStaffSlide;
	}

	public void setListStaffSlide(SimpleSideDrawer listStaffSlide) {
		this.listStaffSlide = listStaffSlide;
	}

	/* Obtient la valeur in out selectionne ( 0,1,2) dans segment bar */
	public int getSegmentButtonSelected() {

		// Persisted in preferences, so the filter survives restarts. It defaults to ALL, and the
		// stored long is read back as one of IN, OUT or ALL.
		long mode = BCPreferences.getLongSettings("PrefsLastInOutSelected", ALL);
		return (int) mode;
	}

	/* Enregistre la valeur in out all selectionne ( 0,1,2) dans segment bar */
	public void setSegmentButtonSelected(int segmentButtonSelected) {

		BCPreferences.setLongSettings("PrefsLastInOutSelected", segmentButtonSelected);
	}

	public KidGridViewAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(KidGridViewAdapter adapter) {
		this.adapter = adapter;
	}

	public ListView getListClassroomsView() {
		return listClassroomsView;
	}

	public void setListClassroomsView(ListView listClassroomsView) {
		this.listClassroomsView = listClassroomsView;
	}

	public ListView getListStaffView() {
		return listStaffView;
	}

	public void setListStaffView(ListView listStaffView) {
		this.listStaffView = listStaffView;
	}

	public List<BCChildCareRoomInfo> getListClassroom() {
		return listClassroom;
	}

	public void setListClassroom(List<BCChildCareRoomInfo> listClassroom) {
		this.listClassroom = listClassroom;
	}

	public List<BCKid> getListKids() {
		return listKids;
	}

	public void setListKids(List<BCKid> listKids) {
		this.listKids = listKids;
	}
	
	public List<BCKid> getListTotalKids() {
		return listTotalKids;
	}

	public void setListTotalKids(List<BCKid> listTotalKids) {
		this.listTotalKids = listTotalKids;
	}
	
	public void recalcLastLabels() {
		
		// Only one label refresh is pending at a time. The task clears itself when it runs, so a
		// later call can schedule another.
		if (recalcLabelTask == null) {
			recalcLabelTask = new Runnable() { 
				public void run() {
					recalcLabelTask = null;
					for(int i = 0; i < adapter.getCount(); i++) {
						Object item = adapter.getItem(i);
						// Only adapter items that are KidGridViewCell have labels to recalculate.
						if (item instanceof KidGridViewCell) {
							((KidGridViewCell)item).recalcLastLabels();
						}
					}
				}
			};
			if (inButton != null) {
				// This runs once, 30 * 1000 ms = 30 s after scheduling, on the UI thread through
				// the button's handler.
				inButton.postDelayed(recalcLabelTask, 30 * 1000);
			}
		}
	}
}

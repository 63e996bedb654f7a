/*
 * Builds one dashboard tile for a kid. It tints the header by whether the kid is checked in, and
 * in which room, against the classroom filter. It shows the name, the photo with a popup menu, an
 * in/out button and up to three quick-action buttons with time-since labels. init must compute
 * statusActive and create mapLabelAgo before initButtons, because the default categories read the
 * first and the buttons fill the second. Every action goes through launchPostActivity, which makes
 * this kid the active kid before opening the status editor.
 */
package com.ralmelor.bc.ui;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCEmailGenerator2;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCTimer;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.post.StatusUIHelper;
import com.ralmelor.bc.ui.settings.CustomizeHome;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCKidUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;
import com.ralmelor.bc.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class KidGridViewCell extends LinearLayout {

    private List<Integer> statusActive;

	DashboardActivity contextActivity;
	
	private BCKid kid;

	private Map<Integer, TextView> mapLabelAgo;

	private long ccid;
	
	public KidGridViewCell(DashboardActivity context, BCKid kid_) {
		super(context);
		contextActivity = context;
		// The classroom id is read once at construction; init uses it later to look up the room
		// list.
		ccid = HomeActivity.classroomSelectedCCid;
		kid = kid_;
		init();
	}
	
	public void init() {

		inflate( getContext(),R.layout.kid_item_cell_layout, this );
		
		// This must run before initButtons, because calcFeedCategorie and calcDiaperCategorie read
		// statusActive when the default categories are built.
		Integer[] statusCategories = CustomizeHome.getCategories(kid, true);
		statusActive = Arrays.asList(statusCategories);
		mapLabelAgo = new HashMap<Integer, TextView>();

		// Display in/out button
		ImageButton b = (ImageButton) this.findViewById(R.id.kid_cell_inout_button);

        LinearLayout header = (LinearLayout) this.findViewById(R.id.kid_cell_header);
        BCStatus lastIn = kid.getLocalInfo().lastInOutStatusToday();

        // The kid counts as checked in whenever lastInOutStatusToday returns any non-null status.
        boolean isIn = lastIn != null;

        long roomIdFilter = HomeActivity.classroomSelectedId;
        // A filter id of 0 means no classroom is selected, so the active user's userId is used as
        // the filter instead.
        if (roomIdFilter == 0) {
            BCUser user = BCUser.getActiveUser();
            roomIdFilter = user.userId;
        }

        // A status with roomIn 0 also counts as being in the filtered room. Example: with filter
        // 5, roomIn 5 or 0 gives true, and roomIn 7 gives false, which later shows that room's
        // name.
        boolean isInFilterRoom = isIn && (lastIn.roomIn == roomIdFilter || lastIn.roomIn == 0);

        header.setBackgroundDrawable(getHeaderBackround(isIn, isInFilterRoom));

        // The 2019 and newer icon sets use different images for the in and out states.
        if (BCUser.getActiveUser().isPrefOld2019Icons())
            b.setImageResource(isIn ? R.drawable.home : R.drawable.home_out);
        else
            b.setImageResource(isIn ? R.drawable.home_inv_v2 : R.drawable.home_v2);

		b.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				onButtonInOutSelected();				
			}
		});
		
		// Display firstname
		TextView t = (TextView) this.findViewById(R.id.kid_cell_kid_name);
		t.setText(kid.name);

        // Kid is checked in another room: show that room's name
        if(isIn && !isInFilterRoom) {
            BCUser user = BCUser.getActiveUser();

            // If no room in the list for ccid matches lastIn.roomIn, nothing here makes the
            // room-name label visible.
            for(JSONObject roomJson : user.getRoomList(ccid)) {
                if(roomJson.optLong("id") == lastIn.roomIn ) {

                    // The name is shortened to 18dp on screens smaller than the large size class,
                    // and to 24dp otherwise, to leave space for the room line.
                    if ((this.getResources().getConfiguration().screenLayout
                            & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE) {
                        t.setHeight(BCUtils.dpToPixel(18));
                    }
                    else {
                        t.setHeight(BCUtils.dpToPixel(24));
                    }
                    TextView inRoomName = (TextView) this.findViewById(R.id.kid_cell_room_name);
                    inRoomName.setVisibility(View.VISIBLE);
                    inRoomName.setText(BCUtils.getLabel(R.string.in) + " " +roomJson.optString("name"));
                    break;
                }
            }
        }

		// display kid photo
		ImageButton ib = (ImageButton) this.findViewById(R.id.kid_cell_kid_photo);
		String url = kid.getPhotoUrl(true);
		// With no URL, the photo button keeps whatever image the layout gives it.
		if (url != null) {
			 BCApplication.getImageLoader().DisplayImage(url, new ImageLoaderViewHolder(ib));
		}

		ib.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				onButtonKidPhotoSelected();				
			}
		});

		List<Integer> dbCustomizationListCategories = BCPreferences.getSelectedDashBoardCustomizationItems();
		// The saved customization is used only when the feature is enabled and a list exists;
		// otherwise the three defaults apply.
		if( BCPreferences.isDashBoardCustomizationEnable() && dbCustomizationListCategories !=null  ){
			initButtons(dbCustomizationListCategories);
		}else{
			List<Integer> listCategories = getDefaultsCategories();
			initButtons(listCategories);
		}
	}

	/**
	 * Returns sleep, then a feed category, then a diaper category. Either of the last two may be
	 * -1, which hides that slot.
	 */
	private List<Integer> getDefaultsCategories(){

		List<Integer> listCategories = new ArrayList<Integer>();
		listCategories.add(BCStatus.SCSTATUS_SLEEP);// sleep time 1
		listCategories.add(calcFeedCategorie());
		listCategories.add(calcDiaperCategorie());

		return listCategories;
	}

	/**
	 * Fills three fixed slots from the list. Slot i is shown only when the list has more than i
	 * entries and entry i is not -1; otherwise it is set to GONE. Each slot's label is stored
	 * under its category, so if a category appears twice, the later slot's label replaces the
	 * earlier one in the map.
	 */
	private void initButtons( final List<Integer> listCategories ){

        BCUser user = BCUser.getActiveUser();
		if (listCategories.size() > 0 && listCategories.get(0) != -1) {
			ImageButton b1 = (ImageButton)  this.findViewById(R.id.kid_cell_kid_action_1);
            if (user.isPrefOld2019Icons()) {
                b1.setImageResource(BCStatus.getDrawableId(listCategories.get(0)));
                b1.setBackgroundResource(setBackgroundForCategorie(listCategories.get(0)));
            }
            else
                b1.setImageResource(get2020DrawableIdForCategory(listCategories.get(0)));

			b1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// The listener reads the list when clicked, which is why the parameter is
					// final.
					launchPostActivity(listCategories.get(0));
				}
			});
			mapLabelAgo.put(listCategories.get(0), (TextView)  this.findViewById(R.id.kid_cell_kid_text_1_ago));

		}else{

			View  v =   this.findViewById(R.id.kid_cell_kid_action_1);
			v.setVisibility(View.GONE);
		}		
		
		if (listCategories.size() > 1 && listCategories.get(1) != -1) {
			ImageButton b2 = (ImageButton)  this.findViewById(R.id.kid_cell_kid_action_2);
            if (user.isPrefOld2019Icons()) {
                b2.setImageResource(BCStatus.getDrawableId(listCategories.get(1)));
                b2.setBackgroundResource(setBackgroundForCategorie(listCategories.get(1)));
            }
            else
                b2.setImageResource(get2020DrawableIdForCategory(listCategories.get(1)));

			b2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					launchPostActivity(listCategories.get(1));
				}
			});	
            mapLabelAgo.put(listCategories.get(1), (TextView)  this.findViewById(R.id.kid_cell_kid_text_2_ago));

		}else{

			View  v =   this.findViewById(R.id.kid_cell_kid_action_2);
			v.setVisibility(View.GONE);
		}
						
		if (listCategories.size() > 2 && listCategories.get(2) != -1) {
				ImageButton b3 = (ImageButton)  this.findViewById(R.id.kid_cell_kid_action_3);
                if (user.isPrefOld2019Icons()) {
                    b3.setImageResource(BCStatus.getDrawableId(listCategories.get(2)));
                    b3.setBackgroundResource(setBackgroundForCategorie(listCategories.get(2)));
                }
                else
                    b3.setImageResource(get2020DrawableIdForCategory(listCategories.get(2)));
				b3.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						launchPostActivity(listCategories.get(2));
					}
				});	
                mapLabelAgo.put(listCategories.get(2), (TextView)  this.findViewById(R.id.kid_cell_kid_text_3_ago));
        }else{

			View  v =   this.findViewById(R.id.kid_cell_kid_action_3);
			v.setVisibility(View.GONE);
		}

		// This runs after the map is filled, so every visible slot gets its label right away.
		recalcLastLabels();
	}

	private int get2020DrawableIdForCategory(int categorie) {
		return BCStatus.get2020DrawableIdForCategory(categorie, kid);
	}

	/**
	 * The sleeping background is returned only for the sleep category, with the 2019 icons, while
	 * that category's timer has started; every other case gets the plain button background.
	 */
	private int setBackgroundForCategorie( int categorie ){
		if(categorie == BCStatus.SCSTATUS_SLEEP){
			if (BCUser.getActiveUser().isPrefOld2019Icons()) {
				BCTimer timer = kid.getLocalInfo().getTimer(BCTimer.getTimerIdForCategory(categorie));
				if (timer != null && timer.isStarted()) {
					return R.drawable.actionbar_sleeping_button;
				}
			}
		}
		return R.drawable.actionbar_button;
	}

    private GradientDrawable getHeaderBackround(boolean isIn, boolean isInFilterRoom) {

        GradientDrawable shape = new GradientDrawable();
        // GradientDrawable takes this radius in pixels, not dp.
        shape.setCornerRadius(8);
        String colorName = "";
        if (isIn) {
            // Uses one fixed color for checked in to the filtered room and another for checked in
            // elsewhere; when not checked in, the color follows night mode.
            colorName = isInFilterRoom ? "#edfbed" : "#d8e6ef";
        }  else {
            colorName =  ThemeUtils.getInstance().isNightModeEnabled() ? "#363636" : "#ffffff";
        }
        shape.setColor(Color.parseColor(colorName));
        // In night mode the name text turns black over the light checked-in backgrounds.
        if(isIn && ThemeUtils.getInstance().isNightModeEnabled()) {
            TextView t = (TextView) this.findViewById(R.id.kid_cell_kid_name);
            t.setTextColor(Color.BLACK);
        }

        return shape;
    }

	public void onButtonInOutSelected() {
        launchPostActivity(BCStatus.SCSTATUS_STARTSTOP);
	}
	
	public void onButtonKidPhotoSelected() {
        final BCUser user = BCUser.getActiveUser();
    	// The kid is made active first, so every menu action applies to this kid.
    	user.setActiveKid(kid);
	    PopupMenu popup = new PopupMenu(contextActivity, findViewById(R.id.kid_cell_anchor));
	    Menu menu = popup.getMenu();
	    
	    popup.getMenuInflater().inflate(R.menu.dashboard_kid_menu, menu);

		// When video is available, only the upload item's title changes; its id and action stay
		// the same.
		if (BCPreferences.isVideoFeatureAvailable()) {
			 for(int i = 0; i < menu.size(); i++) {
				 MenuItem item = menu.getItem(i);
				 if (item != null && item.getItemId() == R.id.uploadPhoto) {
					 item.setTitle(R.string.UploadPhotoVideo);
					 break;
				 }
			 }
		}

	    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
	        @Override
	        public boolean onMenuItemClick(MenuItem menuItem) {
				if (menuItem.getItemId() == R.id.viewDetail) {
					long roomId = HomeActivity.classroomSelectedId;
					if (roomId == 0)
						roomId = user.userId;
                    BCStatus lastIn = kid.getLocalInfo().lastInOutStatusToday();
                    boolean isIn = lastIn != null;
                    boolean isInFilterRoom = isIn && (lastIn.roomIn == roomId || lastIn.roomIn == 0);
                    // Leaving the dashboard for a kid who is not checked in to the filtered room
                    // clears the saved SelectChildInRadioSelected choice.
                    if(!isIn || !isInFilterRoom) {
                        boolean selectInPresent = BCPreferences.getBooleanSettings("SelectChildInRadioSelected", false);
                        if(selectInPresent)
                            BCPreferences.setBooleanSettings("SelectChildInRadioSelected", false);
                    }
					contextActivity.finish();
				} else if (menuItem.getItemId() == R.id.menuEmail) {
					doEmail();
				} else if (menuItem.getItemId() == R.id.message) {
					doMessage();
				} else if (menuItem.getItemId() == R.id.uploadPhoto) {
					doUploadPhoto();
				}
	            // Returning true marks every item click as handled, including ids not matched
	            // above.
	            return true;
	        }
	    });

	    popup.show();
	}
	
	public void doEmail() {
		BCEmailGenerator2.sendEmail(contextActivity);
	}

	public void doMessage() {
        launchPostActivity(BCStatus.SCSTATUS_MESSAGE);
	}
	
	public void doUploadPhoto() {
		launchPostActivity(BCStatus.SCSTATUS_PHOTO);
	}

	public void launchPostActivity(int category ) {
        BCUser.getActiveUser().setActiveKid(kid);
		// Passes no existing status and 0, so editStatus is called for a new post in the given
		// category.
		StatusUIHelper.editStatus(category, null, contextActivity,0);
	}


    /**
     * Prefers a feed category that is active and has a status found by lastStatusOfCategory with
     * 7. If none, it falls back to age, without checking statusActive. Example: no recent status
     * at 12 months gives 300, at 24 months gives 200, and with no birthday gives -1.
     */
    public int calcFeedCategorie() {
        int  categ = -1;
        if(statusActive.contains(300) && kid.getLocalInfo().lastStatusOfCategory(BCStatus.SCSTATUS_BIB,7) != null)
            return 300;
        if(statusActive.contains(200) && kid.getLocalInfo().lastStatusOfCategory(BCStatus.SCSTATUS_EATING,7) != null)
            return 200;
        if(kid.birthday != null && BCDateUtils.getNbMonthBetween2Date(kid.birthday, new Date()) <= 18)
            return 300;
        if(kid.birthday != null && BCDateUtils.getNbMonthBetween2Date(kid.birthday, new Date()) > 18)
            return 200;
        return categ;
    }

    /**
     * Like the feed choice, a recent status wins. But the age fallback here also requires the
     * category to be active. Example: at 30 months with 400 active it gives 400, at 40 months with
     * 2500 active it gives 2500, and at 50 months it gives -1.
     */
    public int calcDiaperCategorie() {
        int  categ = -1;
        if(statusActive.contains(400) && kid.getLocalInfo().lastStatusOfCategory(BCStatus.SCSTATUS_DIAPERS,7) != null)
            return 400;
        if(statusActive.contains(2500) && kid.getLocalInfo().lastStatusOfCategory(BCStatus.SCSTATUS_POTTY,7) != null)
            return 2500;
        // With no birthday, 255 fails both age ranges, so only a recent status can pick a
        // category.
        int diffDate = 255;
        if(kid.birthday != null)
            diffDate = BCDateUtils.getNbMonthBetween2Date(kid.birthday, new Date());
        if(statusActive.contains(400) && diffDate <= 36)
            return 400;
        if(statusActive.contains(2500) && diffDate > 36 && diffDate <= 48)
            return 2500;
        return categ;
    }

	/**
	 * Public so the labels can be refreshed later. It does nothing when there is no local info or
	 * when PrefsShowTimeSinceLastOnHome is false; that setting defaults to true.
	 */
	public void recalcLastLabels() {
		if (mapLabelAgo != null && kid.getLocalInfo() != null &&
				BCPreferences.getBooleanSettings("PrefsShowTimeSinceLastOnHome", true)) {
			for (int categ : mapLabelAgo.keySet()) {
				TextView labelAgo = mapLabelAgo.get(categ);
				BCKidUtils.recalcLabelAgoForCategory(categ, kid.getLocalInfo(), labelAgo);
			}
		}
	}

}

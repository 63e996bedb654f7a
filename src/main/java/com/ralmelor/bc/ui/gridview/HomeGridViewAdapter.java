/*
 * Binds a list of integer category ids to home-screen button cells in a RecyclerView and lets the
 * user reorder or remove them. onCreateViewHolder picks a layout from the tablet preference or
 * from the adapter-wide buttonType, which getItemViewType returns for every row. onBindViewHolder
 * draws the icon, label, running-timer badge and last-entry text from the active kid's local info.
 * Edit mode is read from the HomeActivity on each bind: a long press turns it on, the delete icon
 * and wobble animation show only while it is on, and taps outside it forward the category to the
 * activity. Drag callbacks reorder listButtons in place and call homeChanged before notifying the
 * move.
 */
package com.ralmelor.bc.ui.gridview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCTimer;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.settings.CustomizeHome;
import com.ralmelor.bc.ui.settings.TypeButtonColor;
import com.ralmelor.bc.utils.BCKidUtils;
import com.ralmelor.bc.utils.BCUtils;

import java.util.ArrayList;
import java.util.Collections;

public class HomeGridViewAdapter extends RecyclerView.Adapter<HomeGridViewAdapter.ViewHolder> implements ItemMoveCallback.ItemTouchHelperAdapter {

    /**
     * View types returned by getItemViewType; SMALL selects the compact cell layout and any other
     * value the normal one, unless the tablet layout applies.
     */
    public static final int BUTTON_TYPE_NORMAL = 0;
    public static final int BUTTON_TYPE_SMALL = 1;

    /**
     * Category ids in display order, where 0 is drawn with the "more" icon; the same list object
     * is passed in by the caller, returned by getListButtons and reordered in place by onRowMoved.
     */
    private ArrayList<Integer> listButtons;
    private HomeActivity context;
    /**
     * Applies to every row at once and stays BUTTON_TYPE_NORMAL (0) until setButtonType is called.
     */
    private int buttonType;

    public HomeGridViewAdapter(HomeActivity context, ArrayList<Integer> listButtons) {
        this.context = context;
        this.listButtons = listButtons;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView;
        // The tablet layout takes precedence and ignores viewType entirely.
        if(BCPreferences.isNewHomeTabletteFeatureAvailable(context)){
            itemLayoutView = LayoutInflater.from(context).inflate(R.layout.new_entries_item_cell_layout_tablet, parent, false);
        }
        else {
            if (viewType == HomeGridViewAdapter.BUTTON_TYPE_SMALL) {
                itemLayoutView = LayoutInflater.from(context).inflate(R.layout.new_entries_item_cell_layout_small, parent, false);
            } else {
                itemLayoutView = LayoutInflater.from(context).inflate(R.layout.new_entries_item_cell_layout, parent, false);
            }
        }

        return new ViewHolder(itemLayoutView);
    }

    @Override
    public int getItemViewType(final int position) {
        // Every position gets the same type, so a change of buttonType needs the full rebind that
        // setButtonType triggers.
        final int index = buttonType;
        return index;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Integer category = listButtons.get(position);
        final BCKid activeKid = BCKid.getActiveKid();
        // Reset views a recycled holder may have left visible; the code below re-shows only what
        // applies to this category.
        holder.lText.setVisibility(View.GONE);
        holder.rText.setVisibility(View.GONE);
        holder.lastLabel.setVisibility(View.GONE);
        holder.deleteButton.setVisibility(context.isEditMode() ? View.VISIBLE : View.GONE);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, since rows can
                // move after binding; NO_POSITION means the row is no longer laid out.
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION)
                    context.onRemoveButton(current);
            }
        });

        BCUser activeUser = BCUser.getActiveUser();
        // A missing user falls back to the older composite icons.
        if(activeUser != null && !activeUser.isPrefOld2019Icons()) {
            holder.imageBackground.setImageResource(BCStatus.get2020DrawableIdForCategory(category, activeKid));
        }
        else {
            if(category == BCStatus.SCSTATUS_LOCATION){
                holder.imageBackground.setImageResource(R.drawable.map);
            }
            else {
                int buttonBackgroundId;
                int colorId = CustomizeHome.getButtonsColorForKid(activeKid);
                // A fixed color indexes the background table directly, while -1 or multicolor
                // cycles through it by position and skips its last entry: with 5 backgrounds,
                // positions 0 to 5 use entries 0, 1, 2, 3, 0, 1.
                if (colorId != -1 && colorId != TypeButtonColor.MULTICOLOR.colorIndex) {
                    buttonBackgroundId = BCPreferences.BACKGROUND_BUTTON_ID[colorId];
                } else {
                    buttonBackgroundId = BCPreferences.BACKGROUND_BUTTON_ID[(position) % (BCPreferences.BACKGROUND_BUTTON_ID.length - 1)];
                }
                Bitmap categoryIcon;
                if (category == 0) {
                    categoryIcon = BitmapFactory.decodeResource(BCApplication.getContext().getResources(), R.drawable.button_more);
                } else {
                    categoryIcon = BCStatus.getIcon(category);
                }
                // The decoded background and category icon are combined into a new bitmap on every
                // bind; nothing is cached here.
                Bitmap bitmapIcon = BCUtils.mergeBitmap2(BitmapFactory.decodeResource(context.getResources(), buttonBackgroundId), 186, categoryIcon, 150);
                holder.imageBackground.setImageBitmap(bitmapIcon);
            }
        }

        String entrieName = BCStatus.getCategoryLabel(category);
        holder.label.setText(entrieName);

        BCKidLocalInfo kidLocalInfo = activeKid == null ? null : activeKid.getLocalInfo();

        if (kidLocalInfo != null) {
            BCTimer timer;
            // The feed button uses the first of the bib, eating and nursing timers that has a
            // start date; if none has one, the nursing timer is kept even when it is null.
            if (category == BCStatus.SCSTATUS_FEED) {
                timer = kidLocalInfo.getTimer(BCTimer.getTimerIdForCategory(BCStatus.SCSTATUS_BIB));
                if (timer == null || timer.startDate == null) {
                    timer = kidLocalInfo.getTimer(BCTimer.getTimerIdForCategory(BCStatus.SCSTATUS_EATING));
                }
                if (timer == null || timer.startDate == null) {
                    timer = kidLocalInfo.getTimer(BCTimer.getTimerIdForCategory(BCStatus.SCSTATUS_NURSING));
                }
            }
            else {
                timer = kidLocalInfo.getTimer(BCTimer.getTimerIdForCategory(category));
            }
            if(timer != null && timer.isStartedOrPaused()){
                holder.timer.setVisibility(View.VISIBLE);
            }
            else{
                holder.timer.setVisibility(View.GONE);
            }
            // Defaults to true when the setting is absent; when off, lastLabel stays hidden from
            // the reset above.
            boolean showTimeSinceLastOnHome = BCPreferences.getBooleanSettings("PrefsShowTimeSinceLastOnHome", true);
            if(showTimeSinceLastOnHome) {
                BCKidUtils.recalcLabelAgoForCategory(category, kidLocalInfo, holder.lastLabel);
            }

            if(category == BCStatus.SCSTATUS_NURSING){
                // A running or paused nursing timer hides both side indicators; otherwise the side
                // of the latest nursing entry is shown, and neither if there is no entry or it
                // records no side.
                if(holder.timer.getVisibility() == View.VISIBLE){
                    holder.lText.setVisibility(View.GONE);
                    holder.rText.setVisibility(View.GONE);
                }else {
                    BCStatus status = kidLocalInfo.lastStatusOfCategory(BCStatus.SCSTATUS_NURSING, 1);
                    if (status != null) {
                        if (status.nursingIsLastLeft()) {
                            holder.lText.setVisibility(View.VISIBLE);
                            holder.rText.setVisibility(View.GONE);
                        } else if (status.nursingIsLastRight()) {
                            holder.rText.setVisibility(View.VISIBLE);
                            holder.lText.setVisibility(View.GONE);
                        }
                    }
                }
            }

        }

        // The animation is started or cleared on each bind so recycled cells match the current
        // mode.
        if (context.isEditMode()) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.wooble);
            holder.mainFrame.startAnimation(animation);
        } else {
            holder.mainFrame.clearAnimation();
        }

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long press only enters edit mode and returns true to consume the event, so no
                // click follows it.
                if (!context.isEditMode()) {
                    context.setEditMode(true);
                }
                return true;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!context.isEditMode()) {
                    // Forwards the category id, not the row position, to the activity.
                    int index = listButtons.get(position);
                    context.contextOnHomeButtonClick(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listButtons.size();
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // Adjacent swaps move the item one step at a time so the items in between keep their
        // order: moving 0 to 3 in [A,B,C,D] gives [B,A,C,D], [B,C,A,D], then [B,C,D,A].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(listButtons, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(listButtons, i, i - 1);
            }
        }
        // The activity is told of the new order before the view animates the move.
        context.homeChanged();
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onRowSelected(final ViewHolder myViewHolder) {
    }

    @Override
    public void onRowClear(final ViewHolder myViewHolder) {
    }

    public ArrayList<Integer> getListButtons() {
        return listButtons;
    }

    /**
     * Replaces the list reference rather than copying it, then rebinds every row.
     */
    public void setListButtons(ArrayList<Integer> listButtons){
        this.listButtons = listButtons;
        notifyDataSetChanged();
    }

    public void setButtonType(final int buttonType) {
        this.buttonType = buttonType;
        notifyDataSetChanged();
    }

    public int getButtonType() {
        return buttonType;
    }

    /**
     * Looks up the cell's subviews once per inflated cell so each bind reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        FrameLayout mainFrame;
        ImageView deleteButton;
        ImageView imageBackground;
        TextView label;
        TextView lastLabel;
        ImageView timer;
        TextView lText;
        TextView rText;


        public ViewHolder(View itemView) {
            super(itemView);
            deleteButton = (ImageView)itemView.findViewById(R.id.deleteIcon);
            imageBackground = (ImageView)itemView.findViewById(R.id.newEntrieImageBackground);
            label = (TextView)itemView.findViewById(R.id.newEntrieLabel);
            timer = (ImageView)itemView.findViewById(R.id.Timer);
            lastLabel = (TextView)itemView.findViewById(R.id.lastText);

            lText = (TextView)itemView.findViewById(R.id.lText);
            rText = (TextView)itemView.findViewById(R.id.rText);
            mainFrame = (FrameLayout)itemView.findViewById(R.id.mainFrame);
        }
    }
}

/*
 * Shows the medical section for the active kid: a header with the kid's name and photo above a
 * list built from a fixed sequence of codes passed to ListMedicalAdapter. Header buttons open the
 * growth chart, close the screen, or open a kid picker. Picking a kid makes it the active kid,
 * rebuilds the header and asks the adapter to redraw its rows.
 */
package com.ralmelor.bc.ui.post;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.GrowthChartActivity;
import com.ralmelor.bc.ui.post.adapter.ListMedicalAdapter;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;
import com.ralmelor.widgets.SelectMultipleKidDialog;
import com.ralmelor.widgets.SelectMultipleKidListener;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class PostMedicalLayout extends BCActivity implements View.OnClickListener {

    private ListView listView;
    private ListMedicalAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        buildKidHeader();

        // The order of this list is the row order passed to the adapter.
        List<Integer> list = Arrays.asList(1700, 1800, 1900, 1600, 1500, 1400, 800, 2000);
        listView  = (ListView) findViewById(R.id.medicalListView);
        adapter = new ListMedicalAdapter(this, list);
        listView.setAdapter( adapter );
    }

    /**
     * Copes with no active kid by showing an empty name and the no_image placeholder. The picker
     * callback calls it again after the active kid changes.
     */
    public void buildKidHeader() {
        setHeaderTitle();
        BCKid kid = BCKid.getActiveKid();
        ((TextView) findViewById(R.id.childName)).setText(kid == null ? "" : kid.name);
        ImageView face = (ImageView) findViewById(R.id.childImage);
        String imgUrl = kid == null ? null : kid.getPhotoUrl(true);
        if (imgUrl == null) {
            face.setImageResource(R.drawable.no_image);
        } else {
            BCApplication.getImageLoader().DisplayImage(imgUrl, new ImageLoaderViewHolder(face));
        }

        // only show the kid selection button if there are several kids or the user is a child care admin
        BCUser user = BCUser.getActiveUser();
        // False when there is no active user or no kid list, which hides the selection button.
        boolean just_one_kid = user != null && user.kids != null && (user.kids.size() > 1 || user.isAdminChildCare());

        findViewById(R.id.MainToolbar).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));
        findViewById(R.id.ButtonRight).setVisibility(just_one_kid ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.ButtonList).setVisibility(View.GONE);
        findViewById(R.id.ButtonGrowth).setVisibility(View.VISIBLE);

        BCUtils.safeSetOnClickListener(R.id.ButtonGrowth, this, this);
        BCUtils.safeSetOnClickListener(R.id.ButtonHome, this, this);
        BCUtils.safeSetOnClickListener(R.id.childNameButton, this, this);
    }

    public int getTintColor() {
        return BCPreferences.getNavBarColor(null);
    }

    public void setHeaderTitle() {
        ((TextView) findViewById(R.id.categoryName)).setText(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_MEDICAL));
    }

    public int getLayoutId() {
        return R.layout.postmedicallayout;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ButtonHome:
                PostMedicalLayout.this.finish();
                break;
            case R.id.ButtonGrowth:
            {
                Intent medicalActivity = new Intent(this, GrowthChartActivity.class);
                startActivity(medicalActivity);
            } break;
            // The picker opens with the current active kid preselected; with no active user
            // nothing happens.
            case R.id.childNameButton: {
                BCUser user = BCUser.getActiveUser();
                if (user == null) break;

                HashSet<Long> kidIds = new HashSet<Long>();
                if (user.getActiveKid() != null) kidIds.add(user.getActiveKid().kidId);

                SelectMultipleKidDialog d = new SelectMultipleKidDialog(this, kidIds, null, false,
                        new SelectMultipleKidListener() {
                            @Override
                            public void onReturn(HashSet<Long> newKidIds) {
                                if (newKidIds != null && newKidIds.size() > 0) {
                                    // Only one returned id becomes active; when several are
                                    // picked, which one it is follows HashSet iteration order.
                                    long activeKidId = newKidIds.iterator().next();
                                    BCUser user = BCUser.getActiveUser();
                                    user.setActiveKid(activeKidId);
                                    PostMedicalLayout.this.buildKidHeader();
                                    PostMedicalLayout.this.adapter.notifyDataSetChanged();
                                }
                            }
                        }
                );
                // The title feature is requested before show so the dialog appears without a title
                // bar.
                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                d.show();
            }
        }
    }
}

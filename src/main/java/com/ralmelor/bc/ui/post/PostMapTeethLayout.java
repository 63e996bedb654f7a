/*
 * Shows the active kid's teeth as a tappable vector map and, below it, a list of the tooth
 * statuses recorded for that kid. reloadTeethMap runs on every resume and on kid changes. It loads
 * the status list, colours every map path by its tooth's eruption and loss state, then rebuilds
 * the list from that same field. A tap on a tooth or on a list row opens PostTeethLayout for that
 * tooth. When the screen is opened to edit a status, it forwards straight to that editor.
 */
package com.ralmelor.bc.ui.post;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.richpath.RichPath;
import com.richpath.RichPathView;
import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.TeethUtils;
import com.ralmelor.bc.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PostMapTeethLayout extends PostGenericLayout2 {

    private List<BCStatus> teethListStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both settings are made before super.onCreate; the map only ever shows one kid.
        category = 3600;
        enableMultipleKid = false; // Disable multiple kid
        super.onCreate(savedInstanceState);

        // Init teeth status
        if (statusToEdit != null) {
            // The status's params doubles as the tooth id sent to the editor.
            openTeethStatus(statusToEdit, statusToEdit.params);
        }
   }

    @Override
    public void redrawTintedView() {
        super.redrawTintedView();
    }

    @Override
    public void onMultipleKidChanged() {
        super.onMultipleKidChanged();

        reloadTeethMap();
    }

    public void reloadTeethMap() {
        // With no active kid or no local info, the list becomes empty, so reloadTeethStatus later
        // shows the help text instead of rows.
        if (BCKid.getActiveKid() != null && BCKid.getActiveKid().getLocalInfo() != null) {
            teethListStatus = BCKid.getActiveKid().getLocalInfo().getListTeeth();
        } else {
            teethListStatus = new ArrayList<>();
        }

        // Init svg with correct paths and colors
        RichPathView svgView = (RichPathView)findViewById(R.id.teethmap);
        // Each path name carries a tooth name and a type, such as a border or background part. A
        // tooth with no status counts as neither erupted nor lost, and the colour is picked from
        // all four values.
        for (int i = 0; i < svgView.findAllRichPaths().length; i++) {
            RichPath path = svgView.findAllRichPaths()[i];

            String pathNameId = path.getName();

            String name = TeethUtils.getToothNameFromId(pathNameId); // strip border & background suffixes
            String type = TeethUtils.getToothTypeFromId(pathNameId);

            BCStatus status = (BCKid.getActiveKid() != null && BCKid.getActiveKid().getLocalInfo() != null)
                    ? BCKid.getActiveKid().getLocalInfo().getStatusForTooth(name) : null;
            boolean erupted = status != null && status.teethIsErupted();
            boolean lost = status != null && status.teethIsLost();

            int color = TeethUtils.getColorForTooth(name, type, erupted, lost);

            path.setFillColor(color);
        }

        // Set listener
        svgView.setOnPathClickListener(new RichPath.OnPathClickListener() {
            @Override
            public void onClick(RichPath richPath) {
                String id = richPath.getName();
                String name = TeethUtils.getToothNameFromId(id);
                BCStatus status = BCKid.getActiveKid().getLocalInfo().getStatusForTooth(name);
                openTeethStatus(status, TeethUtils.getToothNameFromId(name));
            }
        });

        // This must follow the assignment of teethListStatus above, because the list is built from
        // that field.
        reloadTeethStatus();
    }

    private void reloadTeethStatus() {
        LinearLayout listTeethStatus = (LinearLayout)findViewById(R.id.listTeethStatus);

        // The list is cleared first, so reloading on each resume does not stack duplicate rows.
        listTeethStatus.removeAllViews();

        if (teethListStatus.size() > 0) {
            for (final BCStatus status : teethListStatus) {
                // Add element
                LinearLayout listItem = (LinearLayout) getLayoutInflater().inflate(R.layout.listitem_status2_new, null);
                listItem.findViewById(R.id.imageLayout).setBackground(null);
                TextView listText = (TextView) listItem.findViewById(R.id.text1);
                ImageView listImage = (ImageView) listItem.findViewById(R.id.image);
                listImage.setVisibility(View.GONE);
                RichPathView listImageSvg = (RichPathView) listItem.findViewById(R.id.imageSvg);
                // status.params holds the tooth name. It selects the row's drawable and prefixes
                // the names of the paths tinted below.
                listImageSvg.setVectorDrawable(BCUtils.getDrawableById(status.params));
                listImageSvg.setVisibility(View.VISIBLE);

                listImageSvg.setScaleType(ImageView.ScaleType.FIT_START);

                // The background and border parts are tinted with the same colour rule as the map.
                // A missing part is skipped.
                RichPath backgroundPath = listImageSvg.findRichPathByName(status.params + "_background");
                if (backgroundPath != null) {
                    boolean erupted = status.teethIsErupted();
                    boolean lost = status.teethIsLost();
                    backgroundPath.setFillColor(TeethUtils.getColorForTooth(status.params, "background", erupted, lost));
                }
                RichPath borderPath = listImageSvg.findRichPathByName(status.params + "_border");
                if (borderPath != null) {
                    boolean erupted = status.teethIsErupted();
                    boolean lost = status.teethIsLost();
                    borderPath.setFillColor(TeethUtils.getColorForTooth(status.params, "border", erupted, lost));
                }

                FrameLayout listPhoto = (FrameLayout) listItem.findViewById(R.id.photoLayout);
                listPhoto.setVisibility(View.GONE);

                // Colors
                if (ThemeUtils.getInstance().isNightModeEnabled()) {
                    listItem.setBackgroundColor(getResources().getColor(R.color.nightColor));
                    listText.setTextColor(Color.WHITE);
                } else {
                    listItem.setBackgroundColor(Color.WHITE);
                    listText.setTextColor(Color.BLACK);
                }

                // The row shows the label for the tooth name, and falls back to the status text
                // only when params is null.
                listText.setText(status.params == null ? status.text : BCUtils.getLabel(status.params));
                listText.setMaxLines(2);
                listText.setVisibility(View.VISIBLE);

                // If status erupted or lost, display date
                if (status.getEruptedParam() != null) {
                    listItem.findViewById(R.id.teethDetailLayout).setVisibility(View.VISIBLE);
                    TextView erupted = (TextView) listItem.findViewById(R.id.teethDetailErupted);
                    erupted.setVisibility(View.VISIBLE);
                    String eruptedText = BCUtils.getLabel(R.string.Erupted);
                    // The date is read as epoch milliseconds for new Date(long). If it is missing
                    // or 0, only the word "Erupted" is shown, with no date or age.
                    long date = status.getEruptedParam().optLong("date", 0);
                    if (date > 0) {
                        Date dateFormatted = new Date(date);
                        eruptedText += ": " + BCDateUtils.formatDate(dateFormatted);

                        // The kid's age at that date is added only when a birthday is known.
                        if (BCKid.getActiveKid() != null && BCKid.getActiveKid().birthday != null) {
                            eruptedText += " (" + BCKid.getActiveKid().getFormattedAge(dateFormatted, false, true, false, false) + ")";
                        }
                    }
                    erupted.setText(eruptedText);
                }
                if (status.getLostParam() != null) {
                    listItem.findViewById(R.id.teethDetailLayout).setVisibility(View.VISIBLE);
                    TextView lost = (TextView) listItem.findViewById(R.id.teethDetailLost);
                    lost.setVisibility(View.VISIBLE);
                    String lostText = BCUtils.getLabel(R.string.Lost);
                    // Same handling as the erupted date: if it is missing or 0, only the "Lost"
                    // label appears.
                    long date = status.getLostParam().optLong("date", 0);
                    if (date > 0) {
                        Date dateFormatted = new Date(date);
                        lostText += ": " + BCDateUtils.formatDate(dateFormatted);

                        if (BCKid.getActiveKid() != null && BCKid.getActiveKid().birthday != null) {
                            lostText += " (" + BCKid.getActiveKid().getFormattedAge(dateFormatted, false, true, false, false) + ")";
                        }
                    }
                    lost.setText(lostText);
                }

                listItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row opens the editor for that exact status, using its tooth
                        // name as the id.
                        openTeethStatus(status, status.params);
                    }
                });

                listTeethStatus.addView(listItem);
            }
        } else {
            // With no statuses, a centred italic hint takes the place of the list. Its padding is
            // in raw pixels, not dp.
            TextView text = new TextView(BCApplication.getContext());
            text.setText(BCUtils.getLabel(R.string.tooth_help));
            text.setTextColor(getThemeColor(29));
            text.setTextSize(16);
            text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            text.setTypeface(null, Typeface.ITALIC);
            text.setPadding(32, 50, 32, 50);

            listTeethStatus.addView(text);
        }
    }

    public void openTeethStatus(BCStatus status, String id) {
        Intent i;

        i = new Intent(this, PostTeethLayout.class);

        // The editor is always told to hide its history. Status and toothId are added only when
        // non-null, so a null from the map tap sends no status.
        i.putExtra("hideHistory", true);

        if (status != null) {
            i.putExtra("Status", status);
        }

        if (id != null) {
            i.putExtra("toothId", id);
        }
        startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the map and list after returning from the tooth
        // editor.
        reloadTeethMap();
    }

    @Override
    public int getLayoutId() {
        return R.layout.postmapteethlayout;
    }

}

/*
 * Lets the user pick one indicator, or several, from a nested JSON tree, either by drilling down
 * one level at a time or by searching all leaves. The tree's "levels" array names each depth. The
 * nodes tapped so far are held in selectedLevels, and from them comes currentLevel, the node whose
 * children are listed; reloadDatas rebuilds the title, back row and list whenever either changes.
 * Picks are stored in selectedIndicator as indicator id mapped to the full path of node summaries,
 * and are handed back through the listener's onReturn. A select button switches between single
 * pick, which returns at once, and multiple pick, which toggles entries until confirmed.
 */
package com.ralmelor.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.IndicatorAdapter;
import com.ralmelor.bc.utils.SearchIndicatorAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObservationDatasDialog extends Dialog {
    private Activity activity;
    private TextView title;
    private JSONObject datas;
    private ListView listView;
    private ListView listSearchView;
    private EditText searchInput;
    private Button selectButton;
    private Spinner filterAgeButton;
    private ObservationDatasListener listener;
    private int colorIndex;

    /**
     * False means a tap on a leaf returns it immediately; true means taps toggle leaves in
     * selectedIndicator until the select button confirms.
     */
    private boolean editMode;
    /**
     * Rebuilt for each non-empty search; each element is a copy of one matching leaf's path from
     * the root, and a search row's position indexes it directly.
     */
    private JSONArray searchResult;

    /**
     * Path from the root to the level being browsed, one summary object (name, plus id, color and
     * age when present) per tapped node; its length is also the index into "levels" used for the
     * title.
     */
    private JSONArray selectedLevels;
    private JSONObject selectedObject;
    /**
     * Maps each chosen indicator id to its path array ending with the leaf; multiple mode edits
     * the object given to the constructor in place, while single mode replaces it with a new
     * object.
     */
    private JSONObject selectedIndicator;

    private SearchIndicatorAdapter searchIndicatorAdapter;
    private IndicatorAdapter indicatorAdapter;
    /**
     * Node whose "values" children are currently listed; starts as the root datas.
     */
    private JSONObject currentLevel;
    private boolean canChangeLfk;
    /**
     * Either "ALL" or a key of the "ages" object; persisted under IndicatorAgeFilter so the choice
     * carries over to the next time the dialog opens.
     */
    private String ageFilter;

    public ObservationDatasDialog(Context context, JSONObject datas, ObservationDatasListener listener, int colorIndex, JSONObject selectedIndicator, boolean canChangeLfk) {
        super(context);
        this.listener = listener;
        // The context is cast directly, so it must be an Activity; it is used for string lookups
        // and the spinner adapter.
        this.activity = (Activity) context;
        this.datas = datas;
        this.colorIndex = colorIndex;
        this.selectedIndicator = selectedIndicator;
        this.canChangeLfk = canChangeLfk;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be requested before setContentView, otherwise Android rejects the window feature
        // request.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.observation_datas_dialog);

        this.title = (TextView) this.findViewById(R.id.titleText);
        this.findViewById(R.id.titleLayout).setBackgroundColor(BCPreferences.getColorNavBar(this.colorIndex));

        // Stretches the dialog to the full screen width and height instead of the default wrapped
        // size.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        this.currentLevel = this.datas;

        // Read before the spinner is built so that initSpinnerAgeFilter can preselect the saved
        // entry.
        this.ageFilter = BCPreferences.getStringSettings("IndicatorAgeFilter", "ALL");

        try {
            // The age filter row stays hidden when the tree has no ages or an empty ages object.
            if (this.datas.has("ages") && this.datas.getJSONObject("ages").length() > 0) {
                this.findViewById(R.id.ageFilterLayout).setVisibility(View.VISIBLE);
                filterAgeButton = (Spinner) this.findViewById(R.id.ageFilterButton);
                initSpinnerAgeFilter();
            }

            this.searchInput = (EditText) findViewById(R.id.searchInput);
            // The hint names the deepest level, since search matches only leaves.
            searchInput.setHint(this.activity.getString(R.string.searchIndicator, datas.getJSONArray("levels").get(datas.getJSONArray("levels").length() - 1)));

            // With an existing selection, browsing starts at the parent of the first stored
            // indicator. Its path is copied through toString so that dropping the leaf does not
            // alter the array kept in selectedIndicator; a three-node path leaves two nodes, which
            // lead to the list containing that leaf.
            if (this.selectedIndicator.length() > 0) {
                this.selectedLevels = new JSONArray(this.selectedIndicator.getJSONArray(this.selectedIndicator.names().getString(0)).toString());
                this.selectedLevels.remove(this.selectedLevels.length() - 1);
            } else {
                this.selectedLevels = new JSONArray();
            }

            this.listView = (ListView) this.findViewById(R.id.list_observation_datas);
            this.listSearchView = (ListView) this.findViewById(R.id.list_search_observation_datas);

            if (this.selectedLevels.length() > 0) {
                this.currentLevel = this.findCurrentLevel();
            }

            // Builds the browse list before initButtons wires the search field, and creates the
            // indicatorAdapter that the age spinner's listener uses.
            reloadDatas();
            initButtons();

            if (this.canChangeLfk) {
                final Button changeLfkButton = (Button) this.findViewById(R.id.changeLfkButton);
                changeLfkButton.setVisibility(View.VISIBLE);
                changeLfkButton.setText(BCUtils.getLabel(R.string.LearningFramework) + " " + datas.getString("name"));
                changeLfkButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ObservationDatasDialog.this.dismiss();
                        ObservationDatasDialog.this.listener.onChangeLfk();
                    }
                });
            }
        } catch (Exception e) {
            BCUtils.log(Level.SEVERE, "Error while loading datas", e);
        }
    }

    /**
     * Rebuilds the browsed node from the root by looking up each selectedLevels id among the
     * current node's values in turn. An id with no match leaves the walk on the node reached so
     * far, and a missing values or id key ends it early. Example: ids [a, b] go from root to child
     * a, then to a's child b.
     */
    private JSONObject findCurrentLevel() {
        JSONObject currentLevel = this.datas;
        try {
            for (int l = 0; l < this.selectedLevels.length(); l++) {
                String id = this.selectedLevels.getJSONObject(l).getString("id");
                JSONArray values = currentLevel.getJSONArray("values");
                for (int i = 0; i < values.length(); i++) {
                    JSONObject tmp = values.getJSONObject(i);
                    if (tmp.getString("id").equals(id)) {
                        currentLevel = tmp;
                        break;
                    }
                }
            }
        } catch (JSONException e) {
        }
        return currentLevel;
    }

    /**
     * Redraws everything that depends on selectedLevels and currentLevel, and switches from search
     * results back to the browse list. It runs after each navigation step, after each browse pick
     * and when the search text is cleared. A new IndicatorAdapter is built each time so it sees
     * the current level and selection.
     */
    private void reloadDatas() {
        this.setTitle();

        LinearLayout returnRow = (LinearLayout) findViewById(R.id.returnRow);
        TextView returnText = (TextView) findViewById(R.id.returnText);

        // The back row appears only below the root; it takes the color of the first node in the
        // path, and its text names the level being shown.
        if (this.selectedLevels.length() > 0) {
            returnRow.setVisibility(View.VISIBLE);
            try {
                returnRow.setBackgroundColor(Color.parseColor(BCUtils.getIndicatorColorFromIndex(this.selectedLevels.getJSONObject(0).getString("color"))));
                returnText.setText(this.currentLevel.getString("name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            returnRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going back drops the last node and resolves the level again from the root,
                    // because no parent pointer is kept.
                    ObservationDatasDialog.this.selectedLevels.remove(ObservationDatasDialog.this.selectedLevels.length() - 1);
                    ObservationDatasDialog.this.currentLevel = ObservationDatasDialog.this.findCurrentLevel();
                    reloadDatas();
                }
            });
        } else {
            returnRow.setVisibility(View.GONE);
        }

        indicatorAdapter = new IndicatorAdapter(this.activity.getBaseContext(), this.currentLevel, this, this.selectedIndicator);
        indicatorAdapter.setAgeFilter(this.ageFilter);

        this.listSearchView.setVisibility(View.GONE);
        this.listView.setVisibility(View.VISIBLE);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    ObservationDatasDialog.this.selectedObject = ObservationDatasDialog.this.currentLevel.getJSONArray("values").getJSONObject(position);

                    // Only a summary of the tapped node goes into the path, not the node with its
                    // children.
                    JSONObject obj = new JSONObject();
                    obj.put("name", ObservationDatasDialog.this.selectedObject.getString("name"));
                    if (ObservationDatasDialog.this.selectedObject.has("id"))
                        obj.put("id", ObservationDatasDialog.this.selectedObject.getString("id"));
                    if (ObservationDatasDialog.this.selectedObject.has("color"))
                        obj.put("color", ObservationDatasDialog.this.selectedObject.getString("color"));
                    if (ObservationDatasDialog.this.selectedObject.has("age"))
                        obj.put("age", ObservationDatasDialog.this.selectedObject.getString("age"));
                    ObservationDatasDialog.this.selectedLevels.put(obj);

                    // A path as long as the levels array means the tapped node is a leaf. With
                    // three level names, the first two taps only descend and the third picks an
                    // indicator.
                    if (ObservationDatasDialog.this.selectedLevels.length() == ObservationDatasDialog.this.datas.getJSONArray("levels").length()) {
                        String indicatorId = ObservationDatasDialog.this.selectedObject.getString("id");
                        // Multiple mode toggles the leaf: an id already present is removed;
                        // otherwise a copy of the path is stored, copied so that popping the leaf
                        // next does not change the stored array.
                        if (ObservationDatasDialog.this.editMode) {
                            if (ObservationDatasDialog.this.selectedIndicator.has(indicatorId))
                                ObservationDatasDialog.this.selectedIndicator.remove(indicatorId);
                            else {
                                ObservationDatasDialog.this.selectedIndicator.put(ObservationDatasDialog.this.selectedObject.getString("id"), new JSONArray(ObservationDatasDialog.this.selectedLevels.toString()));
                            }

                            // on sort du dernier niveau
                            ObservationDatasDialog.this.selectedLevels.remove(ObservationDatasDialog.this.selectedLevels.length() - 1);
                        } else {
                            // Single mode discards any earlier selection, returns only this
                            // indicator and closes.
                            ObservationDatasDialog.this.selectedIndicator = new JSONObject();
                            ObservationDatasDialog.this.selectedIndicator.put(ObservationDatasDialog.this.selectedObject.getString("id"), new JSONArray(ObservationDatasDialog.this.selectedLevels.toString()));
                            ObservationDatasDialog.this.listener.onReturn(ObservationDatasDialog.this.selectedIndicator);
                            ObservationDatasDialog.this.dismiss();
                        }
                    } else {
                        // Not a leaf yet, so the tapped node becomes the level whose children are
                        // shown next.
                        ObservationDatasDialog.this.currentLevel = ObservationDatasDialog.this.selectedObject;
                    }
                    // Runs on every branch, including after dismiss in single mode, to refresh the
                    // title, back row and list.
                    reloadDatas();
                } catch (Exception e) {
                    BCUtils.log(Level.SEVERE, e.getMessage());
                }
            }
        });
        this.listView.setAdapter(indicatorAdapter);
    }

    public void doSave() {
        // Only closes the dialog; selections reach the caller through the listener's onReturn, not
        // here.
        this.dismiss();
    }

    /**
     * Wires cancel, the select/done toggle and live search; it reads searchInput, so onCreate must
     * assign that field first.
     */
    public void initButtons() {
        Button cancelButton = (Button) this.findViewById(R.id.buttonCancel);
        cancelButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ObservationDatasDialog.this.listener.onCancel();
                ObservationDatasDialog.this.dismiss();
            }
        });

        this.selectButton = (Button) this.findViewById(R.id.selectButton);
        this.selectButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The select button cycles through modes. From single it enters multiple mode; in
                // multiple mode it returns the selection if there is at least one entry, and
                // otherwise falls back to single mode without returning.
                if (ObservationDatasDialog.this.editMode) {
                    if (ObservationDatasDialog.this.selectedIndicator.length() > 0) {
                        ObservationDatasDialog.this.listener.onReturn(ObservationDatasDialog.this.selectedIndicator);
                        ObservationDatasDialog.this.dismiss();
                    } else {
                        setEditMode(false);
                    }
                } else {
                    setEditMode(true);
                }
            }
        });

        this.searchInput.getBackground().setColorFilter(BCPreferences.getTintColor(null), PorterDuff.Mode.SRC_ATOP);
        this.searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change that leaves text rebuilds the results by searching the whole tree
                // from the root, whatever level is being browsed. It then shows the search list in
                // place of the browse list and back row.
                if (s.toString().length() > 0) {
                    try {
                        ObservationDatasDialog.this.searchResult = new JSONArray();
                        // Starting at level -1 makes the first call store root children at path
                        // index 0.
                        searchIndicator(s.toString(), new JSONArray(), ObservationDatasDialog.this.datas.getJSONArray("values"), -1);
                        ObservationDatasDialog.this.searchIndicatorAdapter = new SearchIndicatorAdapter(ObservationDatasDialog.this.activity.getBaseContext(), ObservationDatasDialog.this.searchResult, ObservationDatasDialog.this, ObservationDatasDialog.this.selectedIndicator);
                        ObservationDatasDialog.this.searchIndicatorAdapter.setAgeFilter(ObservationDatasDialog.this.ageFilter);
                        ObservationDatasDialog.this.listSearchView.setVisibility(View.VISIBLE);
                        ObservationDatasDialog.this.listView.setVisibility(View.GONE);
                        ObservationDatasDialog.this.findViewById(R.id.returnRow).setVisibility(View.GONE);

                        ObservationDatasDialog.this.listSearchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                try {
                                    JSONArray tmp = ObservationDatasDialog.this.searchResult.getJSONArray(position);
                                    // The last element of a result path is the matched leaf, whose
                                    // id keys the selection.
                                    String indicatorId = tmp.getJSONObject(tmp.length() - 1).getString("id");
                                    if (ObservationDatasDialog.this.editMode) {
                                        if (ObservationDatasDialog.this.selectedIndicator.has(indicatorId)) {
                                            ObservationDatasDialog.this.selectedIndicator.remove(indicatorId);
                                        } else {
                                            ObservationDatasDialog.this.selectedIndicator.put(indicatorId, new JSONArray(tmp.toString()));
                                        }
                                    } else {
                                        // As with browsing, a search pick in single mode replaces
                                        // the existing selection with just this indicator.
                                        ObservationDatasDialog.this.selectedIndicator = new JSONObject();
                                        ObservationDatasDialog.this.selectedIndicator.put(indicatorId, new JSONArray(tmp.toString()));
                                        ObservationDatasDialog.this.listener.onReturn(ObservationDatasDialog.this.selectedIndicator);
                                        ObservationDatasDialog.this.dismiss();
                                    }

                                    // Redraws the rows so a toggle in multiple mode shows at once.
                                    ObservationDatasDialog.this.searchIndicatorAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    BCUtils.log(Level.SEVERE, e.getMessage());
                                }
                            }
                        });

                        ObservationDatasDialog.this.listSearchView.setAdapter(ObservationDatasDialog.this.searchIndicatorAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Clearing the text goes back to browsing the level that was open before,
                    // since searching does not touch selectedLevels.
                    ObservationDatasDialog.this.reloadDatas();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Walks the tree depth first and adds to searchResult the path from the root of every leaf
     * whose name or id contains filter, ignoring case. Nodes with a values key are branches and
     * are never matched themselves. The result array is one shared path whose slot at index level
     * is overwritten on each visit. Example: root child A holding B holding leaf x sets slots 0, 1
     * and 2 to A, B and x, and records [A, B, x].
     */
    private void searchIndicator(String filter, JSONArray result, JSONArray values, int level) throws JSONException {
        // level is a local copy, so after a recursive call returns, the next sibling is written at
        // the same depth.
        level++;
        for (int i = 0; i < values.length(); i++) {
            JSONObject tmp = values.getJSONObject(i);
            if (tmp.has("values")) {

                JSONObject obj = new JSONObject();
                obj.put("name", tmp.getString("name"));
                if (tmp.has("color")) obj.put("color", tmp.getString("color"));
                if (tmp.has("id")) obj.put("id", tmp.getString("id"));

                result.put(level, obj);
                searchIndicator(filter, result, tmp.getJSONArray("values"), level);
            } else {
                // Leaves must have both a name and an id; a missing one throws JSONException,
                // which ends the search and is caught by the text watcher.
                if (!tmp.getString("name").toLowerCase().contains(filter.toLowerCase()) && !tmp.getString("id").toLowerCase().contains(filter.toLowerCase()))
                    continue;

                JSONObject obj = new JSONObject();
                obj.put("name", tmp.getString("name"));
                obj.put("id", tmp.getString("id"));
                if (tmp.has("age")) {
                    obj.put("age", tmp.getString("age"));
                }

                result.put(level, obj);
                // Copied through toString because result keeps changing as the walk continues.
                this.searchResult.put(new JSONArray(result.toString()));
            }
        }
    }

    /**
     * The button reads done in multiple mode and shows the multiple-select label otherwise;
     * switching modes does not clear the selection.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        this.selectButton.setText(BCUtils.getLabel(editMode ? R.string.done : R.string.selectMultiple));
    }

    /**
     * Names the level about to be chosen, indexed by how many levels are already picked; an index
     * past the end of levels throws, the exception is ignored and the previous title stays.
     */
    public void setTitle() {
        try {
            this.title.setText(this.activity.getString(R.string.SelectIndicator, this.datas.getJSONArray("levels").getString(this.selectedLevels.length())));
        } catch (Exception e) {
        }
    }

    /**
     * Fills the spinner with an all-ages entry followed by each age label in sorted key order, so
     * spinner position p maps to sortedAgeKeys[p - 1].
     */
    public void initSpinnerAgeFilter() {
        try {
            final JSONObject agesObj = this.datas.getJSONObject("ages");
            final List<String> sortedAgeKeys = new ArrayList<String>();

            // Stays 0, the all-ages entry, when the saved filter is ALL or matches no current key.
            int selectedPos = 0;

            for (int t = 0; t < agesObj.names().length(); t++) {
                sortedAgeKeys.add(agesObj.names().getString(t));
            }

            // order by first number
            Collections.sort(sortedAgeKeys, new Comparator<String>() {
                @Override
                public int compare(String s1, String s2) {
                    // Keys are compared by the part before the first hyphen as integers: "3-5"
                    // sorts before "12-15" because 3 < 12, though string order would put "12-15"
                    // first. If either part is not an integer, both parts are compared as strings.
                    s1 = s1.split("-")[0];
                    s2 = s2.split("-")[0];

                    try {
                        return Integer.valueOf(s1).compareTo(Integer.valueOf(s2));
                    } catch (NumberFormatException e) {
                        return s1.compareTo(s2);
                    }
                }
            });

            List<String> adapterList = new ArrayList<String>();
            adapterList.add(BCUtils.getLabel(R.string.allAges));
            int i = 1;
            for (String key : sortedAgeKeys) {
                if (key.equals(this.ageFilter)) {
                    selectedPos = i;
                }
                adapterList.add(agesObj.getString(key));
                i++;
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.spinner_items_age, adapterList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            filterAgeButton.setAdapter(adapter);
            filterAgeButton.setSelection(selectedPos);
            filterAgeButton.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A choice is persisted and pushed into both adapters; the search adapter is
                    // updated only if a search has already created one.
                    if (position == 0) {
                        ObservationDatasDialog.this.ageFilter = "ALL";
                    } else {
                        ObservationDatasDialog.this.ageFilter = sortedAgeKeys.get(position - 1);
                    }

                    BCPreferences.setStringSettings("IndicatorAgeFilter", ObservationDatasDialog.this.ageFilter);

                    // indicatorAdapter is created by reloadDatas, which onCreate calls after this
                    // spinner is set up.
                    ObservationDatasDialog.this.indicatorAdapter.setAgeFilter(ObservationDatasDialog.this.ageFilter);
                    ObservationDatasDialog.this.indicatorAdapter.notifyDataSetChanged();

                    if (ObservationDatasDialog.this.searchIndicatorAdapter != null) {
                        ObservationDatasDialog.this.searchIndicatorAdapter.setAgeFilter(ObservationDatasDialog.this.ageFilter);
                        ObservationDatasDialog.this.searchIndicatorAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        } catch (JSONException e) {
        }
    }

    /**
     * Returns the display label for an age key, or the key itself when ages or that key is absent.
     */
    public String getAgeLabel(String key) {
        try {
            key = this.datas.getJSONObject("ages").getString(key);
        } catch (JSONException e) {
        }
        return key;
    }
}

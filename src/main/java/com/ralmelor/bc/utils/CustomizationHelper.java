/*
 * Converts the app's home-screen and category-label customization between the settings read
 * through CustomizeHome, CustomCategoryLabel and CategoryLabels and a JSON document with a "home"
 * section and a "labels" section, and applies such a document back through BCPreferences setters.
 * The build methods produce either the whole document (buildAllCustomization) or a small document
 * that holds one change, and updateNewCustomizarion reads the same shape and writes each field it
 * finds. The categoriesDefault array decides which categories get label entries on export and
 * which categories are stored as hidden when an import omits them. copyAllCustomization copies the
 * current settings straight into BCPreferences without going through JSON. Per-kid entries use id
 * 0 for the default settings used when no kid is given.
 */
package com.ralmelor.bc.utils;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCMilkStash;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.settings.CustomCategoryLabel;
import com.ralmelor.bc.ui.settings.CustomizeHome;
import com.ralmelor.bc.ui.settings.TypeBackgroundColor;
import com.ralmelor.bc.ui.settings.TypeButtonColor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomizationHelper {
    private static final String PARAM_BACKGROUND_COLOR = "background_color";
    private static final String PARAM_BUTTON_COLOR = "button_color";
    private static final String PARAM_ID = "id";
    private static final String PARAM_KIDS = "kids";
    private static final String PARAM_CATEGORIES = "categories";
    private static final String PARAM_HOME = "home";
    private static final String PARAM_LABELS = "labels";
    private static final String PARAM_NR_OF_ROW = "nb_of_row";
    private static final String PARAM_CATEGORY = "category";
    private static final String PARAM_TITLE = "title";
    private static final String PARAM_VALUES = "values";
    private static final String PARAM_SAME = "same";
    public static final String PARAM_CUSTO = "custo";
    public static final String PARAM_LASTCUSTO = "lastCusto";
    public static final String PARAM_NEWCUSTO = "newcusto";


    /**
     * Category ids used by both directions: their order sets the order of label entries in
     * buildAllTitleAndLabel and the order in which hidden (negative) ids are appended in
     * updateNewHome. It is an instance field, so each helper holds its own array.
     */
    int categoriesDefault[] = {300, 400, 500, 600, 700, 2300, 1100, 1300, 1000, 2600, 2200, 2250, 1200, 900, 200, 350,
            2500, 2700, 100, 800, 1400, 1500, 1600, 1700, 1800, 1900, 2000, 3000, 3100, 3200, 2900, 3300, 3400};

    /**
     * Build all customization
     */
    public JSONObject buildAllCustomization() {
        // The "labels" section is added only when at least one category gave a non-empty entry, so
        // with no custom labels the result holds only "home". On an exception the error is logged
        // and whatever was put before the failure is returned.
        JSONObject jsonCusto = new JSONObject();
        try {
            jsonCusto.put(PARAM_HOME, buildHomeForActiveUser());
            JSONObject labels = new JSONObject();
            JSONArray customFields = buildAllTitleAndLabel();
            if (customFields != null && customFields.length() > 0) {
                labels.put(PARAM_CATEGORIES, customFields);
                jsonCusto.put(PARAM_LABELS, labels);
            }
        } catch (Exception e) {
            BCUtils.log(Level.SEVERE, "Error buildAllCustomization : ", e);
        }
        return jsonCusto;
    }

    /**
     * Build home Customization
     */
    private JSONObject buildHomeForActiveUser() {
        JSONObject home = new JSONObject();

        try {
            // "same" is always written here, so importing this document always overwrites the
            // shared-customization flag.
            home.put(PARAM_SAME, CustomizeHome.isSameCustoForAllKids());
            JSONArray kids = new JSONArray();
            //par defaut
            JSONObject kidDefault = buildKid(null);
            // The default entry (id 0) is added first, so when present it is at index 0 of "kids".
            // A null result means nothing is stored for it, and it is left out.
            if (kidDefault != null) {
                kids.put(kidDefault);
            }
            // When the active user has no kids list, the array holds at most the default entry.
            if (BCUser.getActiveUser().kids != null) {
                for (int i = 0; i < BCUser.getActiveUser().kids.size(); i++) {
                    JSONObject kid = buildKid(BCUser.getActiveUser().kids.get(i));
                    if (kid != null) {
                        kids.put(kid);
                    }
                }
            }
            home.put(PARAM_KIDS, kids);
        } catch (Exception e) {
            BCUtils.log(Level.SEVERE, "Error buildHomeForActiveUser : ", e);
        }
        return home;
    }

    /**
     * Build home customization for Kid
     *
     * @param kid the kid, or null for the default settings
     * @return the kid customization, or null if nothing is customized
     */
    private JSONObject buildKid(BCKid kid) {
        // Each long setting uses -1 to mean "not set" and is skipped in that case. The stored
        // colours are indices, converted here to colour values through getColorForIndex, so the
        // JSON carries colours, not indices; updateNewHome reverses this with getIndexForColor.
        JSONObject jsonKidObject = new JSONObject();
        try {
            long kidID = kid == null ? 0 : kid.kidId;
            long nrOfRow = CustomizeHome.getLongSettingsForKid("HomeCustoNrOfRows", kidID, -1);
            if (nrOfRow != -1) {
                jsonKidObject.put(PARAM_NR_OF_ROW, nrOfRow);
            }
            long backgroundColor = CustomizeHome.getLongSettingsForKid("HomeCustoBackground", kidID, -1);
            if (backgroundColor != -1) {
                jsonKidObject.put(PARAM_BACKGROUND_COLOR, TypeBackgroundColor.getColorForIndex((int) backgroundColor));
            }
            long buttonsColor = CustomizeHome.getLongSettingsForKid("HomeCustoButton", kidID, -1);
            if (buttonsColor != -1) {
                jsonKidObject.put(PARAM_BUTTON_COLOR, TypeButtonColor.getColorForIndex((int) buttonsColor));
            }

            // The stored string is a semicolon-separated list of category ids. For example
            // "300;-400;;500" splits to "300", "-400", "", "500", and the filter keeps "300;500".
            // Zero is dropped as well, and a non-numeric piece makes Integer.parseInt throw, which
            // is caught and logged below.
            String categories = CustomizeHome.getStringSettingsForKid("HomeCustomization", kidID, null);
            if (categories != null) {
                List<String> listOfCategories = new ArrayList<>(Arrays.asList(categories.split(";")));
                // keep only the visible (positive) categories
                CollectionUtils.filter(listOfCategories, new Predicate<String>() {
                    @Override
                    public boolean evaluate(String s) {
                        return s != null && !s.isEmpty() && Integer.parseInt(s) > 0;
                    }
                });

                if (listOfCategories.size() > 0) {
                    jsonKidObject.put(PARAM_CATEGORIES, StringUtils.join(listOfCategories, ";"));
                }
            }
            // The id is put only after this test, so it never counts toward emptiness; null is
            // returned only when none of the four settings is present.
            if (jsonKidObject.length() <= 0) {
                return null;
            }
            jsonKidObject.put(PARAM_ID, kidID);
        } catch (Exception e) {
            // After an exception the partly filled object, possibly without an id, is returned
            // instead of null.
            BCUtils.log(Level.SEVERE, "Error buildKid : ", e);
        }
        return jsonKidObject;
    }


    /**
     * Build list of All textFields customization
     */
    private JSONArray buildAllTitleAndLabel() {
        JSONArray customFieldList = new JSONArray();
        // Entries are skipped when empty. buildTitleAndLabel adds the category only to a non-empty
        // object, so length() > 0 means a title or values were found.
        for (int i = 0; i < categoriesDefault.length; i++) {
            JSONObject customField = buildTitleAndLabel(categoriesDefault[i]);
            if (customField != null && customField.length() > 0) {
                customFieldList.put(customField);
            }
        }

        return customFieldList;
    }

    /**
     * Build custom field
     */
    private JSONObject buildTitleAndLabel(int category) {
        // The two getLabels calls differ only in their second argument and supply the labels and
        // texts arrays for this category.
        return buildTitleAndLabel(CustomCategoryLabel.getInstance().getCustomLabel(category),
                CategoryLabels.getLabels(category, true, true),
                CategoryLabels.getLabels(category, false, true),
                category);
    }

    /**
     * Build custom field
     */
    private JSONObject buildTitleAndLabel(String title, String labels[], String texts[], int category) {
        // A null title falls back to the stored custom label. Values are built only for a
        // non-negative category with at least one non-null array, and each case maps the arrays to
        // short keys: "t" for the label, plus one second key chosen by category ("d", "h", "e" or
        // "c"). updateNewLabels reads the same keys, so a key change must be made in both methods.
        JSONObject customField = new JSONObject();
        try {
            if (title == null) {
                title = CustomCategoryLabel.getInstance().getCustomLabel(category);
            }
            if (title != null) {
                customField.put(PARAM_TITLE, title);
            }

            JSONArray values = new JSONArray();
            if (category >= 0 && (labels != null || texts != null)) {
                switch (category) {
                    // Start/stop entries carry only the texts array, under "t"; labels is not
                    // read.
                    case BCStatus.SCSTATUS_STARTSTOP: {
                        for (int j = 0; j < texts.length; j++) {
                            JSONObject val = new JSONObject();
                            val.put("t", texts[j]);
                            values.put(val);
                        }
                        break;
                    }
                    case BCStatus.SCSTATUS_EATING:
                    case BCStatus.SCSTATUS_SLEEP:
                    case BCStatus.SCSTATUS_MOOD:
                    case BCStatus.SCSTATUS_ACTIVITIES:
                    case BCStatus.SCSTATUS_MILESTONE:
                    case BCStatus.SCSTATUS_SICKNESS:
                    case BCStatus.SCSTATUS_MEDICINE:
                    case BCStatus.SCSTATUS_VACCINE: {
                        // labels[j] is paired with texts[j], so texts must have at least as many
                        // entries as labels; otherwise the array access throws and the catch below
                        // reports it.
                        for (int j = 0; j < labels.length; j++) {
                            JSONObject val = new JSONObject();
                            val.put("t", labels[j]);
                            val.put("d", texts[j]);
                            values.put(val);
                        }
                        break;
                    }
                    case BCStatus.SCSTATUS_SOLID_FOOD_TYPE: {
                        for (int j = 0; j < labels.length; j++) {
                            JSONObject val = new JSONObject();
                            val.put("t", labels[j]);
                            val.put("h", texts[j]);
                            values.put(val);
                        }
                        break;
                    }
                    case BCStatus.SCSTATUS_SOLID_FOOD_UNIT:
                    case BCStatus.SCSTATUS_BIB:
                    case BCStatus.SCSTATUS_DIAPERS_BM:
                    case BCStatus.SCSTATUS_CUP:
                    case BCStatus.SCSTATUS_NEED:
                    case BCStatus.SCSTATUS_OBSERVATION_CUSTOM: {
                        for (int j = 0; j < labels.length; j++) {
                            JSONObject val = new JSONObject();
                            val.put("t", labels[j]);
                            values.put(val);
                        }
                        break;
                    }
                    case BCStatus.SCSTATUS_DIAPERS:
                    case BCStatus.SCSTATUS_POTTY: {
                        // Only labels[0] becomes a single value, capitalised unless it is exactly
                        // "BM": "wet" becomes "Wet" while "BM" stays as is. Potty also sends
                        // labels[1] as "d" when present; further diaper labels are not sent.
                        JSONObject val = new JSONObject();
                        String labelValue = labels[0];
                        val.put("t", !labelValue.equals("BM") ? StringUtils.capitalize(labelValue) : labelValue);
                        if (category == BCStatus.SCSTATUS_POTTY && labels.length > 1) {
                            val.put("d", labels[1]);
                        }

                        values.put(val);
                        break;
                    }
                    case BCStatus.SCSTATUS_MILK_STASH: {
                        for (int j = 0; j < labels.length; j++) {
                            JSONObject val = new JSONObject();
                            val.put("t", labels[j]);
                            val.put("e", texts[j]);
                            values.put(val);
                        }
                        break;
                    }
                    case BCStatus.SCSTATUS_BEHAVIOR: {
                        for (int j = 0; j < labels.length; j++) {
                            JSONObject val = new JSONObject();
                            val.put("t", labels[j]);
                            val.put("c", texts[j]);
                            values.put(val);
                        }
                        break;
                    }
                    case BCStatus.SCSTATUS_ASSESSMENT:
                    case BCStatus.SCSTATUS_OBSERVATION: {
                        // Each text must itself be JSON object text; it is parsed so "values"
                        // holds nested objects rather than strings, and text that is not a JSON
                        // object throws JSONException, caught below.
                        for (String text : texts) {
                            values.put(new JSONObject(text));
                        }
                        break;
                    }
                    // Categories not listed still get an empty "values" array, because the array
                    // is put after the switch in every case.
                    default:
                        break;
                }
                customField.put(PARAM_VALUES, values);
            }
        } catch (Exception e) {
            BCUtils.log(Level.SEVERE, "Error buildTitleAndLabel : ", e);
            // Besides logging, the user sees an error prompt built from buidJSonError; execution
            // continues and the partly filled entry is still returned.
            BCUtils.showErrorAndAskToSendReport("Error when saving the customization : " + buidJSonError(title, labels, texts, category), HomeActivity.gMainActivity, e);
        }
        // The category is added only to a non-empty object, so a caller can treat length() == 0 as
        // "nothing to send".
        if (customField.length() > 0) {
            try {
                customField.put(PARAM_CATEGORY, category);
            } catch (JSONException e) {
                BCUtils.log(Level.SEVERE, "Error buildTitleAndLabel : ", e);
                BCUtils.showErrorAndAskToSendReport("Error when saving the customization : " + buidJSonError(title, labels, texts, category), HomeActivity.gMainActivity, e);
            }
        }

        return customField;
    }

    /**
     * Create Json with only this change
     */
    public JSONObject buildNewCategoryCustomization(String title, String[] labels, String[] texts, int category) {
        // Wraps one category entry in the same labels.categories layout as the full document, so
        // the import side handles it through updateNewLabels. Unlike buildAllTitleAndLabel, the
        // entry is put even when it is empty.
        JSONObject jsonCusto = new JSONObject();
        try {
            JSONObject labelsAndTitle = new JSONObject();
            JSONArray customFields = new JSONArray();
            customFields.put(buildTitleAndLabel(title, labels, texts, category));

            labelsAndTitle.put(PARAM_CATEGORIES, customFields);
            jsonCusto.put(PARAM_LABELS, labelsAndTitle);
        } catch (Exception e) {
            BCUtils.log(Level.SEVERE, "Error buildNewCategoryCustomization : ", e);
            BCUtils.showErrorAndAskToSendReport("Error when saving the customization : " + buidJSonError(title, labels, texts, category), HomeActivity.gMainActivity, e);
        }
        return jsonCusto;
    }

    /**
     * Build customization for the number of rows
     */
    public JSONObject buildHomeNrOfRowsForKid(BCKid bcKid, int nrOfRows) {
        // Builds a one-kid "home" document; a null kid gives id 0, the default settings. No "same"
        // key is written, so updateNewHome leaves that preference unchanged.
        JSONObject json = new JSONObject();
        try {
            JSONObject home = new JSONObject();
            long kiddId = bcKid == null ? 0 : bcKid.kidId;
            JSONArray kids = new JSONArray();
            JSONObject kid = new JSONObject();
            kid.put(PARAM_ID, kiddId);
            kid.put(PARAM_NR_OF_ROW, nrOfRows);
            kids.put(kid);
            home.put(PARAM_KIDS, kids);
            json.put(PARAM_HOME, home);
        } catch (Exception e) {
            BCUtils.log(Level.SEVERE, "Error buildHomeNrOfRowsForKid : ", e);
        }
        return json;
    }

    /**
     * Build customization for the background color
     */
    public JSONObject buildHomeBackgroundColorForKid(BCKid bcKid, String color) {
        // The colour string is sent exactly as given; the import side turns it back into an index
        // with TypeBackgroundColor.getIndexForColor.
        JSONObject json = new JSONObject();
        try {
            JSONObject home = new JSONObject();
            long kiddId = bcKid == null ? 0 : bcKid.kidId;
            JSONArray kids = new JSONArray();
            JSONObject kid = new JSONObject();
            kid.put(PARAM_ID, kiddId);
            kid.put(PARAM_BACKGROUND_COLOR, color);
            kids.put(kid);
            home.put(PARAM_KIDS, kids);
            json.put(PARAM_HOME, home);
        } catch (Exception e) {
            BCUtils.log(Level.SEVERE, "Error buildHomeBackgroundColorForKid : ", e);
        }
        return json;
    }

    /**
     * Build customization for the button color
     */
    public JSONObject buildHomeButtonColorForKid(BCKid bcKid, String color) {
        // Same layout as the background variant, with the colour under "button_color" and
        // converted on import through TypeButtonColor.
        JSONObject json = new JSONObject();
        try {
            JSONObject home = new JSONObject();
            long kiddId = bcKid == null ? 0 : bcKid.kidId;
            JSONArray kids = new JSONArray();
            JSONObject kid = new JSONObject();
            kid.put(PARAM_ID, kiddId);
            kid.put(PARAM_BUTTON_COLOR, color);
            kids.put(kid);
            home.put(PARAM_KIDS, kids);
            json.put(PARAM_HOME, home);
        } catch (Exception e) {
            BCUtils.log(Level.SEVERE, "Error buildHomeButtonColorForKid : ", e);
        }
        return json;
    }

    /**
     * Build customization for the categories changes
     */
    public JSONObject buildHomeCategoriesForKid(BCKid bcKid, String categories) {
        // categories must be non-null, since it is split directly.
        JSONObject json = new JSONObject();
        try {
            JSONObject home = new JSONObject();
            long kiddId = bcKid == null ? 0 : bcKid.kidId;
            JSONArray kids = new JSONArray();
            JSONObject kid = new JSONObject();
            kid.put(PARAM_ID, kiddId);

            // Hidden (non-positive) ids are removed as in buildKid, e.g. "-300;400" gives "400".
            // When every id is hidden, the kid entry carries only its id, and updateNewHome then
            // leaves that kid's categories unchanged because the key is absent.
            List<String> listOfCategories = new ArrayList<>(Arrays.asList(categories.split(";")));
            CollectionUtils.filter(listOfCategories, new Predicate<String>() {
                @Override
                public boolean evaluate(String s) {
                    return s != null && !s.isEmpty() && Integer.parseInt(s) > 0;
                }
            });
            if (listOfCategories.size() > 0) {
                kid.put(PARAM_CATEGORIES, StringUtils.join(listOfCategories, ";"));
            }

            kids.put(kid);
            home.put(PARAM_KIDS, kids);
            json.put(PARAM_HOME, home);
        } catch (Exception e) {
            BCUtils.log(Level.SEVERE, "Error buildHomeCategoriesForKid : ", e);
        }
        return json;
    }

    /**
     * Build customization same or not
     */
    public JSONObject buildHomeSame(boolean isSame) {
        // Only the "same" flag is sent; no "kids" array is written.
        JSONObject json = new JSONObject();
        try {
            JSONObject home = new JSONObject();
            home.put(PARAM_SAME, isSame);
            json.put(PARAM_HOME, home);
        } catch (Exception e) {
            BCUtils.log(Level.SEVERE, "Error buildHomeSame : ", e);
        }
        return json;
    }

    /**
     * Either section may be absent; "home" is applied before "labels". A missing required field
     * (kid id or category) or a wrongly typed value throws JSONException to the caller, and
     * anything written before the failure stays written.
     */
    public void updateNewCustomizarion(JSONObject json) throws JSONException {
        if (json != null) {
            if (json.has(PARAM_HOME)) {
                updateNewHome(json.getJSONObject(PARAM_HOME));
            }
            if (json.has(PARAM_LABELS)) {
                updateNewLabels(json.getJSONObject(PARAM_LABELS));
            }
        }
    }

    private void updateNewHome(JSONObject jsonHome) throws JSONException {
        if (jsonHome != null) {
            if (jsonHome.has(PARAM_SAME)) {
                BCPreferences.setCustoSameCusto(jsonHome.getBoolean(PARAM_SAME));
            }
            if (jsonHome.has(PARAM_KIDS)) {
                JSONArray kids = jsonHome.getJSONArray(PARAM_KIDS);
                for (int i = 0; i < kids.length(); i++) {
                    JSONObject jsonKid = kids.getJSONObject(i);
                    // The id is required for every kid entry; 0 addresses the default settings,
                    // matching the build methods.
                    long kidID = jsonKid.getLong(PARAM_ID);
                    if (jsonKid.has(PARAM_NR_OF_ROW)) {
                        BCPreferences.setCustoNbOfRowsForKid(jsonKid.getInt(PARAM_NR_OF_ROW), kidID);
                    }
                    if (jsonKid.has(PARAM_BACKGROUND_COLOR)) {
                        // Colours arrive as colour values and are stored as indices through
                        // getIndexForColor, the reverse of buildKid.
                        BCPreferences.setCustoBackgroundColorForKid(TypeBackgroundColor.getIndexForColor(jsonKid.getString(PARAM_BACKGROUND_COLOR)), kidID);
                    }
                    if (jsonKid.has(PARAM_BUTTON_COLOR)) {
                        BCPreferences.setCustoButtonsColorForKid(TypeButtonColor.getIndexForColor(jsonKid.getString(PARAM_BUTTON_COLOR)), kidID);
                    }

                    if (jsonKid.has(PARAM_CATEGORIES)) {
                        String categories = jsonKid.getString(PARAM_CATEGORIES);
                        List<String> listOfCategories = new ArrayList<>(Arrays.asList(categories.split(";")));
                        // Empty pieces from leading, trailing or doubled semicolons are removed
                        // before the default ids are checked.
                        listOfCategories.removeAll(Arrays.asList(null, ""));

                        // default categories not listed are stored as hidden (negative)
                        for (int j = 0; j < categoriesDefault.length; j++) {
                            // Comparison is on the string form, so only an exact match counts. For
                            // example, a received "300;500" is stored as "300;500;-400;-600;..."
                            // with the other default ids appended negated in array order, while
                            // received ids outside the default list are kept as they came.
                            if (!listOfCategories.contains(String.valueOf(categoriesDefault[j]))) {
                                listOfCategories.add(String.valueOf(-categoriesDefault[j]));
                            }
                        }

                        BCPreferences.setCustoCategoriesForKid(StringUtils.join(listOfCategories, ";"), kidID);
                    }
                }
            }
        }
    }

    /**
     * Each entry must hold an integer "category". The title is stored when present, and the values
     * are then handled by one of three paths: a learning-framework object, a non-empty values
     * array, or an empty array that clears the labels.
     */
    private void updateNewLabels(JSONObject jsonlabels) throws JSONException {
        if (jsonlabels != null && jsonlabels.has(PARAM_CATEGORIES)) {
            JSONArray categories = jsonlabels.getJSONArray(PARAM_CATEGORIES);
            for (int i = 0; i < categories.length(); i++) {
                JSONObject jsonCateg = categories.getJSONObject(i);
                int category = jsonCateg.getInt(PARAM_CATEGORY);

                if (jsonCateg.has(PARAM_TITLE)) {
                    BCPreferences.setCustoTitleForCategory(category, jsonCateg.getString(PARAM_TITLE), false);
                }
                // In this branch "values" is read as an object, not an array, and is saved whole
                // as one text under SCSTATUS_LEARNING_FRAMEWORK, whatever the entry's own category
                // is; updateUserFromServer follows.
                if (jsonCateg.has("LearningFwk") && jsonCateg.has(PARAM_VALUES)) {
                    JSONObject jsonAssessmentFramewrok = jsonCateg.getJSONObject(PARAM_VALUES);
                    List<String> tmpList = new ArrayList<>();
                    tmpList.add(jsonAssessmentFramewrok.toString());
                    CategoryLabels.saveLabelsTitleAndText(BCStatus.SCSTATUS_LEARNING_FRAMEWORK, null, tmpList.toArray(new String[0]), false);
                    BCPreferences.updateUserFromServer();
                } else {
                    // The keys read here mirror those written by buildTitleAndLabel, rebuilding
                    // the labels and texts arrays handed to saveLabelsTitleAndText.
                    if (jsonCateg.has(PARAM_VALUES) && jsonCateg.getJSONArray(PARAM_VALUES).length() > 0) {
                        JSONArray values = jsonCateg.getJSONArray(PARAM_VALUES);
                        List<String> labels = new ArrayList<>();
                        List<String> texts = new ArrayList<>();
                        switch (category) {
                            case BCStatus.SCSTATUS_STARTSTOP: {
                                for (int j = 0; j < values.length(); j++) {
                                    JSONObject val = values.getJSONObject(j);
                                    texts.add(val.getString("t"));
                                }
                                break;
                            }
                            case BCStatus.SCSTATUS_EATING:
                            case BCStatus.SCSTATUS_SLEEP:
                            case BCStatus.SCSTATUS_MOOD:
                            case BCStatus.SCSTATUS_ACTIVITIES:
                            case BCStatus.SCSTATUS_MILESTONE:
                            case BCStatus.SCSTATUS_SICKNESS:
                            case BCStatus.SCSTATUS_MEDICINE:
                            case BCStatus.SCSTATUS_VACCINE: {
                                for (int j = 0; j < values.length(); j++) {
                                    JSONObject val = values.getJSONObject(j);
                                    labels.add(val.getString("t"));
                                    // "d" is optional, so texts can end up shorter than labels for
                                    // these categories.
                                    if (val.has("d")) {
                                        texts.add(val.getString("d"));
                                    }
                                }
                                break;
                            }
                            case BCStatus.SCSTATUS_SOLID_FOOD_TYPE: {
                                for (int j = 0; j < values.length(); j++) {
                                    JSONObject val = values.getJSONObject(j);
                                    String label = val.getString("t");
                                    labels.add(label);
                                    if (val.has("h")) {
                                        texts.add(val.getString("h"));
                                    } else {
                                        // A missing "h" is filled from getDefaultMenuTypeHour, so
                                        // texts stays the same length as labels.
                                        texts.add(getDefaultMenuTypeHour(label));
                                    }
                                }
                                break;
                            }
                            case BCStatus.SCSTATUS_SOLID_FOOD_UNIT:
                            case BCStatus.SCSTATUS_BIB:
                            case BCStatus.SCSTATUS_DIAPERS_BM:
                            case BCStatus.SCSTATUS_CUP:
                            case BCStatus.SCSTATUS_NEED:
                            case BCStatus.SCSTATUS_OBSERVATION_CUSTOM: {
                                for (int j = 0; j < values.length(); j++) {
                                    JSONObject val = values.getJSONObject(j);
                                    labels.add(val.getString("t"));
                                }
                                break;
                            }
                            case BCStatus.SCSTATUS_DIAPERS: {
                                // Only the first element is read, and its capitalisation from
                                // export is kept as received.
                                labels.add(values.getJSONObject(0).getString("t"));
                                break;
                            }
                            case BCStatus.SCSTATUS_MILK_STASH: {
                                for (int j = 0; j < values.length(); j++) {
                                    JSONObject val = values.getJSONObject(j);
                                    labels.add(val.getString("t"));
                                    texts.add(val.getString("e"));
                                }
                                // The expiration callback runs after the lists are filled but
                                // before saveLabelsTitleAndText at the end of this branch.
                                BCMilkStash.onMilkStashExpirationChanged();
                                break;
                            }
                            case BCStatus.SCSTATUS_POTTY: {
                                // Both "t" and "d" go into labels, matching the export side, which
                                // read them from labels[0] and labels[1].
                                JSONObject val = values.getJSONObject(0);
                                labels.add(val.getString("t"));
                                if (val.has("d")) {
                                    labels.add(val.getString("d"));
                                }

                                break;
                            }
                            case BCStatus.SCSTATUS_BEHAVIOR: {
                                for (int j = 0; j < values.length(); j++) {
                                    JSONObject val = values.getJSONObject(j);
                                    labels.add(val.getString("t"));
                                    texts.add(val.getString("c"));
                                }
                                break;
                            }
                            case BCStatus.SCSTATUS_ASSESSMENT:
                            case BCStatus.SCSTATUS_OBSERVATION: {
                                for (int j = 0; j < values.length(); j++) {
                                    // Each object is turned back into its string form, reversing
                                    // the parsing done on export.
                                    texts.add(values.getJSONObject(j).toString());
                                }
                                break;
                            }
                            default:
                                break;
                        }

                        // Categories not handled by the switch still reach this call, with empty
                        // arrays.
                        CategoryLabels.saveLabelsTitleAndText(category, labels.toArray(new String[0]), texts.toArray(new String[0]), false);
                    } else if (jsonCateg.has(PARAM_VALUES)) {
                        CategoryLabels.saveLabelsTitleAndText(category, new String[0], new String[0], false);
                    }
                }

            }
            // Saved once after every entry is applied, and only when the "categories" key was
            // present.
            BCPreferences.saveCustomization();
        }

    }


    /**
     * Returns true when nothing is stored under -3201 or when reading it throws JSONException.
     */
    public boolean assessmentCanCustomize() {
        try {
            return BCPreferences.getCustoTextsForCategory(-3201) == null;
        } catch (JSONException e) {
            return true;
        }
    }


    /**
     * Copy the current customization into the customization preferences
     */
    public void copyAllCustomization() {
        // Home settings are copied before the labels; labels are saved at the end of
        // copyAllTitleAndLabel.
        copyHomeForActiveUser();
        copyAllTitleAndLabel();
    }

    private void copyHomeForActiveUser() {
        BCPreferences.setCustoSameCusto(CustomizeHome.isSameCustoForAllKids());
        //par defaut
        copyKid(null);

        // Expects the active user's kids list to be non-null, unlike buildHomeForActiveUser, which
        // checks it.
        for (BCKid kid : BCUser.getActiveUser().kids) {
            copyKid(kid);
        }
    }

    private void copyKid(BCKid kid) {
        long kiddId = kid == null ? 0 : kid.kidId;
        // Indices are copied as stored, without the colour conversion used on the JSON path; -1
        // still means "not set" and is skipped.
        long nrOfRow = CustomizeHome.getLongSettingsForKid("HomeCustoNrOfRows", kiddId, -1);
        if (nrOfRow != -1) {
            BCPreferences.setCustoNbOfRowsForKid((int) nrOfRow, kiddId);
        }
        long backgroundColor = CustomizeHome.getLongSettingsForKid("HomeCustoBackground", kiddId, -1);
        if (backgroundColor != -1) {
            BCPreferences.setCustoBackgroundColorForKid((int) backgroundColor, kiddId);
        }
        long buttonColor = CustomizeHome.getLongSettingsForKid("HomeCustoButton", kiddId, -1);
        if (buttonColor != -1) {
            BCPreferences.setCustoButtonsColorForKid((int) buttonColor, kiddId);
        }
        String categories = CustomizeHome.getStringSettingsForKid("HomeCustomization", kiddId, null);
        if (categories != null) {
            // The category string is copied unfiltered, hidden negative ids included, unlike
            // buildKid, which sends only positive ids.
            BCPreferences.setCustoCategoriesForKid(categories, kiddId);
        }
    }

    private void copyAllTitleAndLabel() {
        for (int i = 0; i < categoriesDefault.length; i++) {
            // Labels are stored under the category id and texts under its negated id; for category
            // 300 the texts go under -300.
            String title = CustomCategoryLabel.getInstance().getCustomLabel(categoriesDefault[i]);
            if (title != null) {
                BCPreferences.setCustoTitleForCategory(categoriesDefault[i], title, false);
            }
            String labels[] = CategoryLabels.getLabels(categoriesDefault[i], true, true);
            String texts[] = CategoryLabels.getLabels(categoriesDefault[i], false, true);
            // Null or empty arrays are not written at all for that category.
            if (labels != null && labels.length > 0) {
                BCPreferences.setCustoLabelsForCategory(categoriesDefault[i], labels, false);
            }
            if (texts != null && texts.length > 0) {
                BCPreferences.setCustoTextsForCategory(-categoriesDefault[i], texts, false);
            }
        }
        // One save after every category has been copied, instead of one per setter call.
        BCPreferences.saveCustomization();
    }

    /**
     * Builds the JSON text shown in the error prompts; on a JSONException the trace is printed and
     * whatever was put so far is returned.
     */
    private String buidJSonError(String title, String labels[], String texts[], int category) {
        JSONObject jsonError = new JSONObject();
        try {
            jsonError.put(PARAM_TITLE, title);
            jsonError.put(PARAM_LABELS, labels);
            jsonError.put("texts", texts);
            jsonError.put(PARAM_CATEGORY, category);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonError.toString();
    }

    /**
     * Compares the type with the localised menu labels and returns "1200" when none matches; a
     * type equal to the Dinner label gives "1900". type must be non-null.
     */
    public static String getDefaultMenuTypeHour(String type) {
        String hour = "1200";
        if (type.equals(BCUtils.getLabel(R.string.Breakfast))) {
            hour = "700";
        } else if (type.equals(BCUtils.getLabel(R.string.AMSnack))) {
            hour = "1000";
        } else if (type.equals(BCUtils.getLabel(R.string.Lunch))) {
            hour = "1200";
        } else if (type.equals(BCUtils.getLabel(R.string.PMSnack))) {
            hour = "1500";
        } else if (type.equals(BCUtils.getLabel(R.string.Dinner))) {
            hour = "1900";
        }
        return hour;
    }
}

/*
 * Runs a multi-step sign-up form: the user picks a childcare type from a spinner, enters a
 * business name, an enrollment count and a phone number, and can list classrooms and children
 * before the childcare is created on the server. currentStep decides which panel showStep reveals.
 * doNext validates the current panel and moves the step forward, and once the step reaches
 * COMPLETED, doSend packs every collected field into one JSON parameter for the
 * ChildCareCreationWorkflow command. For single-carer types and small in-home daycares, a
 * subscription-plan activity runs before creation. Picking a plan records it and opens kid
 * settings without creating here, while returning without a plan resumes doNext. Form state,
 * including the step, rooms and kids, survives recreation through the saved-instance bundle.
 */
package com.ralmelor.bc.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.business.childcares.model.Phone;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.screens.purchases.DailyConnectSubscriptionPlanActivity;
import com.ralmelor.bc.ui.theme.components.phone.PhoneFieldKt;
import com.ralmelor.bc.ui.theme.components.phone.PhoneFieldManager;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.DoneOnEditorActionListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also its own BCConnectAsynchResult, so the reply to the creation request comes
 * back to onSuccess, onError or redirectToLogin.
 */
public class ChildcareTypeChoiceActivity extends BCActivity implements BCConnectAsynchResult {
    /**
     * CHILDCARE_TYPE, CLASSROOM and KIDS map to the step0, step1 and step2 panels. SUBSCRIPTION
     * shows no panel and launches the plan activity instead. COMPLETED shows no panel.
     */
    enum Steps { CHILDCARE_TYPE, SUBSCRIPTION, CLASSROOM, KIDS, COMPLETED };

    private android.widget.Spinner childcareTypeSpinner;

    /**
     * Stored by enum name in the saved bundle and rebuilt with Steps.valueOf, so renaming a
     * constant breaks restoring an older saved state.
     */
    private Steps currentStep = Steps.CHILDCARE_TYPE;

    private EditText classRoomName, kidName;

    private ListView listViewClassrooms, listViewKids;

    private ArrayAdapter<String> classrromAdatper;

    private ArrayAdapter<JSONObject> kidAdatper;

    private List<String> listClassrooms;

    /**
     * Each entry is a JSON object with a "name" and, for type 2 with classrooms, a "room". These
     * objects are sent unchanged as the "children" array.
     */
    private List<JSONObject> listKids;

    private String  childcareName, enrollment ,schoolTypeName;
    /**
     * 0 means no type chosen yet. 1 is set for the Babysitter, Nanny and Parent labels, and 2 for
     * every other label. Validation, the kid room default and the room spinner all branch on these
     * values.
     */
    private int childcareType;
    private final PhoneFieldManager phoneFieldManager = new PhoneFieldManager();
    private Phone phone;
    private final FocusRequester focusRequester = new FocusRequester();
    /**
     * Takes a dummy String input and yields either a map of the chosen plan, or null when no plan
     * came back.
     */
    private ActivityResultLauncher<String> mSubscriptionChoice;
        
    /**
     * Restores any saved form state first, then inflates the layout and wires the spinner,
     * buttons, phone field and lists, and ends with showStep so the restored step's panel appears.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts the phone field with the device locale's country code.
        phoneFieldManager.init(null,getResources().getConfiguration().locale.getCountry());
        // Registered in onCreate because result launchers have to be registered before the
        // activity reaches STARTED; registering later makes the call throw.
        mSubscriptionChoice = registerForActivityResult(new ActivityResultContract<String, Map<String,String>>() {
            @NonNull
            @Override
            public Intent createIntent(@NonNull Context context, String s) {
                // The String argument is ignored. The declared child count is read from the
                // enrollment field's text at the moment of launch, not from the saved enrollment
                // field.
                Intent intent = new Intent(ChildcareTypeChoiceActivity.this, DailyConnectSubscriptionPlanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("nbChildrenDeclared", ((TextView) findViewById(R.id.enrollment)).getText().toString());
                intent.putExtras(bundle);
                return intent;
            }

           @Override
            public Map<String, String> parseResult(int resultCode, @Nullable Intent intent) {
               // Only RESULT_OK with an intent produces a map, carrying the SUB and SUB_CODE
               // extras. Any other outcome returns null, which the callback treats as no plan
               // chosen.
               if(resultCode== Activity.RESULT_OK && intent!=null) {                   
                    Map<String,String> map = new HashMap<>();                    
                    map.put("SUB",intent.getExtras().getString("SUB"));
                    map.put("SUB_CODE",intent.getExtras().getString("SUB_CODE"));
                    return map;
                }
                else return null;
            }
        },(map)->{
                   // A chosen plan is stored on the user through UserSetInfo, sent without a
                   // progress message or callback. In this branch doSend is never called.
                   if(map!=null){
                       String sub = map.get("SUB");
                       String subCode = map.get("SUB_CODE");
                       Map<String, String> params2 = new HashMap<>();
                       params2.put("sub", sub);
                       params2.put("subSc", "2");
                       // subProduct is added only when the plan activity returned a SUB_CODE.
                       if(subCode!=null) params2.put("subProduct", subCode);
                       BCConnect.asynchCommandRequest(null, 0, "UserSetInfo", null, params2);
                       // Kid settings opens from this screen, which then finishes.
                       startActivity(new Intent(this,KidSettingsActivity.class));
                       finish();
                   }
                   else {
                       // currentStep is still SUBSCRIPTION here, so doNext re-reads the form and
                       // moves to KIDS when a subscription is still needed, otherwise to COMPLETED
                       // and creation.
                       doNext();
                   }
                });        

        listClassrooms = new ArrayList<>();
        listKids = new ArrayList<JSONObject>();

        // Restored before setContentView so the listeners and showStep below see the saved step,
        // type and lists.
        if(savedInstanceState!=null) {
            currentStep = Steps.valueOf(savedInstanceState.getString("currentStep"));
            listClassrooms = savedInstanceState.getStringArrayList("rooms");
            if(listClassrooms==null) listClassrooms = new ArrayList<String>();
            childcareName = savedInstanceState.getString("name");
            childcareType = savedInstanceState.getInt("childcareType");
            enrollment = savedInstanceState.getString("enrollment");
            phone = (Phone) savedInstanceState.getSerializable("phone");
            schoolTypeName = savedInstanceState.getString("schoolTypeName");
            // Kids are saved as a JSON array string because JSONObject cannot go in a Bundle. A
            // parse error leaves whatever entries were already read.
            String kids = savedInstanceState.getString("kids");
            if(kids!=null) {
                try {
                    JSONArray tab = new JSONArray(kids);
                    for (int i = 0; i < tab.length(); i++) {
                        listKids.add(tab.getJSONObject(i));
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if(listKids==null) listKids = new ArrayList<JSONObject>();
        }

        setContentView(R.layout.childcaretype_choice);

        findViewById(R.id.nextButton).setOnClickListener(v->{
            doNext();
        });

        findViewById(R.id.cancelButton).setOnClickListener(v->{
            doCancel();
        });

        final ComposeView composeView = findViewById(R.id.phone);
        PhoneFieldKt.phoneField(composeView , phoneFieldManager,focusRequester);

        final TextInputEditText ETEnrollment = findViewById(R.id.enrollment);
        // IME "next" on the enrollment field moves focus to the Compose phone field. Returning
        // true consumes the action so the default focus search does not run.
        ETEnrollment.setOnEditorActionListener((v,actionId,event)-> {
            if(actionId==EditorInfo.IME_ACTION_NEXT) {
                composeView.requestFocus();
                return true;
            }
            return false;
        });

        childcareTypeSpinner = findViewById(R.id.childcare_type);
        childcareTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((View)findViewById(R.id.childcaretype_error)).setVisibility(View.GONE);
                // Position 0 is the placeholder entry, so selecting it clears the type and hides
                // the name section again.
                if(position==0) {
                    childcareType = 0;
                }
                else {
                    schoolTypeName=(String) parent.getItemAtPosition(position);
                    // The type comes from the selected label text. For example, "Nanny" gives 1,
                    // and "In-Home Daycare" or "Other" gives 2. Changing the labels in the string
                    // array changes this mapping.
                    childcareType = !schoolTypeName.equals("Babysitter") && !schoolTypeName.equals("Nanny") && !schoolTypeName.equals("Parent")?2:1;
                    // Single carers get individual wording, and the name field is prefilled with
                    // the active user's name.
                    if(childcareType ==1) {
                        ((TextInputLayout) findViewById(R.id.enrollmentError)).setHint(R.string.childcare_enrollment2);
                        ((TextInputLayout)findViewById(R.id.nameError)).setHint(R.string.nanny_business_name);
                        ((TextInputEditText)findViewById(R.id.name)).setText(BCUser.getActiveUser().name);
                    }
                    else {
                        ((TextInputLayout) findViewById(R.id.enrollmentError)).setHint(R.string.childcare_enrollment);
                        ((TextInputLayout)findViewById(R.id.nameError)).setHint(schoolTypeName.equals("Other")?  BCUtils.getLabel(R.string.nanny_business_name):
                                BCUtils.getLabel(R.string.childcare_business_name).replace("%CHILDCARE_TYPE%",schoolTypeName));
                    }
                }
                // INVISIBLE rather than GONE keeps the name section's space reserved while no type
                // is chosen.
                findViewById(R.id.childcareName).setVisibility( childcareType ==0?View.INVISIBLE:View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Drop-down rows get 100 px of horizontal padding and a height from BCUtils.dpToPixel(30).
        // The closed spinner keeps the plain item layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_format_items,this.getResources().getStringArray(R.array.childcare_types)) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setPadding(100,0,100,0);
                tv.setHeight(BCUtils.dpToPixel(30));
                return view;
            }
           @Override
            public boolean isEnabled(int position) {
                // Disabling position 0 keeps the placeholder from being picked in the drop-down,
                // even though it is the initial selection.
                if(position==0) return false;
                else return true;
            }
        };
        childcareTypeSpinner.setAdapter(adapter);

        classRoomName = findViewById(R.id.classroomName);
        classRoomName.setOnEditorActionListener(new DoneOnEditorActionListener());
        // Applies the restored type's visibility before the spinner listener has fired.
        findViewById(R.id.childcareName).setVisibility(childcareType == 0 ? View.INVISIBLE : View.VISIBLE);

        Button addClassRoom = findViewById(R.id.addClassroom);
        // Trimmed names are appended, and blank input is ignored. Duplicate names are allowed.
        addClassRoom.setOnClickListener(v -> {
            String name = classRoomName.getText().toString().trim();
            if (name.length() > 0) {
                listClassrooms.add(name);
                classRoomName.setText("");
                classrromAdatper.notifyDataSetChanged();
            }
        });

        listViewClassrooms = findViewById(R.id.listRooms);

        kidName = findViewById(R.id.kidName);
        kidName.setOnEditorActionListener(new DoneOnEditorActionListener());

        Button addKidButton = findViewById(R.id.addKid);

        addKidButton.setOnClickListener(v->{
            String name = kidName.getText().toString().trim();
            if(name.length()>0) {
                JSONObject kid = new JSONObject();
                try {
                    kid.put("name", name);
                    // A type 2 kid defaults to the first classroom. With rooms ["A","B"], adding
                    // "Kid" stores {"name":"Kid","room":"A"}, which the per-row room spinner can
                    // change later.
                    if(childcareType ==2 && listClassrooms.size()>0) {
                        kid.put("room", listClassrooms.get(0));
                    }

                    listKids.add(kid);
                }
                catch (JSONException e) {
                    BCUtils.log(Level.SEVERE,"Error on parsing json",e);
                }
                kidName.setText("");
                kidAdatper.notifyDataSetChanged();
            }
        });

        listViewKids = findViewById(R.id.listKids);

        // Shows the panel for the current step, which after recreation may be a later step.
        showStep();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While nothing is chosen on the first step, the type drop-down opens by itself one second
        // after the screen resumes.
        if(currentStep == Steps.CHILDCARE_TYPE && childcareType == 0) {
            new Handler().postDelayed(() -> {
                childcareTypeSpinner.performClick();
            }, 1000);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Mirrors the keys read in onCreate. Rooms are copied into a new ArrayList because
        // putStringArrayList needs an ArrayList.
        savedInstanceState.putInt("childcareType", childcareType);
        savedInstanceState.putStringArrayList("rooms", new ArrayList(listClassrooms));
        savedInstanceState.putString("name", childcareName);
        savedInstanceState.putString("enrollment", enrollment);
        savedInstanceState.putSerializable("phone", phone);
        savedInstanceState.putString("schoolTypeName",schoolTypeName);
        savedInstanceState.putString("currentStep", currentStep.name());
        // The "kids" key is written only when kids exist. On restore a missing key leaves the list
        // empty.
        if(listKids.size()>0) {
            JSONArray tab = new JSONArray();
            for(JSONObject kid : listKids) {
                tab.put(kid);
            }
            savedInstanceState.putString("kids",tab.toString());
        }
        super.onSaveInstanceState(savedInstanceState);
    }

    public void doNext() {
        // Every call snapshots the name, enrollment and phone from the form into fields, whatever
        // the step, so doSend and later calls use the latest values. An invalid phone is stored as
        // null.
        boolean valid = phoneFieldManager.valid(this);
        TextView name = findViewById(R.id.name);
        childcareName = name.getText().toString();
        TextView enrollmentNumber = findViewById(R.id.enrollment);
        int enrollmentCount = 0;
        enrollment = enrollmentNumber.getText().toString();
        phone = phoneFieldManager.valid(this) ? phoneFieldManager.phone(this) : null;
        try {
            // Empty or non-numeric enrollment leaves the count at 0. For example, "12" gives 12,
            // and "" or "abc" gives 0.
            enrollmentCount = Integer.parseInt(enrollment);
        } catch (NumberFormatException e) {
        }
        
        // A subscription is needed for type 1, or for "In-Home Daycare" with at most six children.
        // For example, In-Home Daycare with "4" needs one, but with "10" it does not. An
        // unparsable count counts as 0 and so also qualifies.
        boolean needDaycareSubscription = childcareType ==1;
        if(!needDaycareSubscription) {   
            needDaycareSubscription = (schoolTypeName !=null && schoolTypeName.equals("In-Home Daycare")&& enrollmentCount <=6);
        }
        // Checks run in order and stop at the first failure: type chosen, type label not blank,
        // name not blank, enrollment nonzero except for type 1, and phone valid. Only when all
        // pass does the step advance.
        if(currentStep== Steps.CHILDCARE_TYPE) {
            if(childcareType ==0) {
                findViewById(R.id.childcaretype_error).setVisibility(View.VISIBLE);
                return;
            }
            if(schoolTypeName==null || schoolTypeName.trim().length()==0) {
                findViewById(R.id.childcaretype_error).setVisibility(View.VISIBLE);
                return;
            }
            
            if(childcareName==null || childcareName.trim().length()==0){
                ((TextInputLayout)findViewById(R.id.nameError)).setError(BCUtils.getLabel(R.string.childcare_name_error));
                return;
            }

            if(enrollmentCount==0 && childcareType != 1) {
                ((TextInputLayout)findViewById(R.id.enrollmentError)).setError(BCUtils.getLabel(R.string.childcare_enrollment_error));
                return;
            }
            if (!valid) return;                

            if(needDaycareSubscription) currentStep = Steps.SUBSCRIPTION;
            else currentStep = Steps.COMPLETED;
        }
        else if(currentStep== Steps.SUBSCRIPTION) {
            // The same condition that sent the flow here decides between the kids panel and
            // immediate creation.
            if(needDaycareSubscription) currentStep = Steps.KIDS;
            else currentStep = Steps.COMPLETED;
        }
        else if(currentStep==Steps.CLASSROOM) {
            currentStep = Steps.COMPLETED;
        }
        else currentStep = Steps.COMPLETED;
        
        // Creation is requested as soon as the step becomes COMPLETED. A JSON error while building
        // the request is logged, and showStep still runs, hiding all panels.
        if(currentStep==Steps.COMPLETED) try {
            doSend();
        }catch(Exception e) {
            BCUtils.log(Level.SEVERE,"Error on parsing json",e);
        }
        showStep();
    }    

    /**
     * All three panels are hidden first so only one is visible afterwards. SUBSCRIPTION and
     * COMPLETED leave all three hidden.
     */
    public void showStep() {
        findViewById(R.id.step0).setVisibility(View.GONE);
        findViewById(R.id.step1).setVisibility(View.GONE);
        findViewById(R.id.step2).setVisibility(View.GONE);
        switch (currentStep) {
            case CHILDCARE_TYPE:
                findViewById(R.id.step0).setVisibility(View.VISIBLE);
                break;
            case CLASSROOM:
                findViewById(R.id.step1).setVisibility(View.VISIBLE);
                buildClassroomListView();
                break;
            case KIDS:
                findViewById(R.id.step2).setVisibility(View.VISIBLE);
                buildKidsListView();
                break;
            case SUBSCRIPTION:
                // The empty string only satisfies the launcher's input type, because createIntent
                // ignores it.
                mSubscriptionChoice.launch("");
                break;
        }
    }

    public void doCancel() {
        onBackPressed();
    }

    /**
     * From the kids or classroom panel, back returns to the first panel and keeps the entered
     * data. From the other steps it calls HomeActivity.exit. The cancel button routes here through
     * doCancel.
     */
    @Override
    public void onBackPressed() {
        switch (currentStep) {
            case COMPLETED:
            case SUBSCRIPTION:
            case CHILDCARE_TYPE:
                HomeActivity.exit();
                break;
            case CLASSROOM:
                currentStep = Steps.CHILDCARE_TYPE;
                showStep();
                break;
            case KIDS:
                currentStep = Steps.CHILDCARE_TYPE;
                showStep();
                break;
        }
    }

    /**
     * Rebuilt each time the classroom step is shown, wrapping listClassrooms directly, so adding
     * or deleting through the list also changes what doSend sends.
     */
    private void buildClassroomListView() {
        classrromAdatper = new ArrayAdapter<String>(this, R.layout.listitem_sub_classroom,listClassrooms) {
            public View getView(int position, View convertView, ViewGroup parent) {
                // assign the view we are converting to a local variable
                View v = convertView;

                LayoutInflater vi = (LayoutInflater) ChildcareTypeChoiceActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (v == null) {
                    v = vi.inflate(R.layout.listitem_sub_classroom, parent, false);
                }

                TextView name = v.findViewById(R.id.text);
                name.setText(listClassrooms.get(position));


                ImageButton del = v.findViewById(R.id.delete);
                del.setImageResource(isNightMode?R.drawable.delete_white:R.drawable.delete);
                // The delete listener is reset on every bind, so the position it captures matches
                // the row's current data after notifyDataSetChanged redraws the rows.
                del.setOnClickListener(view -> {
                    listClassrooms.remove(position);
                    classrromAdatper.notifyDataSetChanged();
                });

                return v;
            }
        };
        listViewClassrooms.setAdapter(classrromAdatper);
        classrromAdatper.notifyDataSetChanged();
    }
    /**
     * Wraps listKids directly. Each row shows the kid's name, an optional room picker and a delete
     * button.
     */
    private void buildKidsListView() {
        kidAdatper = new ArrayAdapter<JSONObject>(this, R.layout.listitem_sub_children, listKids) {
            public View getView(int position, View convertView, ViewGroup parent) {
                // assign the view we are converting to a local variable
                View v = convertView;

                LayoutInflater vi = (LayoutInflater) ChildcareTypeChoiceActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (v == null) {
                    v = vi.inflate(R.layout.listitem_sub_children, parent, false);
                }

                TextView name = v.findViewById(R.id.text);
                String childName;
                try {
                    JSONObject kid = listKids.get(position);
                    childName = kid.getString("name");
                    name.setText(childName);

                    Spinner rooms = v.findViewById(R.id.rooms);
                    // The room picker appears only for type 2 with at least two classrooms. With a
                    // single classroom, the kid already got that room when it was added.
                    if(listClassrooms.size()>1 && childcareType ==2) {
                        rooms.setVisibility(View.VISIBLE);
                        ArrayAdapter adapter = new ArrayAdapter<String>(ChildcareTypeChoiceActivity.this, R.layout.spinner_rooms, listClassrooms);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        rooms.setAdapter(adapter);

                        if(kid.has("room")) {
                            rooms.setSelection(adapter.getPosition(kid.getString("room")));
                        }

                        // The chosen room is written into the same JSONObject held in listKids, so
                        // doSend sends the latest choice without any copying.
                        rooms.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                                if(position>=0) {
                                    try {
                                        kid.put("room", listClassrooms.get(position));
                                    } catch (JSONException e) {
                                        BCUtils.log(Level.SEVERE, "Error on parsing json", e);
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                        // Hides the soft keyboard when the spinner is tapped. Returning false lets
                        // the spinner still open its drop-down.
                        rooms.setOnTouchListener((View v2, MotionEvent event) -> {
                            if(event.getAction() == MotionEvent.ACTION_UP){
                                InputMethodManager manager = (InputMethodManager) v2.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                manager.hideSoftInputFromWindow(v2.getWindowToken(), 0);
                            }
                            return false;
                        });
                    }
                    else rooms.setVisibility(View.GONE);
                } catch (JSONException e) {
                    BCUtils.log(Level.SEVERE,"Error on parsing json",e);
                }

                ImageButton del = v.findViewById(R.id.delete);
                del.setImageResource(isNightMode?R.drawable.delete_white:R.drawable.delete);
                del.setOnClickListener((v1) -> {
                    listKids.remove(position);
                    kidAdatper.notifyDataSetChanged();
                });

                return v;
            }
        };
        listViewKids.setAdapter(kidAdatper);
        kidAdatper.notifyDataSetChanged();
    }
    /**
     * Builds one request: tz and fromApp as plain parameters, the whole form as JSON in "p", and
     * create=1. Rooms and children are included only when non-empty, and phone with country only
     * for a valid phone.
     */
    private void doSend() throws Exception {

        String timezone = TimeZone.getDefault().getID();
        try {
            // The zone ID is URL-encoded, so "America/New_York" is sent as "America%2FNew_York".
            timezone = URLEncoder.encode(timezone, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Map<String,String> params = new HashMap();
        params.put("fromApp", "1");
        params.put("tz",timezone);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("childcareType", childcareType);
        jsonObject.put("name",childcareName);
        jsonObject.put("enrollment",enrollment);
        if(phone!=null && phone.isValid()) {
            jsonObject.put("phone",phone.international());
            jsonObject.put("country",phone.getCountry());
        }
        jsonObject.put("programType", schoolTypeName);        
        if(listClassrooms.size()>0) {
            JSONArray jsonArray = new JSONArray();
            for(String room : listClassrooms) {
                jsonArray.put(room);
            }
            jsonObject.put("rooms",jsonArray);
        }

        if(listKids.size()>0) {
            JSONArray jsonArray = new JSONArray();
            for(JSONObject kid : listKids) {
                jsonArray.put(kid);
            }
            jsonObject.put("children",jsonArray);
        }
        // Enrollment goes into the JSON as the raw field text, not as the parsed count.
        params.put("p", jsonObject.toString());


        params.put("create", "1");

        // Shows the pleaseWait message while the request runs and passes this activity as the
        // callback for the reply.
        BCConnect.asynchCommandRequest(this, R.string.pleaseWait, "ChildCareCreationWorkflow", this,  params);
    }

    /**
     * Shows the server's error message as-is. The form and its step stay unchanged, so the user
     * can retry.
     */
    @Override
    public void onError(String message, int status) {
        BCUtils.showError(this, message);
    }

    @Override
    public void redirectToLogin() {
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
    }

    /**
     * Continues only when LoginActivity.handleUserInfoResult returns true, and then picks the next
     * screen from the refreshed active user.
     */
    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        if (LoginActivity.handleUserInfoResult(this, this, response, () -> {
            BCSynchronizer.getSynchronizer().synchronizeNow();
            finish();
        })) {
            BCUser user = BCUser.getActiveUser();
            // A user with no kids and no entries in getCcl goes to kid settings.
            if(user.kids.size()==0 && (user.getCcl()==null || user.getCcl().size()==0)) {
                Intent intent = new Intent(this, KidSettingsActivity.class);
                startActivity(intent);
            }
            else if(HomeActivity.gMainActivity!=null){
                Intent intent = new Intent(this, ChildcareRegisterCompleteActivity.class);
                // The completion screen is told to offer kid registration only for single-carer
                // types that listed no kids here. It opens only while HomeActivity.gMainActivity
                // is set.
                intent.putExtra("showRegisterKid",childcareType ==1 && listKids.size()==0);
                startActivity(intent);
            }
            BCSynchronizer.getSynchronizer().synchronizeNow();
            finish();
        }
    }
}

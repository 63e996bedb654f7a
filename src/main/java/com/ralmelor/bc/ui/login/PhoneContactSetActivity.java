/*
 * Edits one name-and-phone contact, either in the active user's own contact list or in one kid's,
 * and saves it to the server. initKid reads the "kid" and "position" query parameters from the
 * launching intent's data URI, picks the matching contacts JSONArray and prefills both fields from
 * the entry at that position. The select button either opens a phone picker, whose result
 * onActivityResult copies into the fields, or shows or creates the typed number in the system
 * contacts. Save builds a command string and sends it asynchronously with this activity as the
 * callback, which stores the returned user and closes on success.
 */
package com.ralmelor.bc.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Intents;
import android.view.View;
import android.widget.EditText;

import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCUtils;

import java.net.URLEncoder;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneContactSetActivity extends BCActivity implements View.OnClickListener, BCConnectAsynchResult {

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult.
     */
    public static final int PICK_CONTACT = 1;

    /**
     * Null means the user's own contacts are edited; doSend then sends UserSetInfo instead of
     * KidSetInfo with the kid id.
     */
    BCKid kid;
    EditText nameField;
    EditText phoneField;
    /**
     * Name of the entry loaded by initKid, or null when no entry was loaded; doSend compares it
     * with the typed name to spot a rename.
     */
    String originalName;

    static final int SELECT_IMAGE = 10;

    int selection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.phonecontact_set);

        findViewById(R.id.ButtonSave).setOnClickListener(this);
        findViewById(R.id.SelectContact).setOnClickListener(this);
        nameField = (EditText) findViewById(R.id.Name);
        phoneField = (EditText) findViewById(R.id.Phone);

        // Must run after the fields are looked up, because initKid writes into them.
        initKid();

    }

    protected void initKid() {
        Intent intent = getIntent();
        Uri data = null;
        if (intent != null) data = intent.getData();
        String kidId = data == null ? null : data.getQueryParameter("kid");
        kid = kidId == null ? null : BCUser.getActiveUser().getKid(Long.parseLong(kidId));
        String positionString = data == null ? null : data.getQueryParameter("position");
        // Without a "kid" parameter the user's own list is used.
        JSONArray contacts = kid == null ? BCUser.getActiveUser().contacts : kid.contacts;
        if (positionString != null && positionString.length() > 0 && contacts != null) {
            try {
                int position = Integer.parseInt(positionString);
                JSONObject contact = null;
                // A position past the end leaves contact null, e.g. position 3 in a two-entry
                // list, so the fields stay empty and originalName stays null, and saving adds a
                // new entry.
                if (position < contacts.length()) {
                    contact = (JSONObject) contacts.get(position);
                }
                if (contact != null) {
                    originalName = contact.optString("name");
                    nameField.setText(originalName);
                    phoneField.setText(contact.optString("phone"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }

    public void doSend(final String name, final String phone) {
        StringBuilder commande = new StringBuilder();
        commande.append(kid == null ? "UserSetInfo" : "KidSetInfo&kid=" + kid.kidId);
        // Each value is URL-encoded because it is appended to the command string as a query value.
        commande.append("&cname=").append(URLEncoder.encode(name));
        commande.append("&cphone=").append(URLEncoder.encode(phone));

        // E.g. originalName "Ann" and typed "Anna" gives
        // "...&cname=Anna&cphone=...&removecontact=Ann"; an unchanged name appends nothing.
        if ((originalName != null) && (!originalName.equals(name))) { //need to remove original contact
            commande.append("&removecontact=").append(URLEncoder.encode(originalName));
        }

        BCConnect.asynchCommandRequest(this, R.string.savingPleaseWait, commande.toString(),
        		this, null);
    }

    @Override
    public void onClick(View v) {
        doAction(v.getId());
    }

    public boolean doAction(int id) {
        if (id == R.id.ButtonSave) {
            final String nameString = nameField.getText().toString();
            final String phoneString = phoneField.getText().toString();
            doSend(nameString, phoneString);
            return true;
        } else if (id == R.id.SelectContact) {
            // Only the phone is trimmed, so a phone of spaces counts as empty while the name must
            // be truly empty; either empty field opens the picker.
            if ((nameField.getText().length() == 0) || (phoneField.getText().toString().trim().length() == 0)) {
                try {
                    Intent contactIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    contactIntent.setType(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                    startActivityForResult(contactIntent, PICK_CONTACT);
                } catch (Exception e1) {
                    BCUtils.log(Level.SEVERE, "can't start activity", e1);
                }
            } else {
                try {
                    // Asks the contacts app to show the contact with this number, passing the
                    // typed name and phone as extras for creating one.
                    Intent intent = new Intent(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, Uri.parse(String.format("tel: %s", phoneField.getText())));
                    intent.putExtra(Intents.Insert.NAME, nameField.getText());
                    intent.putExtra(Intents.Insert.PHONE, phoneField.getText());
                    startActivity(intent);
                } catch (Exception e) {
                    BCUtils.log(Level.SEVERE, "can't start activity", e);
                    // If no activity can show or create the contact, falls back to the phone
                    // picker.
                    try {

                        Intent contactIntent = new Intent(Intent.ACTION_GET_CONTENT);

                        contactIntent.setType(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);

                        startActivityForResult(contactIntent, PICK_CONTACT);
                    } catch (Exception e1) {
                        BCUtils.log(Level.SEVERE, "can't start activity", e1);

                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // A cancelled pick leaves the fields as they were.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (reqCode) {
        case (PICK_CONTACT):
            Cursor c = null;
            Uri uri = data == null ? null : data.getData();
            try {
                if (uri != null) {
                    // The projection order fixes the column indices read below: 0 is the display
                    // name, 1 the number.
                    c = getContentResolver().query(uri, new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, null);
                    if (c != null && c.moveToFirst()) {
                        String number = c.getString(1);
                        String name = c.getString(0);
                        nameField.setText(name == null ? "" : name);
                        phoneField.setText(number == null ? "" : number);
                    }
                }
            } catch (Exception ex) {
                BCUtils.log(Level.SEVERE, "Error", ex);
            } finally {
                // Runs in finally so the cursor is closed even when the query or reads throw.
                if (c != null)
                    c.close();
            }
            break;
        }

    }

    @Override
    public void redirectToLogin() {
		startActivity(new Intent(this, LoginActivity.class));
	}

	@Override
	public void onError(String errorMessage, int errorCode) {
		BCUtils.showError(this, errorMessage);
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException {
		// The response replaces the stored active user, so its contact lists reflect the save
		// before the screen closes.
		BCUser.setAndSaveActiveUser(response);
		finish();		
	}
}

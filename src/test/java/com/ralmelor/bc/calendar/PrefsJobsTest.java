package com.ralmelor.bc.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.newdesign.wheel.WheelView;
import com.ralmelor.bc.ui.settings.CustomizeDropOff;
import com.ralmelor.bc.ui.settings.SummaryEmail;
import com.ralmelor.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The preferences jobs: the daily summary e-mail and the customisation of labels. */
@RunWith(RobolectricTestRunner.class)
public class PrefsJobsTest {

	private CalendarDriver app;

	@Before
	public void setUp() throws Exception {
		app = new CalendarDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void dailySummaryEmailAtAnHourToTheCaregiverReachesTheServer() throws Exception {
		Store.User ann = app.signIn("Emma", "monthly");
		SummaryEmail screen = Robolectric.buildActivity(SummaryEmail.class).setup().get();
		((CheckBox) screen.findViewById(R.id.summaryEmailEnableCheckbox)).setChecked(true);
		screen.findViewById(R.id.eachDayLayout).performClick();
		((WheelView) screen.findViewById(R.id.wheelAtTime)).setCurrentItem(8);
		screen.findViewById(R.id.emailToCaregiverLayout).performClick();
		screen.findViewById(R.id.save_button).performClick();

		assertTrue(CalendarDriver.waitFor(screen::isFinishing));
		JsonObject em = ann.info.getAsJsonObject("em");
		assertEquals(2, em.get("type").getAsInt());
		assertEquals(18, em.get("at").getAsInt());
		assertEquals(1, em.get("who").getAsInt());
		assertEquals(18, BCUser.getActiveUser().getSendSummaryTime());
		assertEquals(1, BCUser.getActiveUser().getSendSummaryWho());
	}

	@Test
	public void dropOffNameAndTextsEditedAreKeptAndBlankFieldsKeepTheirText() throws Exception {
		app.signIn("Emma", null);
		CustomizeDropOff screen = Robolectric.buildActivity(CustomizeDropOff.class).setup().get();
		String pickUpMessage = ((EditText) screen.findViewById(R.id.pickUpMessageEdit)).getText().toString();
		((EditText) screen.findViewById(R.id.categorieLabelEdit)).setText("Arrivals");
		((EditText) screen.findViewById(R.id.dropOffLabelEdit)).setText("Hello");
		((EditText) screen.findViewById(R.id.pickUpMessageEdit)).setText(" ");
		screen.findViewById(R.id.save_button).performClick();

		assertTrue(screen.isFinishing());
		assertEquals("Arrivals", BCStatus.getCategoryLabel(100));
		String[] texts = CategoryLabels.getLabelsText(100, app.context, false);
		assertEquals("Hello", texts[0]);
		assertEquals(pickUpMessage, texts[3]);
	}
}

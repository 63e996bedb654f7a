/*
 * Robolectric tests that drive the home-screen widget flow against a stub server. Before each test
 * a parent with one kid is signed in. A 1x2 widget is then placed through the shadow widget
 * manager and saved through its configure screen. The tests check the stored widget settings, the
 * drawn widget views, the activities a button tap starts and the kid list adapter. setUp must call
 * signIn before it takes the widget shadow, and stop shuts the server and clears the server URL
 * property, so each test starts on a new server.
 */
package com.ralmelor.bc.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.slide.KidItem;
import com.ralmelor.stubserver.Store;
import com.ralmelor.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

/** The home-screen widget jobs: place and configure a widget for a kid, tap its buttons, refresh. */
@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest {

	private final Application app = ApplicationProvider.getApplicationContext();
	private StubServer server;
	/**
	 * Shadow of the widget manager: createWidget hands out widget ids and getViewFor returns the
	 * views drawn for an id.
	 */
	private ShadowAppWidgetManager widgets;

	@Before
	public void setUp() throws Exception {
		// With a single kid the configure screen has nothing to choose, so placeAndConfigure can
		// save at once.
		server = signIn(app, "Lily");
		widgets = shadowOf(AppWidgetManager.getInstance(app));
	}

	@After
	public void stop() {
		server.stop();
		System.clearProperty("bc.serverUrl");
	}

	/** A parent with these kids on a new stub server, signed in as the app does at start; the started screens are dropped. */
	public static StubServer signIn(Application app, String... kids) throws Exception {
		// These statics cache preferences, the active user and the main screen, so a value left by
		// an earlier test would point at that test's stopped server.
		ReflectionHelpers.setStaticField(BCPreferences.class, "_sharedPreferences", null);
		ReflectionHelpers.setStaticField(BCUser.class, "s_activeUser", null);
		ReflectionHelpers.setStaticField(HomeActivity.class, "gMainActivity", null);
		// Port 0 takes any free port, which is why the URL comes from baseUrl rather than a fixed
		// value.
		StubServer server = StubServer.start(0);
		System.setProperty("bc.serverUrl", server.baseUrl());
		Store.User ann = server.addUser("ann@example.com", "secret1", "Ann");
		for (String kid : kids)
			server.addKid(ann, kid);
		// Creates the static preferences from the context, so the setters below have storage to
		// write to.
		BCPreferences.getSharedPreferences(app);
		BCPreferences.setBooleanSettings("FirstTime", false);
		BCPreferences.setUserName("ann@example.com", "secret1");
		BCPreferences.setUuid(ann.key);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(app, HomeActivity.class.getName());
		Robolectric.buildActivity(HomeActivity.class, launcher).setup();
		// Sign-in finishes asynchronously: up to 3000 rounds of idling the looper with a 10 ms
		// sleep, about 30 s, before the assert.
		for (int i = 0; i < 3000 && BCUser.getActiveUser() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertNotNull(BCUser.getActiveUser());
		// Drains the started activities so that later getNextStartedActivity calls see only what
		// the test itself starts.
		while (shadowOf(app).getNextStartedActivity() != null) { }
		return server;
	}

	/** Places a 1x2 widget and saves its configure screen (the only kid is picked at once). */
	private int placeAndConfigure() {
		int id = widgets.createWidget(WidgetProvider1x2.class, R.layout.bc_widget_layout_1x2);
		Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.setClass(app, WidgetConfigure1x2.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		Activity screen = Robolectric.buildActivity(WidgetConfigure1x2.class, configure).setup().get();
		// Step 2 already visible shows the single kid was picked without a tap.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.widgetconfigure_step2).getVisibility());
		screen.findViewById(R.id.save_button).performClick();
		// The widget host keeps a widget only when its configure screen finishes with RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
		return id;
	}

	private TextView childName(int id) {
		return widgets.getViewFor(id).findViewById(R.id.widgetChildName);
	}

	@Test
	public void configuringAWidgetStoresItsKidAndDrawsIt() {
		int id = placeAndConfigure();
		// Settings are stored as JSON under "BCWIDGET_" plus the id, for example "BCWIDGET_3" for
		// widget 3.
		WidgetBean bean = WidgetBean.fromJson(BCPreferences.getSharedPreferences().getString("BCWIDGET_" + id, null));
		assertEquals(BCUser.getActiveUser().kids.get(0).kidId, bean.getKidId());
		assertEquals(TypeWidget.TYPE_1X2, bean.getType());
		assertTrue(bean.getButton1() != 0 && bean.getButton2() != 0);
		assertEquals("Lily", childName(id).getText().toString());
	}

	@Test
	public void theKidListShowsTheListItIsGivenAfterwards() {
		KidItem lily = new KidItem(BCUser.getActiveUser().kids.get(0));
		// The adapter starts with two items and is then given a one-item list. Child count 1 after
		// layout shows that it draws the new list.
		WidgetListKidAdapter adapter = new WidgetListKidAdapter(app, new ArrayList<>(List.of(new KidItem("Sunny Days"), lily)));
		ListView list = new ListView(app);
		list.setAdapter(adapter);
		adapter.setListKidItem(new ArrayList<>(List.of(lily)));
		adapter.notifyDataSetChanged();

		// A ListView creates its child views only on measure and layout, so the 360x640 pass is
		// needed before getChildCount.
		list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 360, 640);

		assertEquals(1, list.getChildCount());
		assertEquals("Lily", ((TextView) list.getChildAt(0).findViewById(R.id.kidListItemTitle)).getText().toString());
	}

	@Test
	public void aWidgetButtonOpensThePostScreenOfItsCategory() throws Exception {
		int id = placeAndConfigure();
		// Configuring may itself start activities, so they are drained before the tap.
		while (shadowOf(app).getNextStartedActivity() != null) { }
		widgets.getViewFor(id).findViewById(R.id.widgetAction1).performClick();
		Intent tap = shadowOf(app).getNextStartedActivity();
		assertEquals(WidgetActivity.class.getName(), tap.getComponent().getClassName());
		// The action carries the button and the widget id, for example "button1-3", so taps on
		// different widgets or buttons stay distinct.
		assertEquals("button1-" + id, tap.getAction());

		// Replays the tap intent so WidgetActivity picks the post screen.
		Robolectric.buildActivity(WidgetActivity.class, tap).setup();
		Intent post = shadowOf(app).getNextStartedActivity();
		String screen = post.getComponent().getClassName();
		assertTrue(screen, screen.startsWith("com.ralmelor.bc.ui.post.Post"));

		// A widget whose settings are gone shows the error pop-up instead.
		BCPreferences.getSharedPreferences().edit().remove("BCWIDGET_" + id).commit();
		// The same tap intent, now with the widget's settings removed.
		Robolectric.buildActivity(WidgetActivity.class, tap).setup();
		assertEquals(PopUpActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals("Internal Error (2)", PopUpActivity.popupText);
	}

	@Test
	public void widgetInitRedrawsEveryWidgetFromItsSettings() {
		int id = placeAndConfigure();
		// Only the in-memory kid is renamed, so the widget keeps the old name until it is redrawn.
		BCUser.getActiveUser().kids.get(0).name = "Lily Rose";
		assertEquals("Lily", childName(id).getText().toString());
		WidgetUtils.initWidgets();
		// Idles the main looper so any redraw posted by initWidgets runs before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Lily Rose", childName(id).getText().toString());
		assertTrue(BCAbstractWidgetProvider.hasWidget(app));
	}
}

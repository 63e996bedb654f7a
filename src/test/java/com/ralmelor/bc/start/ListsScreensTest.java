/*
 * Robolectric tests that seed a stub server with Pat's account and her child Emma, sign Pat in so
 * the app's synchronizer pulls the entries, then open each screen from an intent and check what it
 * shows, starts or sends back to the server. setUp clears static state left by earlier tests (the
 * synchronizer singleton, FileProvider's folder cache, HomeActivity's classroom ids) so that every
 * test starts from the same point. Entries must be added before signIn, because the first sync is
 * what brings them onto the device. Helpers open an activity and let its posted work run, catch
 * the next activity the app starts, and read files back through FileProvider URIs. Many checks
 * read private fields by reflection, so renaming those fields breaks these tests.
 */
package com.ralmelor.bc.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCCalendarEvent;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BrowsePhotosActivity;
import com.ralmelor.bc.ui.DashboardActivity;
import com.ralmelor.bc.ui.DocumentsActivity;
import com.ralmelor.bc.ui.GraphActivity;
import com.ralmelor.bc.ui.GrowthChartActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.LearningFrameworkActivity;
import com.ralmelor.bc.ui.ListActivity;
import com.ralmelor.bc.ui.PhotoSlideShowLayout;
import com.ralmelor.bc.ui.StatusListDayAdapter;
import com.ralmelor.bc.ui.portfolio.PortfolioActivity;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.stubserver.AdminSettingsApi;
import com.ralmelor.stubserver.ListsApi;
import com.ralmelor.stubserver.PostsApi;
import com.ralmelor.stubserver.Store;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

/**
 * Photos, documents, portfolio, e-mail export, learning framework, graphs and dashboard:
 * each screen opened by its intent, reading what the stub server holds for Pat (a subscriber) and
 * her child Emma, and showing it or sending back to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsScreensTest {

	/**
	 * Holds the stub server and the app's account for one test; tearDown stops it.
	 */
	private AppDriver app;
	private PostsApi posts;
	private Store.User pat;
	/**
	 * Emma's server record: its "Id" goes into every entry add builds, and setUp gives it a
	 * birthday 200 days back.
	 */
	private JsonObject emma;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		// With the singleton cleared, getSynchronizer builds a new synchronizer for this test
		// instead of one left from a previous test's server.
		ReflectionHelpers.setStaticField(BCSynchronizer.class, "s_synchronizer", null);
		// FileProvider keeps the first test's folders for its authority: forget them.
		((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
		// These static ids outlive each test, so they are set back to 0 to give every test the
		// same classroom selection.
		ReflectionHelpers.setStaticField(HomeActivity.class, "classroomSelectedId", 0L);
		ReflectionHelpers.setStaticField(HomeActivity.class, "classroomSelectedCCid", 0L);
		posts = PostsApi.of(app.server);
		pat = app.server.addUser("pat@example.com", "pat-pw", "Pat");
		// Gives Pat the subscription property that makes her the subscriber the class comment
		// describes.
		pat.info.addProperty("sub", "F2");
		emma = app.server.addKid(pat, "Emma");
		// 200 days before today, written as M/d/yyyy; the growth chart test relies on it: a weight
		// entered 10 days ago sits at age 200 - 10 = 190 days.
		emma.addProperty("BDay", new SimpleDateFormat("M/d/yyyy").format(daysAgo(200).getTime()));
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/**
	 * Now minus the given number of days, keeping the time of day; daysAgo(0) is now.
	 */
	private static Calendar daysAgo(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -days);
		return c;
	}

	/** Puts a server entry of Emma's, as another device would; returns the stored copy. */
	private JsonObject add(int cat, int daysAgo, int time, String text, String extra) throws Exception {
		// Built through BCStatus so the JSON keys are the ones the app itself writes and reads
		// back.
		BCStatus s = new BCStatus(emma.get("Id").getAsLong());
		s.category = cat;
		s.startDate = BCDateUtils.getDayTimeStampFromCalendar(daysAgo(daysAgo));
		// Times are written as hhmm: 900 is 09:00 and 1300 is 13:00.
		s.startTime = time;
		s.text = text;
		s.postedById = pat.id;
		// Going through the JSON string turns the app's own JSON object into a Gson one the stub
		// server takes.
		JsonObject j = JsonParser.parseString(s.getJSONObject().toString()).getAsJsonObject();
		// Each key of extra is added to the entry, replacing a key the entry already has; for
		// example "{\"By\":987654}" replaces the poster id set just above.
		if (extra != null)
			JsonParser.parseString(extra).getAsJsonObject().entrySet().forEach(e -> j.add(e.getKey(), e.getValue()));
		// Returns the stored copy, so tests read its "Id" and may edit it to change what the
		// server sends.
		return posts.add(j);
	}

	/** Pat signs in on this device and the first sync brings the entries. */
	private void signIn() throws Exception {
		app.useAccount(pat, "pat-pw");
		BCSynchronizer.getSynchronizer().synchronizeNow();
		// Fails the test if waitFor returns false before the sync ends.
		assertTrue(AppDriver.waitFor(() -> !BCSynchronizer.getSynchronizer().isSynchronizing()));
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup takes the activity through creation and resume; AppDriver.idle then runs the work
		// it posted, before any check reads the screen.
		T a = Robolectric.buildActivity(type, intent).setup().get();
		AppDriver.idle();
		return a;
	}

	private static Intent intent(Class<?> type) {
		return new Intent(ApplicationProvider.getApplicationContext(), type);
	}

	/** Waits for the next activity the app asks for and returns its intent. */
	private static Intent nextStarted() throws Exception {
		Application context = ApplicationProvider.getApplicationContext();
		// Peeking waits without consuming; getNextStartedActivity then takes the intent off, so
		// the next call waits for a later start.
		assertTrue(AppDriver.waitFor(() -> shadowOf(context).peekNextStartedActivity() != null));
		return shadowOf(context).getNextStartedActivity();
	}

	/** The list of all entries e-mailed as CSV (the dialog's third format): the e-mail inside the chooser the app starts. */
	private static Intent csvEmailOfTheList() throws Exception {
		// A filter of -1 gives the list of all entries that the method comment names.
		ListActivity list = open(ListActivity.class, intent(ListActivity.class).putExtra("filter", -1));
		shadowOf(list).clickMenuItem(R.id.menuEmail);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((Spinner) dialog.findViewById(R.id.emailSpinner)).setSelection(2);
		dialog.findViewById(R.id.OkButton).performClick();

		// The app starts a chooser; the e-mail intent travels inside it as EXTRA_INTENT.
		return nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/** The file behind a FileProvider URI (content://authority/root/path) of provider_paths.xml. */
	private static String read(Uri uri) throws Exception {
		Context c = ApplicationProvider.getApplicationContext();
		List<String> path = uri.getPathSegments();
		File root = Map.of("external_files", c.getExternalFilesDir(null), "cache", c.getCacheDir(),
				"external_cache", c.getExternalCacheDir(), "files", c.getFilesDir()).get(path.get(0));
		// ISO-8859-1 maps each byte to one char, so a PDF's binary bytes survive for startsWith
		// and indexOf checks.
		return new String(Files.readAllBytes(new File(root, String.join("/", path.subList(1, path.size()))).toPath()), StandardCharsets.ISO_8859_1);
	}

	/**
	 * Copies the series' Y values in item order.
	 */
	private static double[] ys(XYSeries s) {
		double[] out = new double[s.getItemCount()];
		for (int i = 0; i < out.length; i++)
			out[i] = s.getY(i);
		return out;
	}

	@Test
	public void slideshowsPageThroughThePhotosOfTheEntries() throws Exception {
		// Two photos yesterday plus one today: the slideshow counts 3 in all.
		add(1000, 1, 900, "At the park", "{\"photos\":[{\"i\":0},{\"i\":1}]}");
		long painting = add(1000, 0, 1000, "Painting", "{\"photos\":[{\"i\":0}]}").get("Id").getAsLong();
		signIn();
		BCStatus status = null;
		// The local copy of the painting entry is found by its server id, since the slideshow is
		// opened on that entry.
		for (BCStatus s : BCKid.getActiveKid().getLocalInfo().getListForCategory(1000, true))
			if (s.statusId == painting)
				status = s;

		// Both slideshow activities get the same checks.
		for (Class<? extends Activity> type : List.of(PhotoSlideShowLayout.class, com.ralmelor.bc.ui.photoslideshow.PhotoSlideShowLayout.class)) {
			Activity show = open(type, intent(type).putExtra("Status", status).putExtra("index", 0));
			TextView index = show.findViewById(R.id.photoIndexText), caption = show.findViewById(R.id.photoText);
			// The first index is read from the screen, not assumed; after moving one page the
			// assertion expects wrap-around: from 1 to 2, from 3 to 1.
			int first = Integer.parseInt(index.getText().toString().split(" / ")[0]);
			assertTrue(index.getText().toString(), index.getText().toString().endsWith(" / 3"));
			assertEquals("Painting", caption.getText().toString());

			ViewPager pager = show.findViewById(R.id.photoSlideShow);
			pager.setCurrentItem(pager.getCurrentItem() + 1);
			AppDriver.idle();
			assertEquals(first % 3 + 1 + " / 3", index.getText().toString());
			// The next photo belongs to the other entry, so the caption switches with it.
			assertEquals("At the park", caption.getText().toString());
		}
	}

	@Test
	public void deletingTheSlideOfAListedEntryDropsItsPhotos() throws Exception {
		add(1000, 1, 900, "At the park", "{\"photos\":[{\"i\":0},{\"i\":1}]}");
		long painting = add(1000, 0, 1000, "Painting", "{\"photos\":[{\"i\":0}]}").get("Id").getAsLong();
		signIn();
		List<BCStatus> entries = new ArrayList<>(BCKid.getActiveKid().getLocalInfo().getListForCategory(1000, true));
		BCStatus status = null;
		for (BCStatus s : entries)
			if (s.statusId == painting)
				status = s;

		// The day list opens the slideshow with the entries it shows ("listStatus").
		for (Class<? extends Activity> type : List.of(PhotoSlideShowLayout.class, com.ralmelor.bc.ui.photoslideshow.PhotoSlideShowLayout.class)) {
			// The entries passed as "listStatus" are the ones the slideshow pages through and
			// updates after a delete.
			Activity show = open(type, intent(type).putExtra("Status", status).putExtra("index", 0).putExtra("listStatus", new ArrayList<>(entries)));
			TextView index = show.findViewById(R.id.photoIndexText), caption = show.findViewById(R.id.photoText);
			assertEquals("Painting", caption.getText().toString());
			if (show instanceof PhotoSlideShowLayout)
				((PhotoSlideShowLayout) show).doDelete();
			else
				((com.ralmelor.bc.ui.photoslideshow.PhotoSlideShowLayout) show).doDelete();
			((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
			AppDriver.idle();

			// The painting had one photo: 3 - 1 = 2 remain, both from the park entry, which is now
			// shown.
			assertTrue(index.getText().toString(), index.getText().toString().endsWith(" / 2"));
			assertEquals("At the park", caption.getText().toString());
		}
	}

	@Test
	public void browsePhotosGroupsTheChildsPhotosAndOpensOne() throws Exception {
		add(1000, 0, 900, "At the park", "{\"photos\":[{\"i\":0},{\"i\":1}]}");
		// 40 days ago is always in an earlier calendar month, because no month is longer than 31
		// days, so the two entries fall into two month groups.
		add(1000, 40, 900, "Painting", "{\"photos\":[{\"i\":0}]}");
		signIn();
		BrowsePhotosActivity browse = open(BrowsePhotosActivity.class, intent(BrowsePhotosActivity.class));

		assertEquals(View.GONE, browse.findViewById(R.id.noEntrieText).getVisibility());
		Map<String, List<?>> byMonth = ReflectionHelpers.getField(browse, "statusListByMonth");
		List<Integer> sizes = new ArrayList<>();
		byMonth.values().forEach(l -> sizes.add(l.size()));
		// Sizes 2 and 1 match the photo counts of the two entries; the list is expected in the
		// order today's month first.
		assertEquals(List.of(2, 1), sizes);

		ListView list = browse.findViewById(R.id.ListView);
		int row = 0;
		// Rows before the first entry are not BCStatus items, so they are skipped until the first
		// BCStatus row.
		while (!(list.getAdapter().getItem(row) instanceof BCStatus))
			row++;
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		Intent slideshow = nextStarted();
		// Browsing starts the slideshow class from the ui package, with the clicked entry as
		// "Status".
		assertEquals(PhotoSlideShowLayout.class.getName(), slideshow.getComponent().getClassName());
		assertEquals("At the park", ((BCStatus) slideshow.getSerializableExtra("Status")).text);
	}

	@Test
	public void eventShownInARowThatHeldAPhotoEntryHidesThePhotos() throws Exception {
		add(1000, 0, 900, "At the park", "{\"photos\":[{\"i\":0},{\"i\":1}]}");
		signIn();
		BrowsePhotosActivity browse = open(BrowsePhotosActivity.class, intent(BrowsePhotosActivity.class));
		BCCalendarEvent picnic = new BCCalendarEvent();
		picnic.setType(BCCalendarEvent.EVENT_TYPE_EVENT);
		picnic.setTitle("Picnic");
		StatusListDayAdapter adapter = new StatusListDayAdapter(browse);
		// The adapter's rows are set directly: row 0 is the photo entry, row 1 a calendar event.
		ReflectionHelpers.setField(adapter, "entries", new ArrayList<>(List.of(BCKid.getActiveKid().getLocalInfo().getListForCategory(1000, true).get(0), picnic)));
		ListView list = browse.findViewById(R.id.ListView);
		View row = adapter.getView(0, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.photoLayout).getVisibility());

		// Row 0's view is passed back as the view to reuse; drawing the event into it must hide
		// the photos it showed.
		adapter.getView(1, row, list);
		assertEquals(View.GONE, row.findViewById(R.id.photoLayout).getVisibility());
	}

	@Test
	public void documentsListsTheServersDocumentsAndDownloadsOne() throws Exception {
		ListsApi.of(app.server).addDocument(pat, "Menu of the week", "docs/menu.pdf", "application/pdf", "%PDF-1.4 menu".getBytes());
		ListsApi.of(app.server).addDocument(pat, "House rules", "docs/rules.txt", "text/plain", "Be kind".getBytes());
		signIn();
		DocumentsActivity docs = open(DocumentsActivity.class, intent(DocumentsActivity.class));
		// The list fills asynchronously, so the test waits for one title and then checks that the
		// other is there too.
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(docs).contains("House rules")));
		assertTrue(AppDriver.texts(docs).toString(), AppDriver.texts(docs).contains("Menu of the week"));

		ListView list = docs.findViewById(R.id.ListView);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		// The file the viewer is given holds exactly the bytes uploaded to the server.
		assertEquals("%PDF-1.4 menu", read(view.getData()));
	}

	@Test
	public void portfolioListsItsEntriesAndExportsThemAsPdf() throws Exception {
		// Three entries carry the portfolio flag; the nap does not, and the peas are 60 days old.
		add(1000, 2, 900, "First steps", "{\"portfolio\":true,\"photos\":[{\"i\":0}]}");
		add(200, 1, 900, "Tried carrots", "{\"portfolio\":true}");
		add(500, 1, 1300, "Nap", null);
		add(200, 60, 900, "Tried peas", "{\"portfolio\":true}");
		signIn();
		PortfolioActivity portfolio = open(PortfolioActivity.class, intent(PortfolioActivity.class));
		// The count label must equal the Portfolio_Count string formatted with 2 and 1.
		assertEquals(portfolio.getString(R.string.Portfolio_Count, 2, 1), ((TextView) portfolio.findViewById(R.id.labelEntryCount)).getText().toString());

		portfolio.findViewById(R.id.shareButton).performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.downloadAsPDF));
		Intent view = nextStarted();
		assertEquals("application/pdf", view.getType());
		String pdf = read(view.getData());
		assertTrue(pdf, pdf.startsWith("%PDF-1.4") && pdf.endsWith("%%EOF\n"));
		// Carrots (1 day ago) come before First steps (2 days ago) in the PDF: the newer entry
		// comes first.
		assertTrue(pdf, pdf.indexOf("Tried carrots") > 0 && pdf.indexOf("Tried carrots") < pdf.indexOf("First steps"));
		// The unflagged nap and the 60-day-old peas are both left out of the export.
		assertFalse(pdf, pdf.contains("Nap") || pdf.contains("Tried peas"));

		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.saveAsPDF));
		// Saving posts one entry of category 2800 for Emma, and the file the server keeps under
		// that entry's id holds the PDF text.
		assertTrue(AppDriver.waitFor(() -> posts.of(emma.get("Id").getAsLong(), 2800).size() == 1));
		long docId = posts.of(emma.get("Id").getAsLong(), 2800).get(0).get("Id").getAsLong();
		assertTrue(new String(ListsApi.of(app.server).files.get(docId), StandardCharsets.ISO_8859_1).contains("First steps"));
	}

	@Test
	public void emailExportAttachesTheCsvOfTheDaysEntries() throws Exception {
		add(400, 0, 900, "Big one", null);
		add(200, 0, 1200, "Carrots", null);
		add(500, 40, 1300, "Old nap", null);
		signIn();
		Intent email = csvEmailOfTheList();
		assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).contains("Emma"));
		// CSV rows are separated by CRLF.
		String[] csv = read(email.getParcelableExtra(Intent.EXTRA_STREAM)).split("\r\n");
		// A header and two rows: the 40-day-old nap is not among the day's entries.
		assertEquals(3, csv.length);
		assertTrue(csv[0], csv[0].startsWith("Start,End,Duration"));
		// The last column is the poster's name in quotes, here Pat.
		assertTrue(csv[1], csv[1].contains("\"Big one\"") && csv[1].endsWith(",\"Pat\""));
		assertTrue(csv[2], csv[2].contains("\"Carrots\""));
	}

	@Test
	public void emailExportAttachesTheCsvOfAnEntryWhosePosterIsUnknown() throws Exception {
		add(400, 0, 900, "Big one", "{\"By\":987654}");   // posted by an account the server does not name
		signIn();
		Intent email = csvEmailOfTheList();
		String[] csv = read(email.getParcelableExtra(Intent.EXTRA_STREAM)).split("\r\n");
		assertEquals(2, csv.length);
		// With no known poster the last column is an empty quoted field rather than a missing one.
		assertTrue(csv[1], csv[1].contains("\"Big one\"") && csv[1].endsWith(",\"\""));
	}

	@Test
	public void learningFrameworkChoiceReachesTheServer() throws Exception {
		signIn();
		LearningFrameworkActivity choice = open(LearningFrameworkActivity.class, intent(LearningFrameworkActivity.class));
		assertTrue(AppDriver.waitFor(() -> AppDriver.texts(choice).contains("State standards")));
		assertTrue(AppDriver.texts(choice).contains("Early learning goals"));

		ListView list = choice.findViewById(R.id.ListView);
		// The third row is chosen and ButtonExtra confirms it; both the server's account info and
		// the local active user must then hold "gen-2".
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		choice.findViewById(R.id.ButtonExtra).performClick();
		assertTrue(AppDriver.waitFor(choice::isFinishing));
		assertEquals("gen-2", pat.info.get("LearningFwk").getAsString());
		assertEquals("gen-2", BCUser.getActiveUser().learningFwk);
	}

	@Test
	public void graphBarsCountTheDiapersOfEachDay() throws Exception {
		add(400, 0, 900, "Wet", null);
		add(400, 0, 1400, "BM", null);
		add(400, 1, 900, "Wet", null);
		signIn();
		GraphActivity graph = open(GraphActivity.class, intent(GraphActivity.class));
		// The dataset fills asynchronously, so the test waits until today's bar is above zero.
		assertTrue(AppDriver.waitFor(() -> ys(((XYMultipleSeriesDataset) ReflectionHelpers.getField(graph, "mDataset")).getSeries()[0])[0] > 0));

		double[] bars = ys(((XYMultipleSeriesDataset) ReflectionHelpers.getField(graph, "mDataset")).getSeries()[0]);
		// Bars run from today back: 2 diapers today, 1 yesterday, 0 the day before.
		assertArrayEquals(new double[] {2, 1, 0}, new double[] {bars[0], bars[1], bars[2]}, 0);
		assertTrue(AppDriver.texts(graph).contains(BCStatus.getCategoryLabel(400)));
	}

	/** The graph remembers sleep, but Emma has no entries yet: it settles on a category it shows instead of reloading without end. */
	@Test
	public void graphOfAChildWithNoEntriesSettlesOnAShownCategory() throws Exception {
		signIn();
		// The saved category is one Emma has no entries for, since she has none at all.
		BCPreferences.setLongSettings("PrefsLastGraphCategorySelected", 500);
		GraphActivity graph = open(GraphActivity.class, intent(GraphActivity.class));

		Map<Integer, ?> buttons = ReflectionHelpers.getField(graph, "listeButton");
		try {
			// The selected button must become a key of listButton, meaning a category the screen
			// shows.
			assertTrue(AppDriver.waitFor(() -> buttons.containsKey(ReflectionHelpers.<Integer>getStaticField(GraphActivity.class, "selected_button"))));
		} finally {
			// The category shown is static (it outlives the screen): the graph tests after this one open with none.
			ReflectionHelpers.setStaticField(GraphActivity.class, "selected_button", -1);
		}
	}

	/** The graph shared by e-mail: its chart, with a height, is attached as a picture. */
	@Test
	public void graphSharedByEmailAttachesAPictureOfTheChart() throws Exception {
		add(400, 0, 900, "Wet", null);
		signIn();
		GraphActivity graph = open(GraphActivity.class, intent(GraphActivity.class));
		assertTrue(AppDriver.waitFor(() -> ys(((XYMultipleSeriesDataset) ReflectionHelpers.getField(graph, "mDataset")).getSeries()[0])[0] > 0));
		// The chart must have been laid out with a height before the picture is taken from it.
		assertTrue(graph.findViewById(R.id.chartLayout).getHeight() > 0);

		graph.findViewById(R.id.ButtonAction).performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.shareEmail));
		// The share menu starts a chooser whose EXTRA_INTENT is the ACTION_SEND e-mail.
		Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertFalse(read(send.getParcelableExtra(Intent.EXTRA_STREAM)).isEmpty());
	}

	/** The newer graph screen (rooms footer): diapers picked in its category sheet give one card per chart type. */
	@Test
	public void categoryGraphCardsCountTheDiapersOfEachDay() throws Exception {
		add(400, 0, 900, "Wet", null);
		add(400, 0, 1400, "BM", null);
		add(400, 1, 900, "Wet", null);
		signIn();
		com.ralmelor.bc.ui.graph.GraphActivity graph = open(com.ralmelor.bc.ui.graph.GraphActivity.class,
				intent(com.ralmelor.bc.ui.graph.GraphActivity.class));
		graph.findViewById(R.id.categoryButton).performClick();
		android.widget.GridView categories = ShadowDialog.getLatestDialog().findViewById(R.id.gridViewCategories);
		// The grid's positions follow listCategoriesEnable, so the index of 400 there is the cell
		// to click.
		int diapers = ((List<?>) ReflectionHelpers.getField(graph, "listCategoriesEnable")).indexOf(400);
		categories.performItemClick(null, diapers, diapers);
		android.widget.LinearLayout cards = graph.findViewById(R.id.graphLayout);
		// Four cards must appear and the total card must read category 400, showing the cards were
		// rebuilt for diapers.
		assertTrue(AppDriver.waitFor(() -> cards.getChildCount() == 4
				&& (int) ReflectionHelpers.getField(cards.findViewById(R.string.graphTotal), "selectedCategory") == 400));

		double[] bars = ys(((XYMultipleSeriesDataset) ReflectionHelpers.getField(cards.findViewById(R.string.graphTotal), "mDataset")).getSeries()[0]);
		assertArrayEquals(new double[] {2, 1, 0}, new double[] {bars[0], bars[1], bars[2]}, 0);
	}

	/** Newer graph: today's bath, night and day sleep, activities and moods, by legend label. */
	@Test
	public void categoryGraphCardsSplitSleepAndGroupActivitiesAndMoods() throws Exception {
		add(3500, 0, 800, "Bath", null);
		add(500, 0, 100, "Emma slept in her bed", "{\"d\":300}"); // 01:00-06:00: night
		add(500, 0, 1300, "Emma slept in her crib", "{\"d\":90}"); // 13:00-14:30: day
		add(700, 0, 1000, "Emma played", "{\"d\":45}");
		add(700, 0, 1100, "Emma painted", "{\"d\":30}");
		add(600, 0, 900, "Emma is happy", null);
		add(600, 0, 1200, "Emma is happy", null);
		add(600, 0, 1500, "Emma is sad", null);
		signIn();
		// Bath is off on a parent's home by default: Pat turns it on, as her home customisation does.
		com.ralmelor.bc.ui.settings.CustomizeHome.changeHomeCategoriesForKid(BCKid.getActiveKid(), new ArrayList<>(List.of(3500, 500, 600, 700)));
		// The graph is opened after the home categories change, so the category sheet offers bath.
		com.ralmelor.bc.ui.graph.GraphActivity graph = open(com.ralmelor.bc.ui.graph.GraphActivity.class,
				intent(com.ralmelor.bc.ui.graph.GraphActivity.class));

		// The count card for bath shows one bath today.
		assertEquals(1, ys(((XYMultipleSeriesDataset) ReflectionHelpers.getField(pick(graph, 3500, R.string.graphCount), "mDataset")).getSeries()[0])[0], 0);
		// Sleep is split into night and day series: one of each today.
		assertEquals(Map.of("Night", 1.0, "Day", 1.0), today(pick(graph, 500, R.string.graphCount)));
		assertEquals(Map.of("Night", 300.0, "Day", 90.0), today(pick(graph, 500, R.string.graphTotal)));
		// The ByType card keys sleep by entry text, with the minutes of each entry.
		assertEquals(Map.of("Emma slept in her bed", 300.0, "Emma slept in her crib", 90.0), today(pick(graph, 500, R.string.ByType)));
		assertEquals(Map.of("Emma played", 1.0, "Emma painted", 1.0), today(pick(graph, 700, R.string.graphCount)));
		assertEquals(Map.of("Emma played", 45.0, "Emma painted", 30.0), today(pick(graph, 700, R.string.graphTotal)));
		// The two happy moods share one series: 2 happy, 1 sad.
		assertEquals(Map.of("Emma is happy", 2.0, "Emma is sad", 1.0), today(pick(graph, 600, R.string.graphCount)));
	}

	/** Picks the category in the newer graph's sheet and returns its card of that chart type. */
	private static View pick(com.ralmelor.bc.ui.graph.GraphActivity graph, int category, int type) throws Exception {
		// The cards of the category shown before are built first (they read the picked category).
		assertTrue(AppDriver.waitFor(() -> ReflectionHelpers.getField(graph, "progressDialog") == null));
		graph.findViewById(R.id.categoryButton).performClick();
		int i = ((List<?>) ReflectionHelpers.getField(graph, "listCategoriesEnable")).indexOf(category);
		((android.widget.GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridViewCategories)).performItemClick(null, i, i);
		android.widget.LinearLayout cards = graph.findViewById(R.id.graphLayout);
		// Waits until the card of that type exists and reads the new category, not the previous
		// one.
		assertTrue(AppDriver.waitFor(() -> cards.findViewById(type) != null
				&& (int) ReflectionHelpers.getField(cards.findViewById(type), "selectedCategory") == category));
		return cards.findViewById(type);
	}

	/** Today's column of a stacked card: each series' value under the legend label of its colour. */
	private static Map<String, Double> today(View card) {
		// The series and their renderers share indexes, so a renderer's position gives the series
		// that uses its colour.
		XYMultipleSeriesDataset data = ReflectionHelpers.getField(card, "mDataset");
		List<org.achartengine.renderer.XYSeriesRenderer> renderers = ((org.achartengine.renderer.XYMultipleSeriesRenderer) ReflectionHelpers.getField(card, "mRenderer")).getSeriesRenderers();
		Map<String, Double> out = new java.util.HashMap<>();
		((Map<String, Object>) ReflectionHelpers.getField(card, "listColorForLegend")).forEach((label, legend) -> {
			for (int i = 0; i < renderers.size(); i++)
				if (renderers.get(i).getColor() == (int) ReflectionHelpers.callInstanceMethod(legend, "getColor"))
					out.put(label, data.getSeries()[i].getY(0));
		});
		return out;
	}

	@Test
	public void growthChartPlotsTheWeightsAndPercentiles() throws Exception {
		// Weights are given in ounces: 160 oz is 10 lb, and 192 oz (10 days ago) is 12 lb.
		add(1700, 60, 900, null, "{\"p\":\"160\"}");
		add(1700, 10, 900, null, "{\"p\":\"192\"}");
		signIn();
		GrowthChartActivity chart = open(GrowthChartActivity.class, intent(GrowthChartActivity.class));

		XYSeries weights = ReflectionHelpers.getField(chart, "mSeries");
		// The series lists the newer weight first, 12 then 10; its X is age in days, 200 - 10 =
		// 190.
		assertArrayEquals(new double[] {12, 10}, ys(weights), 1e-9);
		assertEquals(190, weights.getX(0), 0);
		// mSeries5 is a reference curve; it must hold points even with only two weights.
		assertTrue(((XYSeries) ReflectionHelpers.getField(chart, "mSeries5")).getItemCount() > 0);
	}

	/** Rules: the weight unit setting converts the ounces entries hold; the percent view plots percentiles. */
	@Test
	public void growthChartUnitsAndPercentiles() throws Exception {
		add(1700, 10, 900, null, "{\"p\":\"280\"}");
		signIn();
		BCPreferences.setStringSettings("WeightUnit", "2");
		GrowthChartActivity chart = open(GrowthChartActivity.class, intent(GrowthChartActivity.class));
		// The assertion expects 7.952, which is 280 × 0.0284.
		assertEquals(7.952, ((XYSeries) ReflectionHelpers.getField(chart, "mSeries")).getY(0), 1e-9);

		((android.widget.RadioGroup) chart.findViewById(R.id.typeDataRadioGroup)).check(R.id.byPercentRadio);
		AppDriver.idle();
		double percentile = ((XYSeries) ReflectionHelpers.getField(chart, "mSeries")).getY(0);
		assertTrue(String.valueOf(percentile), percentile > 0 && percentile < 100);
	}

	/** Pat runs a childcare: the dashboard of its room Sunflowers counts who is in that room today. */
	@Test
	public void roomDashboardCountsTheChildrenInAndOut() throws Exception {
		AdminSettingsApi.Childcare cc = AdminSettingsApi.of(app.server).addChildcare(pat, "Little Stars");
		Store.User sunflowers = AdminSettingsApi.of(app.server).addRoom(cc, "Sunflowers");
		Store.User daisies = AdminSettingsApi.of(app.server).addRoom(cc, "Daisies");
		JsonObject leo = app.server.addKid(pat, "Leo");
		// The room and childcare JSON is written into Pat's info as "ccl", so her account marks
		// her as admin of Little Stars with the room Sunflowers.
		JsonObject room = new JsonObject(), ccl = new JsonObject();
		room.addProperty("Id", sunflowers.id);
		room.addProperty("ccId", cc.id);
		room.addProperty("Name", "Sunflowers");
		// The room's kids are copied from Pat's own kids at this point, Emma and Leo.
		room.add("myKids", app.server.store().userJson(pat, pat, true).get("myKids"));
		ccl.addProperty("ccId", cc.id);
		ccl.addProperty("Name", "Little Stars");
		ccl.addProperty("admin", true);
		ccl.add("Rooms", new com.google.gson.JsonArray());
		ccl.getAsJsonArray("Rooms").add(room);
		pat.info.add("ccl", new com.google.gson.JsonArray());
		pat.info.getAsJsonArray("ccl").add(ccl);
		// Emma is checked in to Sunflowers.
		add(101, 0, 800, null, "{\"uid_in\":" + sunflowers.id + "}");
		JsonObject leoIn = add(101, 0, 800, null, "{\"uid_in\":" + daisies.id + "}");
		// add returns the stored copy, so moving this check-in to Leo changes what the server
		// sends: Leo is checked in to Daisies instead.
		leoIn.addProperty("Kid", leo.get("Id").getAsLong());
		leoIn.addProperty("kidId", leo.get("Id").getAsLong());
		signIn();
		DashboardActivity dashboard = open(DashboardActivity.class, intent(DashboardActivity.class));

		List<String> texts = AppDriver.texts(dashboard);
		// Of the room's two kids, Emma counts as in and Leo, checked in elsewhere, as out.
		assertTrue(texts.toString(), texts.contains("Sunflowers") && texts.contains("In (1)") && texts.contains("Out (1)"));
	}

	/** Sam, with no child of her own, opens the dashboard and goes back: it closes. */
	@Test
	public void dashboardOfAUserWithNoChildClosesOnBack() throws Exception {
		Store.User sam = app.server.addUser("sam@example.com", "sam-pw", "Sam");
		// No sync follows: Sam has no child and no entries.
		app.useAccount(sam, "sam-pw");
		DashboardActivity dashboard = open(DashboardActivity.class, intent(DashboardActivity.class));

		dashboard.onBackPressed();
		assertTrue(dashboard.isFinishing());
	}
}

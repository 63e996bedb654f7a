/*
 * Drives the photo screen, the synchronizer and the slideshow through AppDriver against the stub
 * server, as user Pat with child Emma. savedEntryInSlideshow is the shared path: it saves a
 * two-picture entry and keeps the sync going until the server holds that entry with both photos.
 * It then opens the entry list and clicks through to the slideshow. The tests compare the
 * downloaded pictures with the uploaded bytes, check the intent that the e-mail share hands on,
 * and reach the same slideshow from home's recent entries. The static synchronizer is cleared in
 * setUp so that each test gets its own.
 */
package com.ralmelor.bc.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.ListPostActivity;
import com.ralmelor.bc.ui.PhotoItem;
import com.ralmelor.bc.ui.PhotoSlideShowLayout;
import com.ralmelor.bc.ui.post.PostPhotoLayout;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.stubserver.PostsApi;
import com.ralmelor.stubserver.Store;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

/**
 * A photo entry's pictures: two photos saved on the photo screen reach the stub server
 * through the sync's uploads as one entry; the slideshow, opened from the entry list, downloads each
 * picture the app uploaded, and its share menu's E-mail hands on the picture.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoEntryTest {

	/**
	 * Owns the stub server and the activities the tests follow; stopped in tearDown.
	 */
	private AppDriver app;
	/**
	 * Reads back the entries and photo bytes the server received.
	 */
	private PostsApi posts;
	private long emmaId;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		// Nulling the static singleton keeps getSynchronizer() from handing back a synchronizer
		// left by an earlier test.
		ReflectionHelpers.setStaticField(BCSynchronizer.class, "s_synchronizer", null);
		posts = PostsApi.of(app.server);
		Store.User pat = app.server.addUser("pat@example.com", "pat-pw", "Pat");
		emmaId = app.server.addKid(pat, "Emma").get("Id").getAsLong();
		app.useAccount(pat, "pat-pw");
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/**
	 * A solid-colour 40×30 ARGB bitmap; one flat colour lets the test tell the two uploads apart
	 * even after lossy JPEG compression.
	 */
	private static Bitmap picture(int color) {
		Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	/** Saves a two-photo entry on the photo screen and syncs until both pictures are on the server; opens the slideshow from the entry list. */
	private PhotoSlideShowLayout savedEntryInSlideshow() throws Exception {
		LoggingTest.testWorkManager();
		PostPhotoLayout post = Robolectric.buildActivity(PostPhotoLayout.class).setup().get();
		((EditText) post.findViewById(R.id.TextEntry)).setText("At the park");
		post.addPhotoOrVideo(picture(Color.RED), null, 0);
		post.addPhotoOrVideo(picture(Color.BLUE), null, 1);
		post.findViewById(R.id.ButtonSave).performClick();
		BCSynchronizer sync = BCSynchronizer.getSynchronizer();
		// Done only when the server holds exactly one entry for posts.of(emmaId, 1000), that entry
		// has two stored photos, and the synchronizer is idle, so no sync is still running when
		// the test goes on. Until then, each poll that finds the synchronizer idle starts another
		// pass with synchronizeNow.
		assertTrue(AppDriver.waitFor(() -> {
			List<JsonObject> sent = posts.of(emmaId, 1000);
			if (sent.size() == 1 && posts.photos.get(sent.get(0).get("Id").getAsLong()).size() == 2)
				return !sync.isSynchronizing();
			if (!sync.isSynchronizing())
				sync.synchronizeNow();
			return false;
		}));

		// The list is opened with the same filter value the server query above uses.
		Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ListPostActivity.class).putExtra("filter", 1000);
		ListPostActivity list = Robolectric.buildActivity(ListPostActivity.class, intent).setup().get();
		AppDriver.idle();
		ListView rows = list.findViewById(R.id.ListView);
		// Clicks each BCStatus row; other row types in the adapter are skipped.
		for (int i = 0; i < rows.getAdapter().getCount(); i++)
			if (rows.getAdapter().getItem(i) instanceof BCStatus)
				rows.performItemClick(null, i, i);
		// follow() returns the activity the click started, here the slideshow.
		return (PhotoSlideShowLayout) app.follow();
	}

	@Test
	public void slideshowDownloadsEachUploadedPicture() throws Exception {
		PhotoSlideShowLayout slideshow = savedEntryInSlideshow();

		// get(0) is the single entry the setup waited for.
		JsonObject entry = posts.of(emmaId, 1000).get(0);
		assertEquals("At the park", entry.get("Txt").getAsString());
		assertEquals(2, slideshow.getListPhotos().size());
		for (int n = 0; n < 2; n++) { // in the order they were added: red (index 0), then blue (index 1)
			PhotoItem item = slideshow.getListPhotos().get(n);
			assertEquals(n, item.getIndex());
			File got = File.createTempFile("photo", ".jpg");
			// Downloads through the app's own BCConnect.getFile, using the URL the status builds
			// for this index and timestamp, then compares the file with the exact bytes the server
			// received at that index.
			assertTrue(BCConnect.getFile(item.getStatus().photoGetImageUrl(false, item.getIndex(), item.getTs()), got));
			byte[] sent = posts.photos.get(entry.get("Id").getAsLong()).get(item.getIndex());
			assertArrayEquals(sent, Files.readAllBytes(got.toPath()));
			assertEquals((byte) 0xFF, sent[0]); // a JPEG
			assertEquals((byte) 0xD8, sent[1]);
			BufferedImage jpeg = ImageIO.read(got);
			int centre = jpeg.getRGB(jpeg.getWidth() / 2, jpeg.getHeight() / 2); // JPEG is lossy: which channel wins
			// The hex pixel value is the failure message; the colour is judged by which channel
			// dominates rather than by an exact value.
			assertEquals(Integer.toHexString(centre), n == 0 ? "red" : "blue", Color.red(centre) > Color.blue(centre) ? "red" : "blue");
		}
	}

	@Test
	public void emailOfTheSlideHandsOnItsPicture() throws Exception {
		PhotoSlideShowLayout slideshow = savedEntryInSlideshow();

		slideshow.findViewById(R.id.shareButton).performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		// The popup's registered listener is called directly with the shareEmail item, rather than
		// by clicking the popup's views.
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.shareEmail));
		// A one-element array lets the lambda store the started intent. That intent is a chooser,
		// and its EXTRA_INTENT carries the ACTION_SEND intent with the stream.
		Intent[] chooser = new Intent[1];
		assertTrue(AppDriver.waitFor(() -> (chooser[0] = shadowOf(slideshow).getNextStartedActivity()) != null));
		Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	/** From the app's start, a tap on the synced photo entry in the home's recent entries opens its slideshow. */
	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void tapOnTheHomesPhotoEntryOpensItsSlideshow() throws Exception {
		// Only the synced entry is needed here; the slideshow this returns is not used.
		savedEntryInSlideshow();
		HomeActivity home = app.launch();

		ListView rows = AppDriver.recentEntries(home);
		// The last row whose normalized category is 1000 wins; -1 means no such row was found.
		int row = -1;
		for (int i = 0; i < rows.getAdapter().getCount(); i++)
			if (rows.getAdapter().getItem(i) instanceof BCStatus && BCStatus.normalizeCategory(((BCStatus) rows.getAdapter().getItem(i)).category) == 1000)
				row = i;
		assertTrue(row >= 0);
		rows.performItemClick(null, row, row);
		PhotoSlideShowLayout slideshow = (PhotoSlideShowLayout) app.follow();
		assertNotNull(slideshow);
		assertEquals(2, slideshow.getListPhotos().size());
		for (PhotoItem item : slideshow.getListPhotos())
			assertEquals("At the park", item.getStatus().text);
	}
}

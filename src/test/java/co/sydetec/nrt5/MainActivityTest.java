/*
 * Robolectric tests that drive MainActivity through its menu, buttons, list rows and raw touch
 * events, then check which fragment fills the container, the title, the picture drawn, files under
 * external storage, the wallpaper and toasts. Each test starts from the activity built into the
 * fields below. The click, section and answer helpers idle the main looper after acting, so queued
 * work such as committed fragment transactions has run before anything is asserted.
 * openSavedPicture writes its file before opening the list, so row 0 is that file.
 */
package co.sydetec.nrt5;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setup() takes the activity through create, start and resume. JUnit makes a new test object
	 * for each test, so no test sees another's activity.
	 */
	ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	MainActivity activity = controller.get();

	Fragment shown() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	/**
	 * Fragment transactions committed with commit() run later on the main looper; idling here
	 * makes their result visible to shown() and findViewById.
	 */
	void click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * onCreateOptionsMenu gives each item its section index as id, so clicking id n selects
	 * section n.
	 */
	void section(int position) {
		shadowOf(activity).clickMenuItem(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	TouchImageView image() {
		return (TouchImageView) activity.findViewById(R.id.image_disp);
	}

	/**
	 * Tells which resource the shown drawable was made from, so tests can compare it with a
	 * Lists.images_full entry.
	 */
	int shownResource() {
		return shadowOf(image().getDrawable()).getCreatedFromResId();
	}

	File downloads() {
		return new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.dir_name));
	}

	byte[] resourceBytes(int id) throws Exception {
		try (InputStream in = activity.getResources().openRawResource(id)) {
			return in.readAllBytes();
		}
	}

	/**
	 * Choosing section 1 again puts in a new DownloadsFragment, so the list reflects the folder as
	 * it is now.
	 */
	ListView openDownloads() {
		section(1);
		return (ListView) activity.findViewById(R.id.list);
	}

	@Test
	public void startShowsGallery() {
		assertTrue(shown() instanceof ImageViewFragment);
		assertEquals("Gallery", activity.getTitle().toString());
		assertEquals((int) Lists.images_full[0], shownResource());
	}

	@Test
	public void menuSwitchesSections() {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals("Downloads", menu.getItem(1).getTitle().toString());
		section(1);
		assertTrue(shown() instanceof DownloadsFragment);
		assertEquals("Downloads", activity.getTitle().toString());
		// Recreating passes a saved state, so onCreate skips onSectionSelected(0); the title must
		// come from the restored Downloads fragment. The field is reassigned so the helpers act on
		// the new activity.
		activity = controller.recreate().get();
		assertEquals("Downloads", activity.getTitle().toString());
		section(0);
		assertTrue(shown() instanceof ImageViewFragment);
		assertEquals("Gallery", activity.getTitle().toString());
	}

	@Test
	public void downloadsListsFilesOrTellsNone() throws Exception {
		openDownloads();
		TextView path = (TextView) activity.findViewById(R.id.tv_path);
		assertEquals(activity.getString(R.string.no_dwnld), path.getText().toString());

		downloads().mkdirs();
		assertTrue(new File(downloads(), "a.jpg").createNewFile());
		assertTrue(new File(downloads(), "b.jpg").createNewFile());
		ListView list = openDownloads();
		path = (TextView) activity.findViewById(R.id.tv_path);
		assertEquals(downloads().getPath() + " :", path.getText().toString());
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		}
		// Sorted first, because nothing here fixes the order in which the folder lists its files.
		rows.sort(null);
		assertEquals(Arrays.asList("a.jpg", "b.jpg"), rows);
	}

	/**
	 * Writes the image2 resource as pic.jpg, the only file in the folder, then clicks row 0 to
	 * open it.
	 */
	File openSavedPicture() throws Exception {
		downloads().mkdirs();
		File file = new File(downloads(), "pic.jpg");
		Files.write(file.toPath(), resourceBytes(R.drawable.image2));
		shadowOf(openDownloads()).performItemClick(0);
		shadowOf(Looper.getMainLooper()).idle();
		return file;
	}

	@Test
	public void rowOpensDownloadAndBackReturns() throws Exception {
		File file = openSavedPicture();
		assertTrue(shown() instanceof DwnldIVFrag);
		assertEquals("pic.jpg", shown().getArguments().getString(DwnldIVFrag.ARG_FILE_NAME));
		Bitmap bitmap = ((BitmapDrawable) image().getDrawable()).getBitmap();
		assertEquals(file.getPath(), shadowOf(bitmap).getCreatedFromPath());

		// Back pops the entry that onDwnldItemSelected put on the back stack, so the list with its
		// one row returns.
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown() instanceof DownloadsFragment);
		assertEquals(1, ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount());
	}

	@Test
	public void downloadSetsWallpaperOnYesOnly() throws Exception {
		File file = openSavedPicture();
		WallpaperManager manager = WallpaperManager.getInstance(activity);

		click(R.id.set_wall);
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));

		click(R.id.set_wall);
		answer(AlertDialog.BUTTON_POSITIVE);
		Bitmap wallpaper = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(file.getPath(), shadowOf(wallpaper).getCreatedFromPath());
		assertEquals(64, wallpaper.getWidth());
		assertEquals(96, wallpaper.getHeight());
		assertEquals(activity.getString(R.string.wall_set), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void arrowsStepThroughGalleryWithWrapAround() {
		int last = Lists.images_full.length - 1;
		click(R.id.left_button);
		assertEquals((int) Lists.images_full[last], shownResource());
		click(R.id.right_button);
		assertEquals((int) Lists.images_full[0], shownResource());
		click(R.id.right_button);
		assertEquals((int) Lists.images_full[1], shownResource());
		controller.pause().stop().restart().start().resume();
		assertEquals((int) Lists.images_full[1], shownResource());
	}

	/**
	 * Builds an event with one pointer per x value, all at y 200, with pointer ids 0, 1 and so on;
	 * the trailing arguments set zero meta and button state, precisions of 1 and zero device, edge
	 * flags, source and flags.
	 */
	void touch(int action, float... xs) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 200;
		}
		long now = SystemClock.uptimeMillis();
		image().dispatchTouchEvent(MotionEvent.obtain(now, now, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void pinchZoomsAndStepResetsZoom() {
		Matrix fitted = new Matrix(image().getImageMatrix());
		touch(MotionEvent.ACTION_DOWN, 50);
		// The pointer index, 1, is packed into the action's index bits.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 250);
		touch(MotionEvent.ACTION_MOVE, 25, 275);
		touch(MotionEvent.ACTION_MOVE, 0, 300);
		Matrix zoomed = new Matrix(image().getImageMatrix());
		assertNotEquals(fitted, zoomed);
		touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 300);
		touch(MotionEvent.ACTION_MOVE, 80);
		assertNotEquals(zoomed, image().getImageMatrix());
		touch(MotionEvent.ACTION_UP, 80);

		// Stepping away and back is expected to bring the matrix back to the fitted one.
		click(R.id.right_button);
		click(R.id.left_button);
		assertEquals(fitted, image().getImageMatrix());
	}

	@Test
	public void saveNeedsStorageThenCopiesPicture() throws Exception {
		click(R.id.save_button);
		assertEquals(activity.getString(R.string.ext_storage_miss), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(R.id.right_button);
		click(R.id.save_button);
		answer(AlertDialog.BUTTON_POSITIVE);
		File saved = new File(downloads(), "image1.JPEG");
		assertArrayEquals(resourceBytes(Lists.images_full[1]), Files.readAllBytes(saved.toPath()));
		assertEquals(activity.getString(R.string.saved) + "/" + activity.getString(R.string.dir_name),
				ShadowToast.getTextOfLatestToast());
		assertEquals("image1.JPEG", openDownloads().getAdapter().getItem(0));
	}

	@Test
	public void failedSaveIsNotReportedAsSaved() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		downloads().mkdirs();
		// Writes through this link go to /dev/full, which fails every write with no space left, so
		// the save must report err_saved as its only toast.
		Files.createSymbolicLink(new File(downloads(), "image0.JPEG").toPath(), Paths.get("/dev/full"));
		click(R.id.save_button);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(activity.getString(R.string.err_saved), ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void galleryPictureBecomesWallpaper() {
		click(R.id.right_button);
		click(R.id.set_wall);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(Lists.images_full[1]));
		assertEquals(activity.getString(R.string.wall_set), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void audioLinksFollowDomainAndNames() {
		assertEquals(Lists.getDomain(), Lists.domain_name);
		assertEquals(Lists.audio_display[0].length, Lists.audio_links[0].length);
		for (int i = 0; i < Lists.audio_links[0].length; i++) {
			assertEquals(Lists.domain_name + "/bhjn/Maiya_ka_chola/" + Lists.audio_save_name[0][i], Lists.audio_links[0][i]);
		}
	}
}

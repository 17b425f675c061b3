package co.sydetec.nrt5;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

/**
 * The app's one activity: shows the section picked from the options menu (0 the gallery, 1 the
 * downloads) in its container, and opens a clicked download over the list.
 */
public class MainActivity extends FragmentActivity implements DownloadsFragment.OnDwnldItemSelectedListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// A re-created activity gets its fragments back from the saved state.
		if (savedInstanceState == null)
			onSectionSelected(0);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		String[] sections = getResources().getStringArray(R.array.sections);
		for (int i = 0; i < sections.length; i++) {
			menu.add(Menu.NONE, i, i, sections[i]);
		}
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		onSectionSelected(item.getItemId());
		return true;
	}
	
	public void onSectionSelected(int position){
		Fragment fragment;
		if (position == 0) {
			fragment = new ImageViewFragment();
			Bundle args = new Bundle();
			args.putInt(ImageViewFragment.ARG_POSITION, 0);
			fragment.setArguments(args);
			onSectionAttached(position);
		} else {
			// Reports its section through onSectionAttached when it is attached.
			fragment = new DownloadsFragment(position);
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}
	
	public void onSectionAttached(int number) {
		setTitle(getResources().getStringArray(R.array.sections)[number]);
	}
	
	@Override
	public void onDwnldItemSelected(ArrayList<String> dList, int pos) {
		DwnldIVFrag fragment = new DwnldIVFrag();
		Bundle args = new Bundle();
		args.putString(DwnldIVFrag.ARG_FILE_NAME, dList.get(pos));
		fragment.setArguments(args);
		// On the back stack, so Back returns to the list.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment)
				.addToBackStack(null).commit();
	}
}

package co.sydetec.nrt5;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Adapter of the downloads list: one row a file name.
 */
public class ListAdapter extends ArrayAdapter<String> {
	
	public ListAdapter(Activity context, ArrayList<String> dList) {
		super(context, R.layout.list_item, dList);
	}
}

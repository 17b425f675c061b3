package co.sydetec.nrt5;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the files in the app's download folder on external storage and hands a clicked entry to
 * the host activity. The host must implement OnDwnldItemSelectedListener and be a MainActivity.
 */
public class DownloadsFragment extends Fragment{		//	Used for listing the contents of existing directory
	
	static final String ARG_POSITION = "position";
	int selected_frag;
	ListView listView;
	View rootView;
	ArrayList<String> dList;
	OnDwnldItemSelectedListener mCallback;
	
	public DownloadsFragment(){}
	
	/**
	 * The position is kept in the arguments, so a fragment that the system re-creates through the
	 * no-argument constructor reports the same section; one made without a position reports 0.
	 */
	public DownloadsFragment(int position){
		selected_frag = position;
		Bundle args = new Bundle();
		args.putInt(ARG_POSITION, position);
		setArguments(args);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_downloads, container, false);
		return rootView;
	}
	
	// Container Activity must implement this interface
	public interface OnDwnldItemSelectedListener {
		public void onDwnldItemSelected(ArrayList<String> dList, int pos);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		///////////////////////////	For Interface
		// This makes sure that the container activity has implemented
	      // the callback interface. If not, it throws an exception
	        try {
	            mCallback = (OnDwnldItemSelectedListener) activity;
	        } catch (ClassCastException e) {
	            throw new ClassCastException(activity.toString()
	                    + " must implement OnDwnldItemSelectedListener");
	        }
	      ///////////////////////////	END For Interface
		
		if (getArguments() != null)
			selected_frag = getArguments().getInt(ARG_POSITION);
		((MainActivity) activity).onSectionAttached(selected_frag);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so files added while the fragment was hidden show up on return.
		list_Files();
	}
	
	public void list_Files(){
		try{
			String path = Environment.getExternalStorageDirectory() + File.separator + getActivity().getString(R.string.dir_name);
			File f = new File(path);
		      
	        if (f.exists()) {
	        	/////////////////////////	NEW CODE for custom list
	            File[] file = f.listFiles();
	            dList = new ArrayList<String>();
	            
	            // An empty or unreadable folder gets the same message as a missing one.
	            if(file != null && file.length > 0){
	            	for (int i = 0; i < file.length; i++) {
	    				dList.add(file[i].getName());
	    			}
	            	// These views are looked up through the activity, not rootView, so they must
	            	// be in the activity's current view tree.
	            	TextView tv_path = (TextView)getActivity().findViewById(R.id.tv_path);
	            	tv_path.setText(path+" :");
	            	// Calling Adapter
	            	ListAdapter adapter = new ListAdapter(getActivity(), dList);
	            	listView = (ListView)getActivity().findViewById(R.id.list);
	            	listView.setAdapter(adapter);
	            	
	            	// Must come after listView is assigned, because setListener dereferences it.
	            	setListener();
	            	/////////////////////////	END NEW CODE for custom list
	            }else{
	            	TextView tv_path = (TextView)getActivity().findViewById(R.id.tv_path);
	            	tv_path.setText(R.string.no_dwnld);
	            }
	        }else{
	        	TextView tv_path = (TextView)getActivity().findViewById(R.id.tv_path);
            	tv_path.setText(R.string.no_dwnld);
	        }
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void setListener(){
		// dList is read when the click happens, so the activity always gets the list built by the
		// latest list_Files call.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
				// Passing the file list and clicked position to the container activity
				mCallback.onDwnldItemSelected(dList, position);
			}
		});
	}
}

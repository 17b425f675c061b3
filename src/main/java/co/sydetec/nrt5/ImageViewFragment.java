/*
 * Shows one of the bundled full-size images from Lists.images_full. The user can step through them
 * with wrap-around, copy the current one to a folder on external storage, or set it as the
 * wallpaper. The current index is kept in the position field and written back into the fragment
 * arguments on each step, so a re-created fragment opens on the same image. onStart reads the
 * index, sets up the buttons and loads an interstitial ad; saving and setting the wallpaper each
 * ask for confirmation in a dialog before acting.
 */
package co.sydetec.nrt5;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ImageViewFragment extends Fragment {
	
	static final String ARG_POSITION = "position";
    /**
     * Index into Lists.images_full, kept between 0 and its length minus one. The arrows, saving
     * and the wallpaper all read it.
     */
    int position;
    int mCurrentPosition = -1;
    TouchImageView imgv;
    private ImageButton save_button;
	private ImageButton set_wall;
	private ImageButton left_button;
	private ImageButton right_button;
	private static final int btn_left = 1;
	private static final int btn_right = 2;
	@SuppressWarnings("unused")
	private static int btn = 0;
	View rootView;
	private InterstitialAd interstitial;
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt(ARG_POSITION);
        }
        rootView = inflater.inflate(R.layout.fragment_imageview, container, false);
        return rootView;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // initListeners looks up buttons in rootView, so it must run after onCreateView has
        // inflated the layout.
        initListeners();
       
        Bundle args = getArguments();
        
        // Updating Images
        if (args != null) {
            // Reads the index saved by the arrow buttons or set by whoever created the fragment;
            // if no index is stored, getInt gives 0.
            position = args.getInt(ARG_POSITION);
            imgv = (TouchImageView) rootView.findViewById(R.id.image_disp);
            // Setting full images
        	imgv.setImageResource(Lists.images_full[position]);
        }
        // Creating Interstitial Ad
        interstitial = new InterstitialAd(getActivity());
		// A new interstitial is created and loaded on every start, using the ad unit id from
		// string resources.
		interstitial.setAdUnitId(getString(R.string.inter_ad_unit_id));
		AdRequest adRequest_INTER = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest_INTER);
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
    }
    
    private void initListeners(){
    	// Right Button
    	right_button = (ImageButton) rootView.findViewById(R.id.right_button);
    	right_button.setOnClickListener(new View.OnClickListener() {
    		@Override
            public void onClick(View v) {
    			right_btn_click();
        }});
    	// Left Button
    	left_button = (ImageButton) rootView.findViewById(R.id.left_button);
    	left_button.setOnClickListener(new View.OnClickListener() {
    		@Override
            public void onClick(View v) {
    			left_btn_click();
        }});
    	// Saving Images
    	save_button = (ImageButton) rootView.findViewById(R.id.save_button);
    	save_button.setOnClickListener(new View.OnClickListener() {
    		@Override
            public void onClick(View v) {
    			// Storage is checked before asking, so the save dialog appears only when external
    			// storage is mounted writable; otherwise ExtMemAvailable shows its toast and
    			// nothing happens.
    			if(ExtMemAvailable())
    				dialog_copyImage();
        }});
    	// Setting Image as Wallpaper
		set_wall = (ImageButton) rootView.findViewById(R.id.set_wall);
		set_wall.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
                dialog_setwall();
        }});
    }
    
    public void right_btn_click(){
		// Updating Image on slide Right
		if(position + 1 == Lists.images_full.length){
			position = 0;
		}else{
			position++;
		}
		// The index goes back into the arguments because onStart reads it from there when the
		// fragment starts again. This requires the fragment to have been given arguments.
		getArguments().putInt(ARG_POSITION, position);
		// Resetting previous image to original size
		imgv.resetZoom();
		// resetZoom runs first, so the new image opens at its original size instead of taking the
		// previous image's zoom.
		imgv.setImageResource(Lists.images_full[position]);
	}
	
	public void left_btn_click(){
		// Updating Image on slide Left
		if(position == 0){
			// Wraps around: position 0 goes to the last image.
			position = Lists.images_full.length-1;
		}else{
			position--;
		}
		getArguments().putInt(ARG_POSITION, position);
		// Resetting previous image to original size
		imgv.resetZoom();
		imgv.setImageResource(Lists.images_full[position]);
	}
    
    public void dialog_copyImage(){
    	// Use the Builder class for convenient dialog construction
    	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    	// The copy happens only on the yes button; no just closes the dialog.
    	builder.setMessage(R.string.dialog_save_image)
    	       .setPositiveButton(R.string.choice_yes, new DialogInterface.OnClickListener() {
    	           public void onClick(DialogInterface dialog, int id) {
    	        	  copyImageToSD();
    	           }
    	       })
    	       .setNegativeButton(R.string.choice_no, new DialogInterface.OnClickListener() {
    	           public void onClick(DialogInterface dialog, int id) {
    	        	   //User cancelled the dialog
    	           }
    	       }).setTitle(R.string.save);
		// Create the AlertDialog
    	AlertDialog alertDialog = builder.create();
    	alertDialog.show();
    }
    
    private void copyImageToSD(){
		try {
			String StorageDirectory = Environment.getExternalStorageDirectory().toString() + File.separator + getActivity().getString(R.string.dir_name);
			
			File file = new File(StorageDirectory);
			// mkdirs creates the folder and any missing parents, and its result is not checked. An
			// existing folder is fine; if the folder cannot be made, the stream below fails and
			// the error toast is shown.
			file.mkdirs();
			// The file name comes from the index: position 2 gives image2.JPEG, and saving the
			// same image again overwrites that file.
			FileOutputStream out = new FileOutputStream(file.getPath() + File.separator + "image" + position + ".JPEG");
			InputStream in = getResources().openRawResource(Lists.images_full[position]);

			// The raw resource bytes are copied unchanged in 1024-byte chunks; read returns -1 at
			// the end of the stream, which ends the loop.
			byte[] buff = new byte[1024];
			int read = 0;

			try {
				while ((read = in.read(buff)) > 0) {
					out.write(buff, 0, read);
				}
			} finally {
				// The finally block closes both streams even when a read or write fails; the
				// exception then reaches the outer catch, which shows the error toast.
				in.close();
				out.close();
			}
			// The success toast shows the saved text, then a separator, then the folder name.
			Toast.makeText(getActivity(), getActivity().getString(R.string.saved)+File.separator+getActivity().getString(R.string.dir_name), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		    e.printStackTrace();
		    Toast.makeText(getActivity(), getActivity().getString(R.string.err_saved), Toast.LENGTH_SHORT).show();
		}
    }
	
  	//MESSAGE DIALOG FOR SET WALLPAPER
  	public void dialog_setwall(){
  		// Use the Builder class for convenient dialog construction
      	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      	builder.setMessage(R.string.dialog_setwall)
      	       .setPositiveButton(R.string.choice_yes, new DialogInterface.OnClickListener() {
      	           public void onClick(DialogInterface dialog, int id) {
      	        	  setWallpaper();
      	           }
      	       })
      	       .setNegativeButton(R.string.choice_no, new DialogInterface.OnClickListener() {
      	           public void onClick(DialogInterface dialog, int id) {
      	        	   //User cancelled the dialog
      	           }
      	       }).setTitle(R.string.wall);
    	// Create the AlertDialog
      	AlertDialog alertDialog = builder.create();
      	alertDialog.show();
  	}
  	
  	public void setWallpaper(){
		// set as wallpaper
		WallpaperManager myWallpaperManager 
		           = WallpaperManager.getInstance(getActivity());
		try {
		    // setResource reads the drawable for the current position directly, so this fragment
		    // decodes no bitmap.
		    myWallpaperManager.setResource(Lists.images_full[position]);
			Toast.makeText(getActivity(), getActivity().getString(R.string.wall_set), Toast.LENGTH_SHORT).show();
		} catch(Exception e) {
		    e.printStackTrace();
		    Toast.makeText(getActivity(), getActivity().getString(R.string.err_wall_set), Toast.LENGTH_SHORT).show();
		}
	}
  	
  	/* Checks if external storage is available for read and write */
    public boolean ExtMemAvailable() {
        boolean ExtAvailable = false;
        String state = Environment.getExternalStorageState();

        if ( Environment.MEDIA_MOUNTED.equals(state) &&
        		!Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) { // We can read and write the media
        	 ExtAvailable = true;
        } else { // Something else is wrong. It may be one of many other states, but all we need to know is we can neither read nor write
        	Toast.makeText(getActivity(), R.string.ext_storage_miss, Toast.LENGTH_SHORT).show();
        }
        return ExtAvailable;
    }
}

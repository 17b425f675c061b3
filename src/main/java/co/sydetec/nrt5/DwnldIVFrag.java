/*
 * Shows one saved image from the app's folder on external storage and offers to set it as the
 * wallpaper. The file name comes in the fragment arguments under ARG_FILE_NAME. onStart decodes
 * that file into the bitmap field and shows it in the zoomable view. The wallpaper button opens a
 * yes/no dialog, and its yes choice passes that same bitmap to the WallpaperManager, so
 * setWallpaper depends on onStart having already run with arguments set.
 */
package co.sydetec.nrt5;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import java.io.File;

public class DwnldIVFrag extends Fragment {
    /**
     * Argument key for the bare file name; onStart joins it to the storage folder path.
     */
    static final String ARG_FILE_NAME = "file_name";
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
	String file_name;
	Bitmap bitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt(ARG_FILE_NAME);
        }
        rootView = inflater.inflate(R.layout.fragment_d_imageview, container, false);
        return rootView;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached again on every start, replacing the earlier listener on the same
        // button; they need the rootView that onCreateView inflated.
        initListeners();
       
        Bundle args = getArguments();
        
        // Updating Images
        if (args != null) {
            file_name = args.getString(ARG_FILE_NAME);
            // The path is the external storage root, then the folder name from the dir_name string
            // resource, then the file name from the arguments.
            String file_path = Environment.getExternalStorageDirectory() + File.separator + getActivity().getString(R.string.dir_name) + File.separator + file_name;
            // decodeFile returns null when the file is missing or cannot be decoded, so bitmap may
            // be null after this line.
            bitmap = BitmapFactory.decodeFile(file_path);
            imgv = (TouchImageView) rootView.findViewById(R.id.image_disp);
            imgv.setImageBitmap(bitmap);
        }
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
    }
    
    private void initListeners(){
    	// Setting Image as Wallpaper
		set_wall = (ImageButton) rootView.findViewById(R.id.set_wall);
		set_wall.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
                dialog_setwall();
        }});
    }
    
  	//MESSAGE DIALOG FOR SET WALLPAPER
  	public void dialog_setwall(){
  		// Use the Builder class for convenient dialog construction
      	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      	// The dialog only asks. Nothing changes until the yes button calls setWallpaper, and the
      	// no button just closes the dialog.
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
			// Uses the bitmap decoded in onStart. Any exception thrown while setting it is caught
			// and reported with the error toast instead of escaping to the caller.
			myWallpaperManager.setBitmap(bitmap);
			Toast.makeText(getActivity(), getActivity().getString(R.string.wall_set), Toast.LENGTH_SHORT).show();
		} catch(Exception e) {
		    e.printStackTrace();
		    Toast.makeText(getActivity(), getActivity().getString(R.string.err_wall_set), Toast.LENGTH_SHORT).show();
		}
	}
  	
  	/* Checks if external storage is available for read and write */
    public boolean ExtMemAvailable() {
        boolean ExtAvailable = false;
        // Returns true only for a writable mount; a read-only mount or missing media returns false
        // after showing the storage toast.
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

/*
 * Static tables that the app's screens read: song title resources per genre, the file names
 * downloads are saved under, the links they are fetched from, genre and display images, and the
 * full images that ImageViewFragment pages through. The three audio tables run in parallel. Each
 * has six rows; row 0 holds 27 entries and rows 1 to 5 are empty, and entry [g][i] in one table
 * must match entry [g][i] in the others.
 */
package co.sydetec.nrt5;

public class Lists {
	
	/**
	 * Static fields are initialized in the order they appear, so domain_name must stay above
	 * audio_links. If it were moved below, every link would be built before it is set and would
	 * start with the text null.
	 */
	static String domain_name = getDomain();
	
	///////////////////////////////////////////////////////////////	MANDATORY VARIABLES
	static int[] gList = {
		};
	/**
	 * A row's length is that genre's song count, so the five empty rows mean five genres with no
	 * songs.
	 */
	static int[][] audio_display = {{R.string.song1, R.string.song2, R.string.song3, R.string.song4, R.string.song5, R.string.song6,
		R.string.song7, R.string.song8, R.string.song9, R.string.song10, R.string.song11, R.string.song12,
		R.string.song13, R.string.song14, R.string.song15, R.string.song16, R.string.song17, R.string.song18,
		R.string.song19, R.string.song20, R.string.song21, R.string.song22, R.string.song23, R.string.song24,
		R.string.song25, R.string.song26, R.string.song27},{},{},{},{},{}};
	// Saving files with this names - Must use named with same sequence like above
	static String[][] audio_save_name = {{"01_MAIYA_KA_CHOLA_HAI_RANGLA.mp3", "02_AATE_HAI_HAR_SAAL_NAVRATRE.mp3",
    "03_MAA_MAIN_KGADA_DWAR_TERE.mp3", "04_AB_MERI_BHI_SUNO.mp3", "05_SAR_KO_JHUKA_LO.mp3",
    "06_MAHISHASUR_BALWAAN_SE.mp3", "07_CHAL_CHALA_CHAL_BHAGTA.mp3", "08_MAA_MURAD_KAR_PURI.mp3",
    "09_SHREE_DURGA_KAVACH.mp3", "10_JAAGO_MAA_JAGDAMBE.mp3", "11_MAIYA_JI_TERI_MAYA.mp3",
    "12_SACHCHI_HAI_TU.mp3", "13_SAR_PE_MUKUT.mp3", "14_JAI_JAI_AMBE.mp3", "15_HUM_TERE_HI_GUN.mp3",
    "16_MERE_BHI_KASHT_NIVARO.mp3", "17_BETA_JO_BULAYE.mp3", "18_CHALO_BULAVA_AAYA_HAI.mp3",
    "19_TUNE_MUJHE_BULAYA.mp3", "20_TERE_NAAM_SJ_KARAM_HAI.mp3", "21_MANN_MERA_MANDIR.mp3",
    "22_SABSE_BADA_TERA_NAAM.mp3", "23_JAI_AMBE_JAGDAMBE_MATA.mp3", "24_EK_YUG_SE_MAIN_TARSA.mp3",
    "25_MAA_MANSA_MERI_LAAJ.mp3", "26_TUNE_SABKE_KAAJ_SAWARE.mp3", "27_TERI_CHUNARI_KA_RANG.mp3"},{},{},{},{},{}};
	// With this corresponding links - Must use links with same sequence like above
	static String[][] audio_links = {{domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][0],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][1],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][2],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][3],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][4],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][5],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][6],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][7],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][8],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][9],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][10],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][11],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][12],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][13],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][14],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][15],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][16],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][17],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][18],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][19],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][20],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][21],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][22],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][23],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][24],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][25],
    domain_name + "/bhjn/Maiya_ka_chola/" + audio_save_name[0][26]},{},{},{},{},{}};
	// GENRE IMAGES
	static Integer[] genre_images = {
		R.drawable.genre1_75};
	// DISPLAY IMAGES
	static Integer[] audio_images_512 = {
		R.drawable.genre1
		};
	///////////////////////////////////////////////////////////////	END MANDATORY VARIABLES
	
	static Integer[] mThumbIds = {
		};
	
	// Used in ImageViewFragment
	static Integer[] images_full = {
		R.drawable.image1, R.drawable.image2, R.drawable.image3, R.drawable.image4
		};
	
	/**
	 * Runs once when the class loads. It builds the base address by joining a scheme prefix, a
	 * name with each lowercase letter shifted one step back, and a suffix.
	 */
	public static String getDomain(){
		String proto = "http://";
		String name = "boespnbujd";
		String domain = ".in";
		String name_final = "";
		
		for(int i=0; i<name.length(); i++){
			char ch = name.charAt(i);
			int ch_ascii = (int)ch;
			// Only codes 97 to 122 are shifted, so a c becomes b and an a becomes the backtick,
			// code 96. Any other character passes through unchanged.
			if (ch_ascii >= 97 && ch_ascii <= 122) {		//	For a to z mapping - 122=z & 97=a
				ch_ascii--;									//	Shifting lowercase letters back by one
				ch = (char) ch_ascii;
			}
			// Every character, shifted or not, is appended in order, so name_final has the same
			// length as name.
			name_final=name_final + ch;
		}
		
		return proto+name_final+domain;
	}
}

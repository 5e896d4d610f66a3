/*
 * Hosts the full-screen drawing view with floating buttons for undo, redo, settings, palette,
 * background, the app menu and a toggle that hides or shows the other six. Activities started for
 * result report back through a "caller" extra. onActivityResult matches it against the picker
 * class names, to reload the view's parameters, or against the menu's strings, to save or show a
 * confirm dialog. buildAlerts builds the dialogs once in onCreate, and their buttons call
 * newImage, resetParams, shareImage or askImagePermissions. A successful save stores the file URI
 * in previousURI so a later share can turn it into a content URI.
 */
package com.drabevia.craze;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drabevia.craze.preferences.BackgroundPickerActivity;
import com.drabevia.craze.preferences.GenericFileProvider;
import com.drabevia.craze.preferences.PalettePickerActivity;
import com.drabevia.craze.preferences.SettingsActivity;
import com.drabevia.craze.visual.CraZeView;

import java.io.File;

public class MainActivity extends AppCompatActivity {

    /**
     * All seven are built in buildAlerts and stay null until it runs, so nothing may show them
     * earlier.
     */
    private AlertDialog shareAlert;
    private AlertDialog helloAlert;
    private AlertDialog aboutAlert;
    private AlertDialog writeAlert;
    private AlertDialog paramAlert;
    private AlertDialog CraZeAlert;
    private AlertDialog nwImgAlert;

    /**
     * Both are read once in onCreate from the default display's metrics and hold 0 until then.
     */
    private int displayHeight;
    private int displayWidth;
    public CraZeView cv;
    private SharedPreferences prefs;
    private Resources res;

    /**
     * File URI of the last successful save. It is null at start and is set back to null at the
     * start of each save, so a failed save leaves nothing for shareImage.
     */
    private Uri previousURI;

    /**
     * Tags the storage permission request made in askImagePermissions.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * These getters return null or 0 until onCreate has filled the fields.
     */
    public SharedPreferences getCraZePreferences(){
        return prefs;
    }

    public Resources getCraZeResources(){
        return res;
    }

    public int getDisplayHeight(){
        return displayHeight;
    }

    public int getDisplayWidth(){
        return displayWidth;
    }

    /**
     * Creates each dialog from its builder and keeps it in a field, so later code only calls
     * show(). Must run before any show, such as helloAlert in onCreate. Only the positive buttons
     * of the share, write, reset and new-image dialogs trigger actions; every other button just
     * dismisses.
     */
    public void buildAlerts(){

        //Build welcome alert
        AlertDialog.Builder helloA;
        helloA = new AlertDialog.Builder(this, R.style.AppDialogTheme);
        helloA.setTitle("Welcome!");
        helloA.setMessage("Thanks for using the app! Remember to spread the love with #CraZeApp.\nYou are awesome!");
        helloA.setPositiveButton(":-D", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //Proceed
            }
        });


        //Build sharing alert
        AlertDialog.Builder shareA = new AlertDialog.Builder(this);
        shareA.setTitle("CraZe");
        shareA.setMessage("Image saved! Check Photos app! Do you wish to share the image?");
        shareA.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                shareImage();
            }
        });
        shareA.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //Proceed
            }
        });

        //Build write alert
        AlertDialog.Builder writeA = new AlertDialog.Builder(this);
        // Back and outside touches cannot dismiss it, so the only way out is Ok, which requests
        // the storage permissions.
        writeA.setCancelable(false);
        writeA.setTitle("CraZe");
        writeA.setMessage("To save you require write permission. Proceed with them and try again. If you do not wish to save images you can use the app without permissions!");

        writeA.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                askImagePermissions();
            }
        });

        //About alert
        AlertDialog.Builder AboutA = new AlertDialog.Builder(this, R.style.AppDialogTheme);
        AboutA.setTitle("CraZe 2012-2020");
        SpannableString string = new SpannableString("Hello Universe! App made by Alex Rivera.\nTag images with #CraZeApp! Tell your friends and family about it.\n\nThank you for using this app! It means a lot to me, you're awesome!\nhttps://gallery.example");
        // Marks web addresses in the message text as URL spans.
        Linkify.addLinks(string, Linkify.WEB_URLS);
        AboutA.setMessage(string);
        AboutA.setPositiveButton(":-)", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //Proceed
            }
        });

        //Params restore
        AlertDialog.Builder ParamA = new AlertDialog.Builder(this);
        ParamA.setTitle("CraZe");
        ParamA.setMessage("Do you really wish to reset parameters to default?");
        ParamA.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                resetParams();
            }
        });
        ParamA.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //Proceed
            }
        });

        //New Image alert
        AlertDialog.Builder NewImgA = new AlertDialog.Builder(this);
        NewImgA.setTitle("CraZe");
        NewImgA.setMessage("Do you really wish to create a new image?");
        NewImgA.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                newImage();
            }
        });
        NewImgA.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //Proceed
            }
        });

        //CraZe dialog
        AlertDialog.Builder CraZeA = new AlertDialog.Builder(this);
        CraZeA.setTitle("CraZe");
        CraZeA.setMessage("New CraZe Mode in development coming soon!");
        CraZeA.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //Proceed
            }
        });

        shareAlert = shareA.create();
        helloAlert = helloA.create();
        aboutAlert = AboutA.create();
        writeAlert = writeA.create();
        paramAlert = ParamA.create();
        CraZeAlert = CraZeA.create();
        nwImgAlert = NewImgA.create();

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onRestart(){
        super.onRestart();
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    /**
     * Reloads the view's settings each time the activity returns to the front. callSettings starts
     * SettingsActivity without a result, so this is where its changes reach the view.
     */
    @Override
    public void onResume(){
        super.onResume();
        updateParams();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar and keeps the screen awake while drawing.
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_main);

        //Initialize prefs
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        //Initialize resources
        res = getResources();

        //Set cv
        cv = findViewById(R.id.CraZe);

        //Get display metrics
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        displayHeight = dm.heightPixels;
        displayWidth = dm.widthPixels;

        //Create image
        if(cv != null){cv.createCanvas();}

        //Previous uri
        previousURI = null;

        //Enable buttons
        setOnClickListeners();

        //Prepare alerts
        buildAlerts();

        //Reset parameters if new version
        resetPrefsOnNewVersion();

        //Update CraZe with current settings
        cv.updateParameters();

        //Show hello message
        helloAlert.show();

        //Toggle buttons
        displayButtons = false;
        toggleButtons();
    }

    /**
     * Says what the next toggleButtons call will do (true shows the buttons), not whether they are
     * visible now.
     */
    private boolean displayButtons;

    private void setOnClickListeners(){

        //Undo
        FloatingActionButton fab = findViewById(R.id.fabUndo);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cv != null){
                    cv.undo();
                }
            }
        });

        //Redo
        fab = findViewById(R.id.fabRedo);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cv != null){
                    cv.redo();
                }
            }
        });

        //Preferences
        fab = findViewById(R.id.fabPrefs);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callSettings();
            }
        });

        //Palette
        fab = findViewById(R.id.fabPalette);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPalettePicker();
            }
        });

        //Background
        fab = findViewById(R.id.fabBackground);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBackgroundPicker();
            }
        });

        //Menu
        fab = findViewById(R.id.fabMenu);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callAppMenu();
            }
        });

        //Buttons
        fab = findViewById(R.id.fabButtons);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleButtons();
            }
        });

    }

    /**
     * The toggle button itself is never hidden, only its icon changes. Calls must alternate with
     * no other code changing these buttons' visibility, or displayButtons stops matching what is
     * on screen.
     */
    public void toggleButtons(){

        FloatingActionButton fabToggle = findViewById(R.id.fabButtons);
        FloatingActionButton fab1 = findViewById(R.id.fabPrefs);
        FloatingActionButton fab2 = findViewById(R.id.fabMenu);
        FloatingActionButton fab3 = findViewById(R.id.fabUndo);
        FloatingActionButton fab4 = findViewById(R.id.fabRedo);
        FloatingActionButton fab5 = findViewById(R.id.fabPalette);
        FloatingActionButton fab6 = findViewById(R.id.fabBackground);

        int vis;
        int drawable;

        if(displayButtons){
            vis = View.VISIBLE;
            drawable = R.drawable.ic_details_white_48dp;
        }else{
            vis = View.GONE;
            drawable = R.drawable.ic_change_history_white_48dp;
        }

        fab1.setVisibility(vis);
        fab2.setVisibility(vis);
        fab3.setVisibility(vis);
        fab4.setVisibility(vis);
        fab5.setVisibility(vis);
        fab6.setVisibility(vis);
        displayButtons = !displayButtons;

        fabToggle.setImageDrawable(ContextCompat.getDrawable(this, drawable));


    }

    public void callSettings(){
        Intent iPrefs = new Intent(this, SettingsActivity.class);
        startActivity(iPrefs);
    }

    /**
     * All three result-returning activities use request code 0. onActivityResult tells them apart
     * by the caller extra, not by the code.
     */
    public void callAppMenu(){
        Intent iPrefs = new Intent(this, AppMenuActivity.class);
        startActivityForResult(iPrefs, 0);
    }

    public void callPalettePicker(){
        Intent iPrefs = new Intent(this, PalettePickerActivity.class);
        startActivityForResult(iPrefs, 0);
    }

    public void callBackgroundPicker(){
        Intent iPrefs = new Intent(this, BackgroundPickerActivity.class);
        startActivityForResult(iPrefs, 0);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code, such as RESULT_CANCELED when the user backs out, is ignored.
        if (resultCode == RESULT_OK){

            // The pickers report their canonical class name, and the menu reports one of its five
            // short strings.
            String identifier = data.getStringExtra("caller");

            // The view reloads colours or background from the preferences, and invalidate makes it
            // redraw with them.
            if(identifier.equals(PalettePickerActivity.class.getCanonicalName())) {
                cv.updateParameters();
                cv.invalidate();
            }

            if(identifier.equals(BackgroundPickerActivity.class.getCanonicalName())) {
                cv.updateParameters();
                cv.invalidate();
            }

            // New and Default only open a confirm dialog, whose Yes runs newImage or resetParams.
            // Save runs at once.
            if(identifier.equals("New")) {
                nwImgAlert.show();
            }

            if(identifier.equals("Save")) {
                saveImage();
            }

            if(identifier.equals("About")) {
                aboutAlert.show();
            }

            if(identifier.equals("Default")) {
                paramAlert.show();
            }

            if(identifier.equals("CraZe")) {
                CraZeAlert.show();
            }

        }
    }

    public void newImage(){
        if(cv != null){
            cv.clear();
        }
    }

    /**
     * Any exception from writing or scanning shows writeAlert, whose Ok asks for storage
     * permission. The save is not retried, so the user saves again after granting.
     */
    public void saveImage(){
        File bmpImage;
        previousURI = null;
        try{
            bmpImage = cv.bmpObject.saveImage();
            Uri bmpURI = Uri.fromFile(bmpImage);
            // The media scanner broadcast makes the new file appear in gallery apps.
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(bmpURI);
            // Set only after the file is written, so the share dialog shown next always has a URI.
            previousURI = bmpURI;
            sendBroadcast(scanIntent);
            shareAlert.show();
        }catch(Exception e){
            writeAlert.show();
        }
    }

    /**
     * Returns quietly when no save has succeeded since the last attempt.
     */
    public void shareImage(){
        if(previousURI == null){
            return;
        }
        // Other apps get a content URI from the file provider, since a file URI may not leave the
        // app.
        Uri bmpURI = GenericFileProvider.getUriForFile(this, getPackageName() + ".provider",
                new File(previousURI.getPath()));
        // The authority must match the one the provider is declared with, or getUriForFile throws.
        // The file is rebuilt from the path of the stored file URI.
        Intent imagePost = new Intent();
        imagePost.setType("image/png");
        imagePost.setAction(Intent.ACTION_SEND);
        imagePost.putExtra(Intent.EXTRA_STREAM, bmpURI);
        // The read grant lets the receiving app open the content URI.
        imagePost.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(imagePost, "Spread the love #CraZeApp!"));
    }

    /**
     * Asks for both permissions when either is missing, and does nothing when both are already
     * granted.
     */
    public void askImagePermissions(){
        if((ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                || (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)){
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    public void resetParams(){
        if(cv != null){
            cv.resetParameters();
        }
    }

    public void updateParams(){
        if(cv != null){
            cv.updateParameters();
        }
    }

    /**
     * The version is stored as a string, and a missing key yields "-1", so a first run counts as
     * older. For example, a stored "9" parses to 9, which is below 10, so every preference is
     * cleared, "10" is stored and the view's parameters are reset. A stored "10" changes nothing.
     */
    public void resetPrefsOnNewVersion(){
        String versionPref = res.getString(R.string.stored_version);
        String versionNumString = prefs.getString(versionPref, "-1");
        int versionNum = Integer.parseInt(versionNumString);
        // Raising this value makes each install with a lower stored value clear its preferences on
        // its next start.
        int current = 10;
        if(versionNum < current){
            SharedPreferences.Editor editor = prefs.edit();
            // clear drops every key, including the version, which the next line writes back. apply
            // saves in the background.
            editor.clear();
            editor.putString(versionPref, Integer.toString(current));
            editor.apply();
            resetParams();
        }
    }
}

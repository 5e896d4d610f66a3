/*
 * Runs the drawing screen. It hides the action bar and status bar, loads the layout, shows a
 * welcome dialog and wires the toolbar buttons. Undo, redo, randomize, clear and reset go to the
 * CraZeViewController found under the drawing_view id. The effects, palette, brush and background
 * buttons each open their own dialog fragment. Saving calls ImageSaver directly when
 * isWriteStorageAllowed returns true, and otherwise goes through an explanatory dialog whose Next
 * button calls ImageSaver.
 */
package com.syvofen.craze

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.util.Linkify
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.syvofen.craze.Controllers.CraZeViewController
import com.syvofen.craze.Controllers.ImageSaver
import com.syvofen.craze.Views.BackgroundDialog
import com.syvofen.craze.Views.BrushesDialog
import com.syvofen.craze.Views.EffectsDialog
import com.syvofen.craze.Views.PalettesDialog

/**
 * Silences deprecation warnings for the whole class, covering calls such as the fullscreen window
 * flag set in onCreate.
 */
@Suppress("DEPRECATION")
class MainActivity : AppCompatActivity() {
    companion object {
        /**
         * Passed to requestPermissions and compared in onRequestPermissionsResult, so the callback
         * can tell this storage request apart from any other request the activity receives.
         */
        private const val STORAGE_PERMISSION_CODE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // When the theme provides no action bar, supportActionBar is null and the !! throws;
            // the catch lets onCreate carry on with nothing to hide.
            supportActionBar!!.hide()
        }
        catch (ignored: NullPointerException) {}
        // Passing FLAG_FULLSCREEN as both value and mask sets only that bit and leaves the other
        // window flags untouched.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Must run before setUpButtons, because findViewById only finds views once the layout is
        // inflated.
        setContentView(R.layout.activity_main)
        // Runs on every onCreate, so the welcome dialog also appears again whenever the activity
        // is recreated.
        showWelcomeDialog()
        setUpButtons()
    }

    private fun setUpButtons() {
        findViewById<MaterialButton>(R.id.button_file).setOnClickListener {
            showFileDialog()
        }
        findViewById<MaterialButton>(R.id.button_effects).setOnClickListener {
            // Each click builds a fresh dialog fragment; the tag is the name the fragment manager
            // registers it under.
            EffectsDialog().show(supportFragmentManager, "EffectsFragment")
        }
        findViewById<MaterialButton>(R.id.button_palette).setOnClickListener {
            PalettesDialog().show(supportFragmentManager, "PalettesFragment")
        }
        findViewById<MaterialButton>(R.id.button_brush).setOnClickListener {
            BrushesDialog().show(supportFragmentManager, "BrushesFragment")
        }
        findViewById<MaterialButton>(R.id.button_background).setOnClickListener {
            BackgroundDialog().show(supportFragmentManager, "BackgroundFragment")
        }
        findViewById<MaterialButton>(R.id.button_undo).setOnClickListener {
            // The controller is looked up on each click rather than kept in a field.
            val drawingViewController = findViewById<CraZeViewController>(R.id.drawing_view)
            // Perform on UNDO when UNDO button is pressed.
            drawingViewController.undoPressed()
        }

        findViewById<MaterialButton>(R.id.button_redo).setOnClickListener() {
            val drawingViewController = findViewById<CraZeViewController>(R.id.drawing_view)
            // Perform a REDO when REDO buttom is pressed.
            drawingViewController.redoPressed()
        }
        findViewById<MaterialButton>(R.id.button_randomize).setOnClickListener() {
            Toast.makeText(this, getString(R.string.randomize_action), Toast.LENGTH_SHORT).show()
            val drawingViewController = findViewById<CraZeViewController>(R.id.drawing_view)
            // Randomize parameter values from the UI.
            drawingViewController.params.randomiZeParameters()
        }
        // Toggle all the options.
        findViewById<MaterialButton>(R.id.button_menu).setOnClickListener() {
            // Each button flips on its own. VISIBLE becomes GONE, and anything else (GONE or
            // INVISIBLE) becomes VISIBLE. The buttons therefore stay in step only while they share
            // the same visibility.
            findViewById<MaterialButton>(R.id.button_file).visibility = if (findViewById<MaterialButton>(R.id.button_file).getVisibility() == View.VISIBLE)
                View.GONE
            else View.VISIBLE
            findViewById<MaterialButton>(R.id.button_undo).visibility = if (findViewById<MaterialButton>(R.id.button_undo).getVisibility() == View.VISIBLE)
                View.GONE
            else View.VISIBLE
            findViewById<MaterialButton>(R.id.button_redo).visibility = if (findViewById<MaterialButton>(R.id.button_redo).getVisibility() == View.VISIBLE)
                View.GONE
            else View.VISIBLE
            findViewById<MaterialButton>(R.id.button_randomize).visibility = if (findViewById<MaterialButton>(R.id.button_randomize).getVisibility() == View.VISIBLE)
                View.GONE
            else View.VISIBLE
            findViewById<MaterialButton>(R.id.button_background).visibility = if (findViewById<MaterialButton>(R.id.button_background).getVisibility() == View.VISIBLE)
                View.GONE
            else View.VISIBLE
            findViewById<MaterialButton>(R.id.button_brush).visibility = if (findViewById<MaterialButton>(R.id.button_brush).getVisibility() == View.VISIBLE)
                View.GONE
            else View.VISIBLE
            findViewById<MaterialButton>(R.id.button_palette).visibility = if (findViewById<MaterialButton>(R.id.button_palette).getVisibility() == View.VISIBLE)
                View.GONE
            else View.VISIBLE
            findViewById<MaterialButton>(R.id.button_effects).visibility = if (findViewById<MaterialButton>(R.id.button_effects).getVisibility() == View.VISIBLE)
                View.GONE
            else View.VISIBLE

            // The icon follows button_file's new state: hidden gives the up arrow, shown gives the
            // down arrow.
            if (findViewById<MaterialButton>(R.id.button_file).getVisibility() != View.VISIBLE) {
                findViewById<MaterialButton>(R.id.button_menu).setIconResource(R.drawable.ic_baseline_arrow_drop_up_24);
            } else {
                findViewById<MaterialButton>(R.id.button_menu).setIconResource(R.drawable.ic_baseline_arrow_drop_down_24);
            }
        }
    }

    private fun showFileDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.app_name)
        // The index i in the click callback is the position in this array. For example, tapping
        // the save string yields 1, so reordering the strings needs the when branches reordered to
        // match.
        builder.setItems(arrayOf(
            getString(R.string.new_image),
            getString(R.string.save_image),
            getString(R.string.reset_params),
            getString(R.string.rand_params),
            getString(R.string.about)
        )
        ) { _, i ->
            when (i) {
                // Index 0 wipes the canvas through the controller.
                0 -> findViewById<CraZeViewController>(R.id.drawing_view).clearImage()
                1 -> saveImage()
                // Reset params to the default value.
                2 -> findViewById<CraZeViewController>(R.id.drawing_view).resetParameters()
                // Randomize params of all the UI.
                3 -> findViewById<CraZeViewController>(R.id.drawing_view).randomiZeParameters()
                4 -> showAboutDialog()
            }
        }

        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    private fun showWelcomeDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.welcome)
            .setMessage(R.string.welcome_msg)
        // Add the buttons.
        builder.setPositiveButton(R.string.great_ok) { _, _ -> }

        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    private fun showAboutDialog() {
        val builder = AlertDialog.Builder(this)
        // Linkify attaches URL spans, so the about text is wrapped in a SpannableString that can
        // carry them.
        val s = SpannableString(getString(R.string.about_msg))
        Linkify.addLinks(s, Linkify.WEB_URLS)
        builder.setTitle(R.string.about_title)
            .setMessage(s)
        // Add the buttons.
        builder.setPositiveButton(R.string.about_ok) { _, _ -> }

        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    private fun saveImage() {
        // On SDK 31 and above isWriteStorageAllowed returns true, so the save runs straight away
        // without any dialog.
        if (isWriteStorageAllowed()) {
            val imageSaver = ImageSaver(this)
            imageSaver.saveImage()
            return
            //If permission is not granted
        } else {
            // Passes this activity in, so the dialog's Next handler can build an ImageSaver after
            // the dialog has been shown.
            showPermissionsDialog(this)
        }
    }

    private fun showPermissionsDialog(mainActivity: MainActivity) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.saving)
            .setMessage(R.string.saving_txt)
        // Add the buttons.
        builder.setPositiveButton(R.string.next) { _, _ ->
            // Perform a save action.
            val imageSaver = ImageSaver(mainActivity)
            // Runs only when the user taps Next; dismissing the dialog any other way leaves the
            // image unsaved.
            imageSaver.saveImage()
        }

        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    //Request for storage permission
    fun requestStoragePermission() {
        //And finally ask for the permission
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            // The rationale check is true after an earlier denial. The toast then explains the
            // need, and the request on the next line is made in either case.
            Toast.makeText(this, "Need permission to save images", Toast.LENGTH_LONG).show()

        }
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_PERMISSION_CODE)
    }



    //This method will be called when the user will tap on allow or deny
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only results tagged with STORAGE_PERMISSION_CODE are examined. grantResults can be empty
        // if the request was interrupted, so its size is checked before index 0 is read.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        //Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE) {

            //If permission is granted
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {

            }
        }
    }

    /**
     * From SDK 31 this returns true with no check at all. Below that, it reports whether
     * WRITE_EXTERNAL_STORAGE is currently granted: on SDK 30 with the permission denied,
     * checkSelfPermission returns PERMISSION_DENIED and the method returns false.
     */
    fun isWriteStorageAllowed(): Boolean {
        //Getting the permission status
        // If this check succeeds skip the permission request
        if(Build.VERSION.SDK_INT >= 31){
            return true
        }
        else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true
            }
            //If permission is not granted returning false
            return false
        }
    }
}

/*
 * Shows a menu of five buttons and hands the choice back to the activity that started it for
 * result. Every button shares one listener. onClick maps the tapped view id to a short string
 * stored under the "caller" extra, returns it with RESULT_OK and finishes, so any tap closes the
 * menu.
 */
package com.drabevia.craze;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class AppMenuActivity extends Activity implements View.OnClickListener {

    private Button btnNewImg;
    private Button btnSaveImg;
    private Button btnDefault;
    private Button btnAbout;
    private Button btnCraZe;

    /**
     * Must run after setContentView, because findViewById searches the inflated layout. Before
     * inflation it returns null, and setOnClickListener would throw.
     */
    public void initializeButtons(){
        btnSaveImg = findViewById(R.id.btnSaveImg);
        btnSaveImg.setOnClickListener(this);
        btnNewImg = findViewById(R.id.btnNewImg);
        btnNewImg.setOnClickListener(this);
        btnAbout = findViewById(R.id.btnAbout);
        btnAbout.setOnClickListener(this);
        btnDefault = findViewById(R.id.btnDefault);
        btnDefault.setOnClickListener(this);
        btnCraZe = findViewById(R.id.btnCraZe);
        btnCraZe.setOnClickListener(this);
    }

    public void onClick(View v){

        int id = v.getId();
        Intent result = new Intent();

        switch (id){

            case(R.id.btnSaveImg):
                result.putExtra("caller", "Save");
                break;

            case(R.id.btnNewImg):
                result.putExtra("caller", "New");
                break;

            case(R.id.btnAbout):
                result.putExtra("caller", "About");
                break;

            case(R.id.btnDefault):
                result.putExtra("caller", "Default");
                break;

            case(R.id.btnCraZe):
                result.putExtra("caller", "CraZe");
                break;

        }

        // The intent reaches the starter's onActivityResult, and finish is what dismisses the
        // menu.
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_menu);
        initializeButtons();
    }
}

/*
 * Startup screen that chooses the next screen from the stored terms-accepted flag, loads the
 * question bank into AppConfig.mQuestionBank, and then moves on. If terms were accepted, it
 * initializes the ad SDKs and starts loading an interstitial. When the questions finish loading, a
 * loaded ad is shown and its close callback starts the next screen; otherwise the next screen
 * starts at once. Without acceptance, the next screen is TandCoActivity. A failed load hides the
 * progress dialog and shows an indefinite snackbar whose RETRY runs getQuestionList. That method
 * posts to AppConfig.URL_GET_QUESTION through Volley and parses the same JSON layout.
 */
package com.belrirel.mymj;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the starting screen of application
 */
public class SplashScreenActivity extends Activity {

    private ProgressDialog pDialog;
    /**
     * The next screen to open. onCreate assigns it before getQuesListLocal runs, and the ad close
     * callback reads it when the callback fires.
     */
    Intent iHome;
    /**
     * True only when the stored flag exists and is true. mInterstitialAd is created only in that
     * same branch, so it stays null while this is false.
     */
    boolean tandc = false;
    private InterstitialAd mInterstitialAd;
    private CoordinatorLayout coordinatorLayout;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        ImageView imgLogo = findViewById(R.id.id_imgvw_logo);

        //For checking first launch and term and conditions
        sharedPreferences = getApplicationContext().getSharedPreferences(AppConfig.PREF_MYMJ, Context.MODE_PRIVATE);
        // A missing key and a stored false both lead to TandCoActivity.
        if(sharedPreferences.contains(AppConfig.PREF_KEY_TC))
        {
            tandc = sharedPreferences.getBoolean(AppConfig.PREF_KEY_TC,false);
            if(tandc){
                // Initialize the Mobile Ads SDK.
                MobileAds.initialize(this, getString(R.string.ad_app_id));
                AudienceNetworkAds.initialize(this);
                // Create the InterstitialAd and set the adUnitId.
                mInterstitialAd = new InterstitialAd(this);
                // Defined in res/values/strings.xml
                mInterstitialAd.setAdUnitId(getString(R.string.ad_interstitial_begin));
                AdRequest adRequest = new AdRequest.Builder().build();
                // The loaded check in getQuesListLocal happens later in this same onCreate call,
                // right after this request is made.
                mInterstitialAd.loadAd(adRequest);

                // Only onAdClosed is overridden, so only closing a shown ad starts iHome. If the
                // ad is not loaded when the questions finish, getQuesListLocal starts iHome
                // itself.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Proceed to the next screen.
                        startActivity(iHome);
                        finish();
                    }

                });
                iHome =  new Intent(SplashScreenActivity.this, MainActivity.class);
            }
            else{
                iHome =  new Intent(SplashScreenActivity.this, TandCoActivity.class);
            }
        }
        else{
            iHome =  new Intent(SplashScreenActivity.this, TandCoActivity.class);
        }

        // A fresh list is made each time this screen is created. getQuestionList appends to the
        // current list without clearing it.
        AppConfig.mQuestionBank = new ArrayList<>();

        getQuesListLocal();
    }

    /**
     * Same routing as the flag check in onCreate, but it sets only iHome and does no ad setup.
     */
    private void checkForTermsAndCond() {
        sharedPreferences = getApplicationContext().getSharedPreferences(AppConfig.PREF_MYMJ, Context.MODE_PRIVATE);
        if(sharedPreferences.contains(AppConfig.PREF_KEY_TC))
        {
           tandc = sharedPreferences.getBoolean(AppConfig.PREF_KEY_TC,false);
                if(tandc){
                    iHome =  new Intent(SplashScreenActivity.this, MainActivity.class);
                }
                else{
                    iHome =  new Intent(SplashScreenActivity.this, TandCoActivity.class);
                }
        }
        else{
            iHome =  new Intent(SplashScreenActivity.this, TandCoActivity.class);
        }
    }

    // check network connection
    public boolean isOnline() {
        // Returns false when there is no active network; otherwise it returns whether that network
        // is connected or connecting.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    // get local json file
    private void getQuesListLocal() {
        // The dialog cannot be cancelled by the user. After a load it stays up until onDestroy
        // dismisses it after finish(); a failed load closes it so that the snackbar can be used.
        pDialog = new ProgressDialog(SplashScreenActivity.this);
        pDialog.setTitle("Please wait...");
        pDialog.setMessage("Loading data...");
        pDialog.setCancelable(false);
        pDialog.show();

        try {
            // Parses the bundled questionbank.json text. A JSONException here hides the dialog and
            // shows the snackbar.
            JSONObject obj = new JSONObject(loadJSONFromAsset());
            Log.d(" ", "Json response - " + obj.toString());
            // The file must have "success" equal to 1. "message" is read only so that a missing
            // key throws JSONException and sends the load to the error path.
            int success = obj.getInt("success");
            obj.getString("message");

            // Check for error node in json
            if (success == 1) {
                JSONArray questions = obj.getJSONArray("questions");

                // Each entry needs all eight keys, and "questiontype" and "id" must be numbers. A
                // bad entry is skipped and a snackbar is shown, but the loop goes on and
                // navigation still follows. For example, 10 entries with one missing "answer"
                // gives 9 questions.
                for (int i = 0; i < questions.length(); i++) {
                    try {
                        JSONObject questionJson = questions.getJSONObject(i);
                        QuestionBankModel question = new QuestionBankModel();
                        question.setQuestion(questionJson.getString("question"));
                        question.setQuestImage(questionJson.getString("resname"));
                        question.setOptionOne(questionJson.getString("optionone"));
                        question.setOptionTwo(questionJson.getString("optiontwo"));
                        question.setOptionThree(questionJson.getString("optionthree"));
                        question.setAnswer(questionJson.getString("answer"));
                        question.setQuestiontype(questionJson.getInt("questiontype"));
                        question.setId(questionJson.getInt("id"));
                        AppConfig.mQuestionBank.add(question);
                    } catch (JSONException e) {
                        showSnackBar(0);
                    }
                }

                // Checking tandc first keeps mInterstitialAd from being used when it was never
                // created.
                if(tandc) {
                    // Check if the InterstitialAd is loaded.
                    if (mInterstitialAd.isLoaded()) {
                        Toast.makeText(this,"Showing ad...",Toast.LENGTH_SHORT).show();
                        // Show the InterstitialAd.
                        mInterstitialAd.show();
                    }
                    else {
                        // Proceed to the next screen.
                        // Start the next activity.
                        startActivity(iHome);
                        // The progress dialog stays up here; onDestroy dismisses it after this
                        // finish.
                        finish();
                    }
                }
                else{
                    // Start the next activity.
                    startActivity(iHome);
                    finish();
                }
            } else {
                // Reached when "success" is anything other than 1. The dialog is hidden so the
                // snackbar is not covered.
                hidePDialog();
                showSnackBar(0);
            }
        } catch (JSONException e) {
            hidePDialog();
            showSnackBar(0);
        }
    }

    // get json file from server
    private void getQuestionList() {

        pDialog = new ProgressDialog(SplashScreenActivity.this);
        pDialog.setTitle("Please wait...");
        pDialog.setMessage("Getting Data From Server...");
        pDialog.setCancelable(false);
        pDialog.show();

        // A POST whose only form parameter is qid, taken from getParams below. Volley runs both
        // callbacks on the main thread, so they can touch views.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                AppConfig.URL_GET_QUESTION,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Unlike the local path, the dialog is hidden before parsing, so every
                        // later error branch can show the snackbar directly.
                        hidePDialog();
                        try {
                            JSONObject obj = new JSONObject(response);
                            Log.d(" ", "Json response - " + obj.toString());
                            int success = obj.getInt("success");
                            obj.getString("message");

                            // Check for error node in json
                            if (success == 1) {
                                JSONArray questions = obj.getJSONArray("questions");

                                for (int i = 0; i < questions.length(); i++) {
                                    try {
                                        JSONObject questionJson = questions.getJSONObject(i);
                                        QuestionBankModel question = new QuestionBankModel();
                                        question.setQuestion(questionJson.getString("question"));
                                        question.setQuestImage(questionJson.getString("resname"));
                                        question.setOptionOne(questionJson.getString("optionone"));
                                        question.setOptionTwo(questionJson.getString("optiontwo"));
                                        question.setOptionThree(questionJson.getString("optionthree"));
                                        question.setAnswer(questionJson.getString("answer"));
                                        question.setQuestiontype(questionJson.getInt("questiontype"));
                                        question.setId(questionJson.getInt("id"));
                                        AppConfig.mQuestionBank.add(question);
                                    } catch (JSONException e) {
                                        showSnackBar(0);
                                    }
                                }

                                // Same ad-or-navigate step as the local load, so a retry that
                                // succeeds leads to the same next screen.
                                if(tandc) {
                                    // Check if the InterstitialAd is loaded.
                                    if (mInterstitialAd.isLoaded()) {
                                        Toast.makeText(SplashScreenActivity.this,"Showing ad...",Toast.LENGTH_SHORT).show();
                                        // Show the InterstitialAd.
                                        mInterstitialAd.show();
                                    }
                                    else {
                                        // Proceed to the next screen.
                                        // Start the next activity.
                                        startActivity(iHome);
                                        finish();
                                    }
                                }
                                else{
                                    // Start the next activity.
                                    startActivity(iHome);
                                    finish();
                                }
                            } else {
                                showSnackBar(0);
                            }
                        } catch (JSONException e) {
                            showSnackBar(0);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                showSnackBar(0);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("qid",AppConfig.QUIZ_ID);
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest, "req_login");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still showing when the activity goes away, including the one left
        // up after a successful load.
        hidePDialog();
    }

    /**
     * Setting the field to null makes repeat calls do nothing, for example a failed load hiding
     * the dialog and onDestroy calling this again.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    //showsnackbar on error
    public void showSnackBar(int i) {
        // The text is the same for every failure, including JSON errors. Each call makes a new
        // indefinite snackbar, and its RETRY always runs the server load.
        Snackbar snackbar = Snackbar
                .make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_INDEFINITE)
                .setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getQuestionList();
                    }
                });
        snackbar.setActionTextColor(Color.RED);
        View sbView = snackbar.getView();
        // snackbar_text is the Material library's id for the snackbar's message view; it is used
        // here to set the text color.
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    // get local json file from asset folder
    public String loadJSONFromAsset() {
        String json = null;
        try {

            InputStream is = getAssets().open("questionbank.json");

            // Sizes the buffer with available(), reads the asset into it with a single read call,
            // and decodes the bytes as UTF-8. An IOException is printed and the method returns
            // null.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
    /**
     * tandc is checked first, so the ad object is never touched when it was not created.
     */
    public void showInterstitialAd() {
        if (tandc && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}

/*
 * Shows the end-of-level result: the score from the shared AppConfig counters, a row of life icons
 * chosen by how many lives were used, and a list of the answered questions from
 * AppConfig.mQuestionBankAnswered. All views are set up in onCreate inside one try block. The
 * three buttons go through the single onClick: replay starts PlayQuizActivity, share sends text
 * from getShareText, and rate opens the store page. Both the back key and the toolbar home icon
 * call showExitAlertBox, which asks before going to MainActivity.
 */
package com.belrirel.mymj;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * This class shows the lives the user has left and how many questions they answered correctly
 */
public class QuizResultActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate and used to build the store links in onClick and getShareText; it stays null
     * if onCreate throws before that line.
     */
    private  String PACKAGE_NAME;
    Button  playAgainButton, shareScoreButton, rateUsButton;
    TextView tvCorrect;
    /**
     * imgvlive1 to imgvlive5 show the lives left; imgvlive0 is shown only when all five lives are
     * used.
     */
    ImageView imgvlive1, imgvlive2, imgvlive3, imgvlive4, imgvlive5, imgvlive0, imgvBack;
    private QuestionBankAdapter adapter;
    ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is printed and swallowed, so the screen keeps whatever views
        // were set up before the failing step.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_quizresult);
            PACKAGE_NAME = getApplicationContext().getPackageName();
            //get intent
            getIntent();

            // setup mToolbar
            Toolbar toolbar = findViewById(R.id.id_toolbar);
            toolbar.setTitle(getString(R.string.title_activity_result));
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            toolbar.setNavigationIcon(R.drawable.ic_home_white);
            setSupportActionBar(toolbar);

            // set home button
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }


            //PlayAgainButton
            playAgainButton = findViewById(R.id.id_btn_playAgain);
            playAgainButton.setOnClickListener(this);

            //shareScoreButton
            shareScoreButton = findViewById(R.id.id_btn_shareScore);
            shareScoreButton.setOnClickListener(this);

            //rateUsButton
            rateUsButton = findViewById(R.id.id_btn_rateus);
            rateUsButton.setOnClickListener(this);

            //set score
            tvCorrect = findViewById(R.id.id_txtvw_endscore);
            // Plain string concatenation, so 7 correct answers in a 10-question level shows
            // "7/10".
            tvCorrect.setText(AppConfig.CorrectAnsCount + "/" + AppConfig.totalQuestionInLevel);

            //setting life
            imgvlive1 = findViewById(R.id.id_imgvw_livesused_1);
            // Every icon is hidden first, so a lives-used value outside 0 to 5 matches no branch
            // below and shows no icons at all.
            imgvlive1.setVisibility(View.GONE);
            imgvlive2 = findViewById(R.id.id_imgvw_livesused_2);
            imgvlive2.setVisibility(View.GONE);
            imgvlive3 = findViewById(R.id.id_imgvw_livesused_3);
            imgvlive3.setVisibility(View.GONE);
            imgvlive4 = findViewById(R.id.id_imgvw_livesused_4);
            imgvlive4.setVisibility(View.GONE);
            imgvlive5 = findViewById(R.id.id_imgvw_livesused_5);
            imgvlive5.setVisibility(View.GONE);
            imgvlive0 = findViewById(R.id.id_imgvw_livesused_0);
            imgvlive0.setVisibility(View.GONE);

            Log.e("Live used - ",""+AppConfig.noOfLivesUsed);

            // The number of visible life icons is 5 minus lives used. For example, 2 used leaves
            // imgvlive1 to imgvlive3 visible. At 5 used, every life icon is hidden and only
            // imgvlive0 is shown.
            if (AppConfig.noOfLivesUsed == 5) {
                imgvlive1.setVisibility(View.GONE);
                imgvlive2.setVisibility(View.GONE);
                imgvlive3.setVisibility(View.GONE);
                imgvlive4.setVisibility(View.GONE);
                imgvlive5.setVisibility(View.GONE);
                imgvlive0.setVisibility(View.VISIBLE);
            } else if (AppConfig.noOfLivesUsed == 4) {
                imgvlive1.setVisibility(View.VISIBLE);
                imgvlive2.setVisibility(View.GONE);
                imgvlive3.setVisibility(View.GONE);
                imgvlive4.setVisibility(View.GONE);
                imgvlive5.setVisibility(View.GONE);
                imgvlive0.setVisibility(View.GONE);
            } else if (AppConfig.noOfLivesUsed == 3) {
                imgvlive1.setVisibility(View.VISIBLE);
                imgvlive2.setVisibility(View.VISIBLE);
                imgvlive3.setVisibility(View.GONE);
                imgvlive4.setVisibility(View.GONE);
                imgvlive5.setVisibility(View.GONE);
                imgvlive0.setVisibility(View.GONE);
            } else if (AppConfig.noOfLivesUsed == 2) {
                imgvlive1.setVisibility(View.VISIBLE);
                imgvlive2.setVisibility(View.VISIBLE);
                imgvlive3.setVisibility(View.VISIBLE);
                imgvlive4.setVisibility(View.GONE);
                imgvlive5.setVisibility(View.GONE);
                imgvlive0.setVisibility(View.GONE);
            } else if (AppConfig.noOfLivesUsed == 1) {
                imgvlive1.setVisibility(View.VISIBLE);
                imgvlive2.setVisibility(View.VISIBLE);
                imgvlive3.setVisibility(View.VISIBLE);
                imgvlive4.setVisibility(View.VISIBLE);
                imgvlive5.setVisibility(View.GONE);
                imgvlive0.setVisibility(View.GONE);
            } else if(AppConfig.noOfLivesUsed == 0){
                imgvlive1.setVisibility(View.VISIBLE);
                imgvlive2.setVisibility(View.VISIBLE);
                imgvlive3.setVisibility(View.VISIBLE);
                imgvlive4.setVisibility(View.VISIBLE);
                imgvlive5.setVisibility(View.VISIBLE);
                imgvlive0.setVisibility(View.GONE);
            }

            Log.e("LiveCount", "Live Count - " + AppConfig.noOfLivesUsed);

            // The adapter is given the shared AppConfig list itself, so the rows show that list's
            // contents as they are when this screen opens.
            adapter = new QuestionBankAdapter(this, AppConfig.mQuestionBankAnswered);
            listView = findViewById(R.id.lv_nonscroll_list);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception Ex) {
            Ex.printStackTrace();
        }
    }

    //on button click
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id, because this activity is the listener for all three
        // buttons.
        switch (v.getId()) {

            //play again
            case R.id.id_btn_playAgain:
                Intent intent = new Intent(QuizResultActivity.this, PlayQuizActivity.class);
                startActivity(intent);
                // Finishing means back from the new quiz does not return to this old result.
                finish();
                break;
            case R.id.id_btn_shareScore:
                String message = getShareText();
                Intent intent_share = new Intent(Intent.ACTION_SEND);
                intent_share.setType("text/plain");
                intent_share.putExtra(Intent.EXTRA_TEXT, message);
                intent_share.putExtra(Intent.EXTRA_SUBJECT, "Score");
                // The chooser makes the system show an app picker each time instead of reusing a
                // default app.
                startActivity(Intent.createChooser(intent_share, "Share using"));
                break;
            case R.id.id_btn_rateus:
                Intent intent_rateus = new Intent(Intent.ACTION_VIEW);
                // The market: scheme needs an app that handles it. Without one, startActivity
                // throws ActivityNotFoundException and the catch below opens the web URL.
                intent_rateus.setData(Uri.parse("market://details?id=" + PACKAGE_NAME));
                try {
                    startActivity(intent_rateus);
                } catch (ActivityNotFoundException e) {
                    // No store app: open the store's web page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PACKAGE_NAME)));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Back button event
     */
    @Override
    public void onBackPressed() {
        // super is not called, so back never closes this screen directly. Only the dialog's YES
        // button leaves it.
        showExitAlertBox();
    }

    /**
     * YES starts MainActivity and finishes this activity. NO cancels the dialog and leaves the
     * screen as it was.
     */
    public void showExitAlertBox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Go back to home screen?");

        // Add the buttons
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent(QuizResultActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
                dialog.cancel();
            }
        });

        // Create and show the AlertDialog
        builder.show();
    }
    // get score for share
    public String getShareText() {
        // Uses the same counters as the on-screen score, giving for example "7 of 10".
        String scoreOutOf = AppConfig.CorrectAnsCount + " of " + AppConfig.totalQuestionInLevel;
        String storeUrl = "https://play.google.com/store/apps/details?id=" + PACKAGE_NAME;
        return "Hello friend... I have scored " + scoreOutOf + " in this awesome quiz. Play this quiz now... " + storeUrl;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up/Home id is the framework's android.R.id.home. Other items fall through to the
        // default.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                showExitAlertBox();
                break;

            default:
                break;
        }
        // The superclass result is returned even after the dialog is shown, so the home click is
        // not reported as consumed here.
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Robolectric tests of QuizResultActivity, run against the state a quiz leaves in AppConfig rather
 * than against a played level. The setup loads the bank through the splash screen, then plants
 * three answered questions, a score of 2 of 10 and one life used. The tests check what the screen
 * shows for that state, which intents its buttons start, and the confirm dialog in front of going
 * home.
 */
package com.belrirel.mymj;

import static com.belrirel.mymj.Screens.next;
import static com.belrirel.mymj.Screens.nextScreen;
import static com.belrirel.mymj.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class QuizResultActivityTest {

    /**
     * The lives images 0 to 5, in order; livesShown reads off which of them are visible.
     */
    private static final int[] LIVES = {R.id.id_imgvw_livesused_0, R.id.id_imgvw_livesused_1, R.id.id_imgvw_livesused_2,
            R.id.id_imgvw_livesused_3, R.id.id_imgvw_livesused_4, R.id.id_imgvw_livesused_5};

    /** What a quiz of ten questions leaves after three answers, two of them right. */
    @Before
    public void quizLeftResult() {
        // the splash screen fills the bank; its hand-on to the terms screen is taken off
        next(start(SplashScreenActivity.class));
        // A copy of the first three bank entries, so the result list should have three rows.
        AppConfig.mQuestionBankAnswered = new ArrayList<>(AppConfig.mQuestionBank.subList(0, 3));
        AppConfig.CorrectAnsCount = 2;
        AppConfig.totalQuestionInLevel = 10;
        AppConfig.noOfLivesUsed = 1;
    }

    private static String livesShown(QuizResultActivity result) {
        String shown = "";
        for (int i = 0; i < LIVES.length; i++) {
            // Appends the index of each visible image; for example, images 1 to 4 visible give
            // "1234".
            shown += result.findViewById(LIVES[i]).getVisibility() == View.VISIBLE ? i : "";
        }
        return shown;
    }

    @Test
    public void showsScoreLivesAndAnsweredQuestions() {
        QuizResultActivity result = start(QuizResultActivity.class);
        assertEquals("Result", result.getSupportActionBar().getTitle().toString());
        assertEquals("2/10", ((TextView) result.findViewById(R.id.id_txtvw_endscore)).getText().toString());
        assertEquals("1234", livesShown(result));
        ListView list = result.findViewById(R.id.lv_nonscroll_list);
        assertEquals(3, list.getAdapter().getCount());
        // Passing null as the row view makes the adapter inflate a fresh row.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("What colour is this square?", ((TextView) row.findViewById(R.id.id_txtvw_row_question)).getText().toString());
        assertEquals("Red", ((TextView) row.findViewById(R.id.id_txtvw_row_answer)).getText().toString());

        // The counters are static, so changing one and starting a new screen is enough to show the
        // other case: with five lives used, only image 0 is visible.
        AppConfig.noOfLivesUsed = 5;
        assertEquals("0", livesShown(start(QuizResultActivity.class)));
    }

    @Test
    public void buttonsPlayAgainShareAndRate() {
        QuizResultActivity result = start(QuizResultActivity.class);
        result.findViewById(R.id.id_btn_shareScore).performClick();
        // Sharing starts a chooser, so the intent that carries the text sits inside it under
        // EXTRA_INTENT.
        Intent share = next(result).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(result.getShareText(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(result.getShareText().contains("scored 2 of 10"));
        result.findViewById(R.id.id_btn_rateus).performClick();
        // With activity checks off by default, Robolectric records the market intent as started
        // even though nothing handles it.
        assertEquals("market://details?id=com.belrirel.mymj", next(result).getDataString());
        result.findViewById(R.id.id_btn_playAgain).performClick();
        assertEquals(PlayQuizActivity.class.getName(), nextScreen(result));
        assertTrue(result.isFinishing());
    }

    @Test
    public void rateOpensTheStoreWebPageWithoutAStoreApp() {
        QuizResultActivity result = start(QuizResultActivity.class);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.belrirel.mymj"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a handler for the web URL only and turns activity checks on, so starting the
        // market intent fails, as it does on a device with no store app; the screen should then
        // fall back to the web page.
        shadowOf(result.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(result.getApplication()).checkActivities(true);
        result.findViewById(R.id.id_btn_rateus).performClick();
        assertEquals(web.getDataString(), next(result).getDataString());
    }

    @Test
    public void backAndHomeAskBeforeGoingHome() {
        QuizResultActivity result = start(QuizResultActivity.class);
        result.onBackPressed();
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        assertNull(nextScreen(result));
        assertFalse(result.isFinishing());

        // The action bar's home item raises the same dialog that back does.
        shadowOf(result).clickMenuItem(android.R.id.home);
        assertEquals("Go back to home screen?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), nextScreen(result));
        assertTrue(result.isFinishing());
    }

    private static void answerDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // AlertDialog delivers button clicks through a message on the main looper, so the looper
        // is drained before checking what started.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

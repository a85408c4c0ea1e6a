/*
 * Robolectric tests of how the splash screen loads the question bank. SplashWithBank replaces the
 * asset with any string, so a test can feed in a bank with a bad entry or one that fails to parse.
 * A failure leaves a snackbar whose action fetches from a QuestionServer started on a free local
 * port, which the test points AppConfig at. idleUntil polls because the snackbar and the reply
 * arrive asynchronously.
 */
package com.belrirel.mymj;

import static com.belrirel.mymj.Screens.idleUntil;
import static com.belrirel.mymj.Screens.nextScreen;
import static com.belrirel.mymj.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import quizserver.QuestionServer;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /** The splash screen with another question bank in place of the asset. */
    public static class SplashWithBank extends SplashScreenActivity {
        /**
         * Static because Robolectric builds the activity itself, so the bank cannot be passed in.
         */
        static String bank;

        @Override
        public String loadJSONFromAsset() {
            return bank;
        }
    }

    /**
     * The snackbar text view from the first failure, kept so a retry test can tell a new snackbar
     * from the old one.
     */
    private static View firstSnackbar;

    private static String snackbarText(Activity activity) {
        TextView text = activity.findViewById(R.id.snackbar_text);
        // Null when no snackbar is showing, so the result can serve as a wait condition.
        return text == null || !text.isShown() ? null : text.getText().toString();
    }

    @Test
    public void firstLaunchLoadsBankFromAssetAndOpensTerms() {
        SplashScreenActivity splash = start(SplashScreenActivity.class);
        assertEquals(10, AppConfig.mQuestionBank.size());
        assertEquals("How many days are in a leap year?", AppConfig.mQuestionBank.get(0).getQuestion());
        assertEquals(TandCoActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void malformedQuestionIsSkippedAndTheOthersLoad() throws Exception {
        // Two entries, the first holding nothing but an id: one question loads, yet the snackbar
        // still appears and the terms screen still opens.
        SplashWithBank.bank = "{\"success\":1,\"message\":\"m\",\"questions\":[{\"id\":1},"
                + "{\"id\":2,\"question\":\"Q\",\"resname\":\"\",\"optionone\":\"A\",\"optiontwo\":\"B\","
                + "\"optionthree\":\"C\",\"answer\":\"A\",\"questiontype\":1}]}";
        SplashScreenActivity splash = start(SplashWithBank.class);
        idleUntil(() -> snackbarText(splash) != null);
        assertEquals("No internet connection!", snackbarText(splash));
        assertEquals(1, AppConfig.mQuestionBank.size());
        assertEquals(TandCoActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void brokenBankShowsSnackbarAndRetryLoadsFromServer() throws Exception {
        SplashScreenActivity splash = retryAgainstServer("1");
        idleUntil(splash::isFinishing);
        assertEquals(3, AppConfig.mQuestionBank.size());
        assertEquals("Which animal is known as the king of the jungle?", AppConfig.mQuestionBank.get(0).getQuestion());
        assertEquals(TandCoActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void retryWithUnknownQuizIdShowsSnackbarAgain() throws Exception {
        SplashScreenActivity splash = retryAgainstServer("99");
        // The retry's failure must produce a different snackbar view, or else the first snackbar's
        // view would satisfy the wait at once.
        idleUntil(() -> splash.findViewById(R.id.snackbar_text) != firstSnackbar && snackbarText(splash) != null);
        assertNotSame(firstSnackbar, splash.findViewById(R.id.snackbar_text));
        assertEquals("No internet connection!", snackbarText(splash));
        // Quiz id 99 is not in the server's data, so the reply carries success 0 and no question
        // is added.
        assertEquals(0, AppConfig.mQuestionBank.size());
        assertNull(nextScreen(splash));
    }

    /** Opens the splash screen on a bank that doesn't parse and taps RETRY against the stand-in server. */
    private static SplashScreenActivity retryAgainstServer(String quizId) throws Exception {
        HttpServer server = QuestionServer.start(0, QuestionServer.DATA_FILE);
        // Port 0 took a free port, so the URL is built from the port actually bound.
        AppConfig.URL_GET_QUESTION = "http://127.0.0.1:" + server.getAddress().getPort() + "/quiz/get_question.php";
        AppConfig.QUIZ_ID = quizId;
        // Text that fails to parse makes the splash screen show the snackbar instead of handing
        // on.
        SplashWithBank.bank = "not json";
        SplashScreenActivity splash = start(SplashWithBank.class);
        idleUntil(() -> snackbarText(splash) != null);
        assertEquals("No internet connection!", snackbarText(splash));
        assertNull(nextScreen(splash));
        firstSnackbar = splash.findViewById(R.id.snackbar_text);
        splash.findViewById(R.id.snackbar_action).performClick();
        // Waits until the dialog shown for the retry is dismissed, so that the request has
        // finished before the server is stopped.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        server.stop(0);
        return splash;
    }
}

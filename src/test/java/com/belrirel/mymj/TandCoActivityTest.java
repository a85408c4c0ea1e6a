/*
 * Robolectric tests of the terms screen. Accepting stores the flag, so later launches skip the
 * terms. Each link in the terms text opens its asset page in BrowseWebActivity, and back from that
 * page returns to the terms. The terms dialog sets its headings in a style.
 */
package com.belrirel.mymj;

import static com.belrirel.mymj.Screens.next;
import static com.belrirel.mymj.Screens.nextScreen;
import static com.belrirel.mymj.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TandCoActivityTest {

    @Test
    public void acceptStoresFlagOpensHomeAndNextLaunchPassesTheAd() {
        TandCoActivity terms = start(TandCoActivity.class);
        terms.findViewById(R.id.id_btn_accept).performClick();
        // The same preference file and key that the splash screen reads on the next launch.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(AppConfig.PREF_MYMJ, Context.MODE_PRIVATE)
                .getBoolean(AppConfig.PREF_KEY_TC, false));
        assertEquals(MainActivity.class.getName(), nextScreen(terms));
        assertTrue(terms.isFinishing());
        assertEquals("Term Accepted", ShadowToast.getTextOfLatestToast());

        // With the flag now set, the splash screen shows the interstitial, which the
        // InterstitialAd here closes at once, and hands on to home instead of the terms.
        SplashScreenActivity splash = start(SplashScreenActivity.class);
        assertEquals("Showing ad...", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void eachLinkOpensItsPageAndBackReturnsToTerms() throws Exception {
        String[][] links = {{"Terms of Service", "terms.html"}, {"Privacy Policy", "privacypolicy.html"}};
        for (String[] link : links) {
            TandCoActivity terms = start(TandCoActivity.class);
            TextView tvTerms = terms.findViewById(R.id.id_tv_terms);
            Spanned text = (Spanned) tvTerms.getText();
            // Finds the link by its visible text and calls the clickable span over it, as a tap on
            // that text would.
            int at = text.toString().indexOf(link[0]);
            text.getSpans(at, at + link[0].length(), ClickableSpan.class)[0].onClick(tvTerms);
            // The terms screen finishes when a link opens, which is why BrowseWebActivity
            // relaunches it on back.
            assertTrue(terms.isFinishing());

            // Starts the page with the intent the terms screen sent; the page's URL comes from
            // AppConfig, which the link set beforehand.
            BrowseWebActivity page = Robolectric.buildActivity(BrowseWebActivity.class, next(terms)).setup().get();
            WebView webView = page.findViewById(R.id.id_webview);
            assertEquals("file:///android_asset/" + link[1], shadowOf(webView).getLastLoadedUrl());
            // Checks that the asset exists, since the WebView shadow records the URL without
            // loading it.
            assertNotNull(page.getAssets().open(link[1]));
            page.onBackPressed();
            assertEquals(TandCoActivity.class.getName(), nextScreen(page));
        }
    }

    @Test
    public void termsDialogBoldsItsHeadingsAndOkClosesIt() {
        start(TandCoActivity.class).showTermsDialog();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("MyMJ Quiz: 1.0", shadowOf(dialog).getTitle().toString());
        Spanned message = (Spanned) shadowOf(dialog).getMessage();
        // One StyleSpan per heading, three in all.
        assertEquals(3, message.getSpans(0, message.length(), StyleSpan.class).length);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dismissal runs through the main looper, so the looper is drained before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}

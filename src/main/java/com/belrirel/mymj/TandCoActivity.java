/*
 * Terms screen. It turns the "Terms of Service" and "Privacy Policy" phrases in tvTerms into
 * tappable spans that open bundled HTML pages in BrowseWebActivity. The page to open is passed
 * through AppConfig.URL_PT. The accept button stores PREF_KEY_TC as true, initializes the ad SDKs
 * and moves to MainActivity. SplashScreenActivity reads that stored flag at startup to choose
 * between this screen and MainActivity.
 */
package com.belrirel.mymj;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

public class TandCoActivity extends AppCompatActivity {

    String sTerms;
    TextView tvTerms;
    Button btnAccept;
    /**
     * Must match the text in tvTerms exactly, including case. Otherwise indexOf gives -1 in
     * makeLinks and setSpan throws IndexOutOfBoundsException.
     */
    private final String LINK_TERM = "Terms of Service";
    private final String LINK_PRIVACY_POLICY = "Privacy Policy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);
        tvTerms = findViewById(R.id.id_tv_terms);
        btnAccept = findViewById(R.id.id_btn_accept);

        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sp = getApplicationContext().getSharedPreferences(AppConfig.PREF_MYMJ, Context.MODE_PRIVATE);
                SharedPreferences.Editor e = sp.edit();
                e.putBoolean(AppConfig.PREF_KEY_TC, true);
                // commit writes synchronously, so the flag is saved before MainActivity opens.
                e.commit();

                // Initialize the Mobile Ads SDK.
                MobileAds.initialize(TandCoActivity.this, getString(R.string.ad_app_id));
                AudienceNetworkAds.initialize(TandCoActivity.this);

                TandCoActivity.this.startActivity(new Intent(TandCoActivity.this, MainActivity.class));
                TandCoActivity.this.finish();
                // The toast is shown after finish is requested; its text is shown after the
                // activity closes.
                Toast.makeText(TandCoActivity.this,"Term Accepted",Toast.LENGTH_LONG).show();
            }
        });

        ClickableSpan clickableSpanTerm = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                showTerms();
            }
        };

        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                showPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        };

        ClickableSpan clickableSpanHighlight = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Toast.makeText(getApplicationContext(), "Highlight Link", Toast.LENGTH_SHORT)
                        .show();
                textView.invalidate();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); // set to false to remove underline
                // Draws the link red while tvTerms is pressed and its selected text is exactly
                // "Highlight Link", and green otherwise. The underline is always removed.
                if (tvTerms.isPressed()
                        && tvTerms.getSelectionStart() != -1
                        && tvTerms
                        .getText()
                        .toString()
                        .substring(
                                tvTerms.getSelectionStart(),
                                tvTerms.getSelectionEnd())
                        .equals("Highlight Link")) {
                    ds.setColor(Color.RED);
                } else {
                    ds.setColor(Color.GREEN);
                }
            }
        };
        // The two arrays are parallel: the span at index i is attached to the phrase at index i.
        makeLinks(tvTerms, new String[]{LINK_TERM, LINK_PRIVACY_POLICY}, new ClickableSpan[]{clickableSpanTerm, clickableSpanPrivacy});
    }
    public void showTermsDialog() {
        // The title is "app_name: app_version", for example "Quiz: 1.0".
        String title = getString(R.string.app_name) + ": " + getString(R.string.app_version);
        String message  = getString(R.string.tv_terms);
        Spannable s = new SpannableString(message);
        s.setSpan(new StyleSpan(Typeface.BOLD),message.indexOf("Terms of service"),message.indexOf("Terms of service")+16,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new StyleSpan(Typeface.BOLD),message.indexOf("Overview"),message.indexOf("Overview")+8,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new StyleSpan(Typeface.BOLD),message.indexOf("Copyright"),message.indexOf("Copyright")+9,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(s)
                .setCancelable(false)
                .setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    public void showTerms(){
        // The page URL and a source marker go through the shared AppConfig fields, because the
        // Intent itself carries no extras.
        AppConfig.URL_PT = "file:///android_asset/terms.html";
        AppConfig.URL_PT_CAMEFROM = 1;
        Intent iTerms = new Intent(TandCoActivity.this, BrowseWebActivity.class);
        startActivity(iTerms);
        // Finishing removes the terms screen from the back stack while the page is open.
        finish();
    }
    public void showPrivacyPolicy(){
        AppConfig.URL_PT = "file:///android_asset/privacypolicy.html";
        AppConfig.URL_PT_CAMEFROM = 1;
        Intent iPolicy = new Intent(TandCoActivity.this, BrowseWebActivity.class);
        startActivity(iPolicy);
        finish();
    }

    /**
     * Only the first occurrence of each phrase gets its span.
     */
    public void makeLinks(TextView textView, String[] links, ClickableSpan[] clickableSpans) {
        SpannableString spannableString = new SpannableString(textView.getText());
        for (int i = 0; i < links.length; i++) {
            ClickableSpan clickableSpan = clickableSpans[i];
            String link = links[i];
            // Uses the view's current text, so the phrases must already be in tvTerms when this is
            // called.
            int startindexOfLink = textView.getText().toString().indexOf(link);

            spannableString.setSpan(clickableSpan, startindexOfLink,
                    startindexOfLink + link.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A transparent highlight hides the tint shown on tap. LinkMovementMethod is what sends
        // taps to the ClickableSpans.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }
}

/*
 * Shows the privacy policy screen: a banner ad, a PrivacyPolicyFragment placed in
 * fragment_container, and a text control that prints the fragment's WebView. The static
 * privacyPolicyUrl is assigned in onCreate before the fragment is created and committed. The
 * on-screen back button and the system back action both start Home_ScreenActivity and finish this
 * one, instead of returning to the previous screen.
 */
package braritix.com.geography;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class PrivacyPolicyActivity extends AppCompatActivity {
    public static String privacyPolicyUrl;
    ImageView backButton;
    private TextView printBillText;
    PrivacyPolicyFragment privacyFragment;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, Home_ScreenActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Hands the WebView's content to the system print service as one job titled with the app name,
     * with A4 as the page size. "Bill" is the document name given to the adapter.
     */
    private void printWebView(WebView webView){
        PrintManager printManager = (PrintManager)getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printDocumentAdapter =
                webView.createPrintDocumentAdapter("Bill");
        String jobName = getString(R.string.app_name);
        PrintAttributes pa = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .build();
        printManager.print(jobName, printDocumentAdapter, pa);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // Initializes the Mobile Ads SDK with the app id from resources before the banner makes
        // its first request.
        MobileAds.initialize(this,getString(R.string.admob_app_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest= new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        printBillText = findViewById(R.id.tv_printBill);
        printBillText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment's WebView is read at tap time, not in onCreate, because the
                // fragment's views are only made after the commit below has run.
                printWebView(privacyFragment.webView);
            }
        });
        backButton=findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PrivacyPolicyActivity.this, Home_ScreenActivity.class);
                startActivity(intent);
                finish();
            }
        });


        privacyPolicyUrl="https://privacy.example/policy";


        privacyFragment=new PrivacyPolicyFragment();
        // replace removes any fragment already in the container. commit is asynchronous, so the
        // fragment is attached after onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,privacyFragment).commit();


    }
}

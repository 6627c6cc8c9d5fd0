/*
 * Shows the information text from resources together with a banner ad. It also offers a privacy
 * policy link, two share controls and controls that return to SelectOptionActivity. Where the back
 * key leads depends on the "TAG" extra read in onCreate, which onBackPressed compares with
 * selectOptionTag and mainTag.
 */
package braritix.com.geography;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class InfoActivity extends AppCompatActivity {

    private TextView homeTextView;
    private TextView shareTextView;
    private TextView informationTextView;
    private TextView privacyPolicyButton;
    private ImageButton backButton;
    ImageButton shareImageButton;
    ImageButton homeImageButton;
    /**
     * Read from the launching intent's "TAG" extra in onCreate, and it decides where back leads.
     */
    private String sourceTag;

    private String selectOptionTag = "SelectOptionActivity";
    private String mainTag = "MainActivity";


    /**
     * Starts the screen named by sourceTag and finishes this one, so the two are not stacked. When
     * the tag matches neither value, neither branch runs and super is not called, so the back key
     * leaves this screen open.
     */
    @Override
    public void onBackPressed() {

        if (sourceTag.equals(selectOptionTag)) {
            Intent intent = new Intent(getApplicationContext(), SelectOptionActivity.class);
            startActivity(intent);
            finish();
        } else if (sourceTag.equals(mainTag)) {
            Intent intent = new Intent(getApplicationContext(), Home_ScreenActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        homeTextView = findViewById(R.id.tv_home);
        informationTextView = findViewById(R.id.tv_information);
        privacyPolicyButton = findViewById(R.id.btn_privacyPolicy);


        privacyPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://privacy-policy.example/home");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });


        backButton = findViewById(R.id.imgbtn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            // The back image always returns to SelectOptionActivity, whatever sourceTag holds.
            public void onClick(View v) {
                Intent intent = new Intent(InfoActivity.this, SelectOptionActivity.class);
                finish();
                startActivity(intent);
            }
        });

        // Initializes the ads SDK with the app id from resources before the banner's first
        // request; loadAd then fetches an ad for the AdView in the layout.
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        shareTextView = findViewById(R.id.tv_share);
        shareTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent();
                in.setAction(Intent.ACTION_SEND);
                in.putExtra(Intent.EXTRA_TEXT, "Prepare for all kinds of MCQs Based Computer Science tests and improve your score with the latest Android app 'Geography MCQs Bank' : http://play.google.com/store/apps/details?id=braritix.com.geography");
                in.setType("text/plain");
                startActivity(Intent.createChooser(in, "Share via"));
            }
        });


        homeImageButton = findViewById(R.id.Imbtn_home);
        shareImageButton = findViewById(R.id.Imbtn_share);


        // Read here because onBackPressed relies on it later.
        sourceTag = getIntent().getStringExtra("TAG");
        informationTextView.setText(getString(R.string.information));

        // Sends the same share text as the share text view above.
        shareImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.setAction(Intent.ACTION_SEND);
                in.putExtra(Intent.EXTRA_TEXT, "Prepare for all kinds of MCQs Based Computer Science tests and improve your score with the latest Android app 'Geography MCQs Bank' : http://play.google.com/store/apps/details?id=braritix.com.geography");
                in.setType("text/plain");

                startActivity(Intent.createChooser(in, "Share via"));
            }
        });
        // Both home controls go to SelectOptionActivity and finish this screen.
        homeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SelectOptionActivity.class);
                startActivity(intent);
                finish();
            }
        });

        homeTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(InfoActivity.this, SelectOptionActivity.class);
                finish();
                startActivity(intent);
            }
        });
    }
}

/*
 * Lets the user pick a number of questions and a time from two spinners with the same choices,
 * then starts QuizStartsActivity with both passed as string extras. onItemSelected keeps each
 * spinner's current item in selectedQuestions and selectedTime. The start button reads those
 * fields and rejects the "Select" placeholder before it builds the intent. System back and the
 * back button lead to SelectOptionActivity and the home button to Home_ScreenActivity, and each of
 * these, like a successful start, finishes this activity.
 */
package braritix.com.geography;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class QuizSelectActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener  {
    ImageButton backButton;
    Button startButton;
    ImageButton homeButton;
    /**
     * These hold the current text of the questions and time spinners, as set by onItemSelected.
     * They stay null until each spinner reports its first selection, and hold "Select" while a
     * spinner is on its placeholder.
     */
    String selectedQuestions,selectedTime;

    /**
     * System back starts SelectOptionActivity and finishes this screen, the same as the on-screen
     * back button below.
     */
    @Override
    public void onBackPressed() {
        Intent intent =new Intent(getApplicationContext(),SelectOptionActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_select);
        // Initializes the Mobile Ads SDK with the app id from resources before the banner below
        // requests an ad.
        MobileAds.initialize(getApplicationContext(),getString(R.string.admob_app_id));

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The back button finishes this screen after starting SelectOptionActivity, so that screen
        // is reached by a new start rather than by popping this one.
        backButton = findViewById(R.id.imgbtn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent(getApplicationContext(), SelectOptionActivity.class);
                startActivity(returnIntent);
                finish();
            }
        });


        startButton = findViewById(R.id.btn_startquiz);
        homeButton = findViewById(R.id.Imbtn_home);
        // Home jumps to the home screen, Home_ScreenActivity, and finishes this screen.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Home_ScreenActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Validation runs in a fixed order and reports an unset question count first. With both
        // spinners on "Select", only the questions toast shows and nothing is started.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs both current selections at warning level each time start is tapped,
                // including when validation fails.
                Log.w("Panama", selectedQuestions+" "+selectedTime);
                if (selectedQuestions.equals("Select")) {
                    Toast.makeText(getApplicationContext(), "Please! Select No. of Questions", Toast.LENGTH_SHORT).show();
                } else if (selectedTime.equals("Select")) {
                    Toast.makeText(getApplicationContext(), "Please! Select Time", Toast.LENGTH_SHORT).show();
                } else if (selectedQuestions.equals("10")) {
                    Intent intent = new Intent(QuizSelectActivity.this, QuizStartsActivity.class);
                    intent.putExtra("No.ofQuestions","10");
                    // The time extra always ends up equal to selectedTime, because "10" is handled
                    // by the else below and every other list value by its own case. For example,
                    // 20 questions with time 30 give the extras "No.ofQuestions"="20" and
                    // "time"="30".
                    if (!selectedTime.equals("10")){
                        if (selectedTime.equals("15")){
                            intent.putExtra("time","15");
                        }
                        else if (selectedTime.equals("20")){
                            intent.putExtra("time","20");
                        }
                        else if (selectedTime.equals("30")){
                            intent.putExtra("time","30");
                        }
                        else if (selectedTime.equals("50")){
                            intent.putExtra("time","50");
                        }
                        else if (selectedTime.equals("100")){
                            intent.putExtra("time","100");
                        }
                    }else {
                        intent.putExtra("time","10");
                    }
                    // finish takes this screen off the back stack, so it does not sit behind the
                    // quiz.
                    startActivity(intent);
                    finish();
                } else if (selectedQuestions.equals("15")){
                    Intent intent = new Intent(QuizSelectActivity.this, QuizStartsActivity.class);
                    intent.putExtra("No.ofQuestions","15");
                    if (!selectedTime.equals("10")){
                        if (selectedTime.equals("15")){
                            intent.putExtra("time","15");
                        }
                        else if (selectedTime.equals("20")){
                            intent.putExtra("time","20");
                        }
                        else if (selectedTime.equals("30")){
                            intent.putExtra("time","30");
                        }
                        else if (selectedTime.equals("50")){
                            intent.putExtra("time","50");
                        }
                        else if (selectedTime.equals("100")){
                            intent.putExtra("time","100");
                        }
                    }else {
                        intent.putExtra("time","10");
                    }
                    startActivity(intent);
                    finish();
                } else if (selectedQuestions.equals("20")){
                    Intent intent = new Intent(QuizSelectActivity.this, QuizStartsActivity.class);
                    intent.putExtra("No.ofQuestions","20");
                    if (!selectedTime.equals("10")){
                        if (selectedTime.equals("15")){
                            intent.putExtra("time","15");
                        }
                        else if (selectedTime.equals("20")){
                            intent.putExtra("time","20");
                        }
                        else if (selectedTime.equals("30")){
                            intent.putExtra("time","30");
                        }
                        else if (selectedTime.equals("50")){
                            intent.putExtra("time","50");
                        }
                        else if (selectedTime.equals("100")){
                            intent.putExtra("time","100");
                        }
                    }else {
                        intent.putExtra("time","10");
                    }
                    startActivity(intent);
                    finish();
                } else if (selectedQuestions.equals("30")){
                    Intent intent = new Intent(QuizSelectActivity.this, QuizStartsActivity.class);
                    intent.putExtra("No.ofQuestions","30");
                    if (!selectedTime.equals("10")){
                        if (selectedTime.equals("15")){
                            intent.putExtra("time","15");
                        }
                        else if (selectedTime.equals("20")){
                            intent.putExtra("time","20");
                        }
                        else if (selectedTime.equals("30")){
                            intent.putExtra("time","30");
                        }
                        else if (selectedTime.equals("50")){
                            intent.putExtra("time","50");
                        }
                        else if (selectedTime.equals("100")){
                            intent.putExtra("time","100");
                        }
                    }else {
                        intent.putExtra("time","10");
                    }
                    startActivity(intent);
                    finish();
                } else if (selectedQuestions.equals("50")){
                    Intent intent = new Intent(QuizSelectActivity.this, QuizStartsActivity.class);
                    intent.putExtra("No.ofQuestions","50");
                    if (!selectedTime.equals("10")){
                        if (selectedTime.equals("15")){
                            intent.putExtra("time","15");
                        }
                        else if (selectedTime.equals("20")){
                            intent.putExtra("time","20");
                        }
                        else if (selectedTime.equals("30")){
                            intent.putExtra("time","30");
                        }
                        else if (selectedTime.equals("50")){
                            intent.putExtra("time","50");
                        }
                        else if (selectedTime.equals("100")){
                            intent.putExtra("time","100");
                        }
                    }else {
                        intent.putExtra("time","10");
                    }
                    startActivity(intent);
                    finish();
                } else if (selectedQuestions.equals("100")){
                    Intent intent = new Intent(QuizSelectActivity.this, QuizStartsActivity.class);
                    intent.putExtra("No.ofQuestions","100");
                    if (!selectedTime.equals("10")){
                        if (selectedTime.equals("15")){
                            intent.putExtra("time","15");
                        }
                        else if (selectedTime.equals("20")){
                            intent.putExtra("time","20");
                        }
                        else if (selectedTime.equals("30")){
                            intent.putExtra("time","30");
                        }
                        else if (selectedTime.equals("50")){
                            intent.putExtra("time","50");
                        }
                        else if (selectedTime.equals("100")){
                            intent.putExtra("time","100");
                        }
                    }else {
                        intent.putExtra("time","10");
                    }
                    startActivity(intent);
                    finish();
                }

            }
        });


        // Both spinners share this activity as their listener, and onItemSelected tells them apart
        // by view id.
        Spinner spinner1 = findViewById(R.id.spinner);
        Spinner spinner2 = findViewById(R.id.spiner_time);
        spinner1.setOnItemSelectedListener(this);
        spinner2.setOnItemSelectedListener(this);
        //Create List for Sipnner Dropdown Items
        List<String> list1 = new ArrayList<String>();
        // "Select" sits at position 0, so it is the initial selection, which the start button
        // rejects.
        list1.add("Select");
        list1.add("10");
        list1.add("15");
        list1.add("20");
        list1.add("30");
        list1.add("50");
        list1.add("100");
        // Same choices as the question list. The start button's time cases match these strings
        // exactly, so the two must change together.
        List<String> list2 = new ArrayList<String>();
        list2.add("Select");
        list2.add("10");
        list2.add("15");
        list2.add("20");
        list2.add("30");
        list2.add("50");
        list2.add("100");
        // Each item is drawn with spinner_layout, with the text in its tv_selectitem view, and the
        // same layout is used for the drop-down rows.
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this, R.layout.spinner_layout, R.id.tv_selectitem, list1);
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this, R.layout.spinner_layout, R.id.tv_selectitem, list2);
        // Drop down layout style
        dataAdapter1.setDropDownViewResource(R.layout.spinner_layout);
        dataAdapter2.setDropDownViewResource(R.layout.spinner_layout);
        // attaching data adapter to spinner
        spinner1.setAdapter(dataAdapter1);
        // Once laid out, each spinner reports its initial position 0 item through onItemSelected,
        // which first sets both fields to "Select".
        spinner2.setAdapter(dataAdapter2);
    }

    /**
     * Stores the text of the chosen item in the field for the spinner that fired; i is the chosen
     * position in that spinner's list.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Ids other than the two spinners match no case and change nothing.
        switch (adapterView.getId()) {
            case R.id.spinner:
                selectedQuestions = adapterView.getItemAtPosition(i).toString();
                break;
            case R.id.spiner_time:
                selectedTime = adapterView.getItemAtPosition(i).toString();
                break;
        }
    }

    /**
     * Nothing is cleared here, so the fields keep the last chosen values.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}

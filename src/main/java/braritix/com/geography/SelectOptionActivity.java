/*
 * Wires two buttons, each starting one screen with an explicit intent and finishing this activity
 * right after. Only the info path adds an extra. The quiz set-up screen gets a plain intent that
 * carries nothing about which subject was tapped.
 */
package braritix.com.geography;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A subject's options: the quiz set-up and the info screen. It finishes as it opens either one,
 * since their back and home controls start a new SelectOptionActivity.
 */
public class SelectOptionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_option);

        Button quizButton = findViewById(R.id.btn_quiz);
        quizButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectOptionActivity.this, QuizSelectActivity.class);
                startActivity(intent);
                // Finishing after startActivity takes this screen off the back stack, so Back from
                // the quiz set-up does not land on it.
                finish();
            }
        });

        Button infoButton = findViewById(R.id.btn_info);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectOptionActivity.this, InfoActivity.class);
                // InfoActivity's Back reads this tag to return here.
                intent.putExtra("TAG", "SelectOptionActivity");
                startActivity(intent);
                finish();
            }
        });
    }
}

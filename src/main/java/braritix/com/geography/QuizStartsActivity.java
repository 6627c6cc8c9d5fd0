/*
 * onCreate wires the four answer buttons, reads the two string extras, fills questions from the
 * shuffled bank, shows the first question and starts the countdown, in that order. Each tap goes
 * to answer, which scores it, moves currentQuestion on, and either shows the next question or ends
 * the quiz through showScore. The timer's onFinish ends the quiz the same way. showScore cancels
 * the timer and hides the buttons, so no answer can be given after the score is shown.
 */
package braritix.com.geography;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * The quiz: "No.ofQuestions" questions drawn at random from the question bank in res/raw, shown one
 * at a time against a countdown of "time" minutes. The score shows when the last question is
 * answered or the time runs out. Each line of the bank reads question|choice|choice|choice|choice|n,
 * where n is the index (0 to 3) of the right choice.
 */
public class QuizStartsActivity extends AppCompatActivity {

    private TextView timerTextView;
    private TextView questionTextView;
    private Button[] optionButtons = new Button[4];
    private ArrayList<String[]> questions = new ArrayList<>();
    private int currentQuestion = 0;
    private int score = 0;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_starts);

        timerTextView = findViewById(R.id.tv_timer);
        questionTextView = findViewById(R.id.tv_question);
        int[] optionIds = {R.id.btn_option1, R.id.btn_option2, R.id.btn_option3, R.id.btn_option4};
        for (int i = 0; i < optionIds.length; i++) {
            // Each listener captures its own copy of i, so the buttons pass 0 to 3. These match
            // the answer index held in a question's sixth field.
            final int choice = i;
            optionButtons[i] = findViewById(optionIds[i]);
            optionButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    answer(choice);
                }
            });
        }

        // Both extras arrive as strings and are parsed here.
        int count = Integer.parseInt(getIntent().getStringExtra("No.ofQuestions"));
        int minutes = Integer.parseInt(getIntent().getStringExtra("time"));
        loadQuestions(count);
        showQuestion();

        // Minutes become milliseconds as a long, with one tick per second. For example, "time" of
        // 10 gives 600000 ms.
        countDownTimer = new CountDownTimer(minutes * 60000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 125000 ms left gives 125000 / 60000 = 2 minutes and 125000 / 1000 % 60
                // = 5 seconds, shown as "Time left 02:05".
                timerTextView.setText(String.format(Locale.US, "Time left %02d:%02d",
                        millisUntilFinished / 60000, millisUntilFinished / 1000 % 60));
            }

            @Override
            public void onFinish() {
                showScore();
            }
        }.start();
    }

    private void loadQuestions(int count) {
        ArrayList<String[]> bank = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getResources().openRawResource(R.raw.questions), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines are skipped so they do not become one-field entries in the bank.
                if (!line.isEmpty()) {
                    bank.add(line.split("\\|"));
                }
            }
        } catch (IOException e) {
            Log.w("QuizStartsActivity", e.getMessage());
        }
        Collections.shuffle(bank);
        // Math.min caps the draw at the size of the bank. Asking for 50 from a bank of 30 gives
        // all 30 in shuffled order. The subList view is copied into a list of its own.
        questions = new ArrayList<>(bank.subList(0, Math.min(count, bank.size())));
    }

    private void showQuestion() {
        String[] question = questions.get(currentQuestion);
        // Numbering is shown from 1 while currentQuestion counts from 0.
        questionTextView.setText((currentQuestion + 1) + ". " + question[0]);
        for (int i = 0; i < optionButtons.length; i++) {
            // Field 0 is the question text, so choice i sits in field i + 1.
            optionButtons[i].setText(question[i + 1]);
        }
    }

    private void answer(int choice) {
        // The right index is parsed from the sixth field on every answer and compared with the
        // index of the tapped button.
        if (choice == Integer.parseInt(questions.get(currentQuestion)[5])) {
            score++;
        }
        currentQuestion++;
        if (currentQuestion < questions.size()) {
            showQuestion();
        } else {
            showScore();
        }
    }

    private void showScore() {
        // Cancelling here means onFinish will not run showScore again after the last answer has
        // already ended the quiz.
        countDownTimer.cancel();
        questionTextView.setText("Your score: " + score + " / " + questions.size());
        for (Button optionButton : optionButtons) {
            optionButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any further tick or onFinish after the activity is gone.
        countDownTimer.cancel();
    }
}

/*
 * Robolectric tests drive the quiz app's screens (options, info, quiz set-up, running quiz) by
 * clicking views and checking which activity each click starts, what it carries and what the
 * screen shows. clickAndGetStarted is the shared step for navigation: it clicks, requires the
 * current screen to finish, and returns the started intent so extras can be checked. The
 * running-quiz tests build the screen from a ten-question, time "10" intent. They then either
 * answer by looking up each question's right choice in the raw question bank, or let the main
 * looper run until the timer ends the quiz.
 */
package braritix.com.geography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Clicks the view, then requires the screen to be finishing and the next started activity to
     * be the expected class. getNextStartedActivity takes the intent off the shadow's queue, so
     * each call sees only the activity started after the previous check.
     */
    private static Intent clickAndGetStarted(Activity screen, int viewId, Class<?> expected) {
        screen.findViewById(viewId).performClick();
        assertTrue(screen.isFinishing());
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void optionsOpenTheSetUpAndTheInfoScreenWhoseBackReturns() {
        SelectOptionActivity options = Robolectric.buildActivity(SelectOptionActivity.class).setup().get();
        clickAndGetStarted(options, R.id.btn_quiz, QuizSelectActivity.class);

        // A fresh options screen is built because the first one has already finished after
        // starting the set-up.
        options = Robolectric.buildActivity(SelectOptionActivity.class).setup().get();
        Intent info = clickAndGetStarted(options, R.id.btn_info, InfoActivity.class);
        assertEquals("SelectOptionActivity", info.getStringExtra("TAG"));
        InfoActivity infoScreen = Robolectric.buildActivity(InfoActivity.class, info).setup().get();
        infoScreen.onBackPressed();
        assertTrue(infoScreen.isFinishing());
        assertEquals(SelectOptionActivity.class.getName(),
                shadowOf(infoScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theInfoScreenShowsTheTextAndItsLinks() {
        Intent intent = new Intent().putExtra("TAG", "SelectOptionActivity");
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        assertEquals(info.getString(R.string.information),
                ((TextView) info.findViewById(R.id.tv_information)).getText().toString());

        info.findViewById(R.id.btn_privacyPolicy).performClick();
        // The privacy button is expected to open a fixed web address through a plain view intent
        // rather than another activity of the app.
        Intent policy = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://privacy-policy.example/home", policy.getDataString());

        info.findViewById(R.id.Imbtn_share).performClick();
        Intent share = shadowOf(info).getNextStartedActivity();
        // The share click starts a chooser, so the send action is read from the intent wrapped in
        // its EXTRA_INTENT extra.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        clickAndGetStarted(info, R.id.tv_home, SelectOptionActivity.class);
    }

    private static void choose(QuizSelectActivity setUp, int spinnerId, int position) {
        ((Spinner) setUp.findViewById(spinnerId)).setSelection(position);
        // Spinner selection callbacks are posted to the main looper, so it is idled here to let
        // the set-up screen record the choice before the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSetUpNeedsACountAndATime() {
        QuizSelectActivity setUp = Robolectric.buildActivity(QuizSelectActivity.class).setup().get();
        // With neither spinner changed, the count is the first thing reported missing; once a
        // count is chosen, the time is reported instead.
        setUp.findViewById(R.id.btn_startquiz).performClick();
        assertEquals("Please! Select No. of Questions", ShadowToast.getTextOfLatestToast());

        choose(setUp, R.id.spinner, 1);
        setUp.findViewById(R.id.btn_startquiz).performClick();
        assertEquals("Please! Select Time", ShadowToast.getTextOfLatestToast());

        // Positions 3 and 4 are expected to map to the extras "20" and "30" passed to the quiz
        // screen.
        choose(setUp, R.id.spinner, 3);
        choose(setUp, R.id.spiner_time, 4);
        Intent quiz = clickAndGetStarted(setUp, R.id.btn_startquiz, QuizStartsActivity.class);
        assertEquals("20", quiz.getStringExtra("No.ofQuestions"));
        assertEquals("30", quiz.getStringExtra("time"));
    }

    @Test
    public void theSetUpGoesHomeAndBack() {
        QuizSelectActivity setUp = Robolectric.buildActivity(QuizSelectActivity.class).setup().get();
        clickAndGetStarted(setUp, R.id.Imbtn_home, Home_ScreenActivity.class);
        setUp = Robolectric.buildActivity(QuizSelectActivity.class).setup().get();
        clickAndGetStarted(setUp, R.id.imgbtn_back, SelectOptionActivity.class);
    }

    private static QuizStartsActivity startQuiz() {
        Intent intent = new Intent().putExtra("No.ofQuestions", "10").putExtra("time", "10");
        return Robolectric.buildActivity(QuizStartsActivity.class, intent).setup().get();
    }

    private static String text(Activity screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    @Test
    public void aQuizAsksItsQuestionsAndCountsTheRightAnswers() throws IOException {
        QuizStartsActivity quiz = startQuiz();
        Map<String, String> rightChoices = new HashMap<>();
        // Each bank line is pipe-separated: question, four choices, then a zero-based index of the
        // right choice. For "Q|A|B|C|D|2", parts[1 + 2] gives "C", stored under key "Q".
        try (BufferedReader bank = new BufferedReader(new InputStreamReader(quiz.getResources().openRawResource(R.raw.questions)))) {
            for (String line; (line = bank.readLine()) != null; ) {
                String[] parts = line.split("\\|");
                rightChoices.put(parts[0], parts[1 + Integer.parseInt(parts[5])]);
            }
        }
        assertTrue(rightChoices.size() >= 100);

        int[] optionIds = {R.id.btn_option1, R.id.btn_option2, R.id.btn_option3, R.id.btn_option4};
        HashSet<String> asked = new HashSet<>();
        for (int n = 1; n <= 10; n++) {
            String shown = text(quiz, R.id.tv_question);
            assertTrue(shown.startsWith(n + ". "));
            // The shown question carries an "n. " prefix, which is cut off so the text matches the
            // bank's key.
            String right = rightChoices.get(shown.substring(shown.indexOf(". ") + 2));
            asked.add(right + shown);
            // The first seven are answered right, the last three wrong.
            for (int id : optionIds) {
                // For the first seven questions this clicks the button equal to the right choice.
                // For the last three it clicks the first button that differs from it. Each click
                // is expected to move the quiz to the next question.
                if (text(quiz, id).equals(right) == (n <= 7)) {
                    quiz.findViewById(id).performClick();
                    break;
                }
            }
        }
        assertEquals(10, asked.size());
        // Seven right answers out of ten give this final line, and the option buttons are hidden
        // once the quiz ends.
        assertEquals("Your score: 7 / 10", text(quiz, R.id.tv_question));
        assertEquals(View.GONE, quiz.findViewById(R.id.btn_option1).getVisibility());
    }

    @Test
    public void theQuizEndsWhenTheTimeRunsOut() {
        QuizStartsActivity quiz = startQuiz();
        // After five simulated minutes the timer shows zero left. Five more let the quiz finish
        // with no answers given, so the score is 0 of 10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(text(quiz, R.id.tv_timer).startsWith("Time left 0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals("Your score: 0 / 10", text(quiz, R.id.tv_question));
        assertEquals(View.GONE, quiz.findViewById(R.id.btn_option1).getVisibility());
    }
}

/*
 * Shows the activity_user_manual layout and overrides Back without calling super.onBackPressed(),
 * so its start-then-finish is the only way Back leaves.
 */
package braritix.com.geography;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * How to use the app. The home screen finishes before opening this screen, so Back starts
 * Home_ScreenActivity again and closes this one.
 */
public class UserManualActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, Home_ScreenActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_manual);
    }
}

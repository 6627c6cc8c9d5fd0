/*
 * Builds the home screen through its full lifecycle and prints whether the action bar received a
 * custom view, how many subjects the list's adapter holds, and each shown row's name and count. It
 * asserts nothing and only reports.
 */
package braritix.com.geography;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric creates MyApplication and the launcher activity from the manifest, as a
 * device would, and this prints what the home screen shows. Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Home_ScreenActivity home = Robolectric.buildActivity(Home_ScreenActivity.class).setup().get();
        System.out.println("Action bar custom view shown: " + (home.getSupportActionBar().getCustomView() != null));
        RecyclerView list = home.findViewById(R.id.recycler_view);
        System.out.println("Subjects: " + list.getAdapter().getItemCount());
        // Only rows the RecyclerView has laid out are children, so this may print fewer rows than
        // the adapter count above.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            TextView count = list.getChildAt(i).findViewById(R.id.tv_mcqs);
            System.out.println(name.getText() + " - " + count.getText());
        }
    }
}

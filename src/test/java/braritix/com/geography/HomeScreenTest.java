/*
 * Robolectric tests of the home screen's subject list, its search box and its Back handling, on a
 * fresh Home_ScreenActivity built before each test. assertRow binds a new view holder from the
 * list's own adapter at a given position and checks that row's name, count and logo resource.
 * settle is static so DrawerTest can reuse it. submitSearch sets the query and then polls until
 * the row count reaches the expected value.
 */
package braritix.com.geography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private Home_ScreenActivity home;
    private RecyclerView list;

    @Before
    public void startHome() {
        home = Robolectric.buildActivity(Home_ScreenActivity.class).setup().get();
        list = home.findViewById(R.id.recycler_view);
    }

    private void assertRow(int position, String name, String count, int logoId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Making and binding a holder directly checks any position, whether or not that row is
        // laid out on screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        assertEquals(name, ((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(count, ((TextView) holder.itemView.findViewById(R.id.tv_mcqs)).getText().toString());
        ImageView logo = holder.itemView.findViewById(R.id.img_logo);
        // getCreatedFromResId traces the drawable back to the resource it was loaded from.
        assertEquals(logoId, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void listsTheSubjectsInTheOrderOfTheThreeLists() {
        // 48 subjects in all. Rows 0, 34, 39 and 47 pin where each list's subjects fall, so
        // reordering or resizing a list moves them.
        assertEquals(48, list.getAdapter().getItemCount());
        assertRow(0, "Geography", "5,000 MCQs", R.drawable.logo_geography);
        assertRow(34, "Theory of Automata & Computation", "1,000 MCQs", R.drawable.log_toc);
        assertRow(39, "Intelligence & Reasoning", "2,000 MCQs", R.drawable.reasoning_logo);
        assertRow(47, "Human Anatomy", "1,000 MCQs", R.drawable.logo_humananatomy);
    }

    /** DrawerLayout animates in computeScroll, which only a draw pass calls: run it here. */
    static void settle(DrawerLayout drawer) {
        // 100 rounds of 20 ms give the animation two seconds of simulated time.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Each computeScroll call moves the drawer's animation one step forward.
            drawer.computeScroll();
        }
    }

    static SearchView findSearchView(View view) {
        // Searches depth-first and returns the first SearchView found under the view.
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = findSearchView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void submitSearch(String query, int expectedRows) throws InterruptedException {
        // true submits the query, as pressing search on the keyboard would.
        findSearchView(home.getWindow().getDecorView()).setQuery(query, true);
        // The filter runs on its own thread and publishes on the main looper.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() != expectedRows; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aSubmittedQueryKeepsOnlyTheMatchingSubjects() throws InterruptedException {
        // The upper-case "GEO" still matches "Geography" and "Geology", so the match ignores case.
        submitSearch("GEO", 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertRow(0, "Geography", "5,000 MCQs", R.drawable.logo_geography);
        assertRow(1, "Geology", "1,000 MCQs", R.drawable.logo_geology);

        // If the count never reaches the expected value, the loop stops after 500 rounds and the
        // assert below fails.
        submitSearch("no such subject", 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingARowOpensTheSubjectsOptions() {
        // Any row leads to the same screen; getChildAt(1) is the second row laid out.
        list.getChildAt(1).performClick();
        assertEquals(SelectOptionActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeLeaving() {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The first Back only closes the open drawer and shows no dialog.
        home.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(ShadowDialog.getLatestDialog() == null);

        home.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals("Really Exit?", ((TextView) exit.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The negative button dismisses the question and keeps the home screen open.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the finish from the positive button take effect before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}

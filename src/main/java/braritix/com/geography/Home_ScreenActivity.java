/*
 * Runs the dashboard screen. onCreate builds a fixed list of 48 subjects from three parallel lists
 * and shows them in a RecyclerView through SubjectAdapter. It also wires up the navigation drawer,
 * a share button and an optional message dialog taken from the launch extras. Drawer clicks go to
 * onNavigationItemSelected, which opens store pages, mail, share sheets or other screens; its
 * update item starts VersionCheckTask. That task scrapes the store page off the main thread,
 * compares the version it finds with a fixed installed version, and opens the store listing when
 * the online one is newer. onDestroy cancels a check still running, and the search action filters
 * the adapter on submit.
 */
package braritix.com.geography;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.IOException;
import java.util.ArrayList;

public class Home_ScreenActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private RecyclerView recyclerView;
    private SubjectAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private Dialog customDialog;
    private TextView menuButton;
    private DrawerLayout drawerLayout;
    /**
     * Only the drawer's update item sets this to true. It changes the progress dialog's title and
     * message, and it decides whether the "no update" alert appears, since a check not asked for
     * shows nothing when the online version is not newer.
     */
    Boolean updateRequested = false;
    String currentVersion;
    AlertDialog.Builder alertBuilder;
    /**
     * Created and shown in onPreExecute, then dismissed in onPostExecute or, for a check still
     * running, in onDestroy.
     */
    ProgressDialog progressDialog;
    /**
     * Holds the most recent check. A new drawer request replaces it without cancelling the earlier
     * one, and onDestroy only cancels the one held here.
     */
    VersionCheckTask versionCheckTask;


    /**
     * gSubjectNames, gMcqsCount and gLogoIds are parallel: index i in each describes the same
     * subject. An entry added to one list must be added at the same position in the other two.
     */
    private ArrayList<String> gSubjectNames = new ArrayList<>();
    private ArrayList<String> gMcqsCount = new ArrayList<>();
    private ArrayList<Integer> gLogoIds = new ArrayList<>();

    /**
     * Built from the three lists in onCreate and handed to SubjectAdapter, whose filter the search
     * action drives.
     */
    private ArrayList<Subject> subjects = new ArrayList<>();


    /**
     * Reports only whether an active network is connected, not whether the store can be reached.
     * With no active network, getActiveNetworkInfo returns null and the method returns false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }


    /**
     * Handles each drawer item by its id, then closes the drawer whichever item was picked;
     * returning true marks the item as handled. The team credit, user manual and privacy policy
     * items call finish() before starting their screen, so this screen leaves the back stack and
     * pressing back there does not return to it.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.nav_updates) {

            // The check needs the network, so without a connection only a toast is shown and no
            // task starts.
            if (isNetworkConnected()) {
                updateRequested = true;
                // A new task is built for each request because an AsyncTask instance can be
                // executed only once.
                versionCheckTask = new VersionCheckTask();
                versionCheckTask.execute();
            } else {
                Toast.makeText(this, "Please Turn On Internet Connection", Toast.LENGTH_LONG).show();

            }

        } else if (id == R.id.nav_rate_us) {
            String url = "https://play.google.com/store/apps/details?id=braritix.com.geography";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);

        } else if (id == R.id.nav_teamcredit) {
            Intent intent = new Intent(Home_ScreenActivity.this, TeamCreditActivity.class);
            finish();
            startActivity(intent);

        } else if (id == R.id.nav_usermanual) {
            Intent intent = new Intent(Home_ScreenActivity.this, UserManualActivity.class);
            finish();
            startActivity(intent);

        } else if (id == R.id.nav_feedback) {
            // ACTION_SENDTO with a mailto URI limits the chooser to email apps, with the subject
            // and body prefilled.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@apps.example", null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Geography MCQs Bank Application");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Feedback/Suggestions: \n");
            Intent intent = Intent.createChooser(emailIntent, "Send email...");
            startActivity(intent);

        } else if (id == R.id.nav_privacypolicy) {
            // Without a connection only a toast is shown and the privacy policy screen is not
            // opened.
            if (!isNetworkConnected()) {
                Toast.makeText(this, "Please Turn On Internet Connection", Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(Home_ScreenActivity.this, PrivacyPolicyActivity.class);
                finish();
                startActivity(intent);
            }


        } else if (id == R.id.nav_share) {
            // Shares a plain-text message with the store link through the system chooser.
            Intent in = new Intent();
            in.setAction(Intent.ACTION_SEND);
            in.putExtra(Intent.EXTRA_TEXT, "Hi!" + "\n\n" + "Download Geography MCQs Bank-Android Applciation containing more than 95 thousands Solved MCQs of different subjects." + "\n\n" + "Download Link:" + "\n" + "https://play.google.com/store/apps/details?id=braritix.com.geography");
            in.setType("text/plain");
            startActivity(Intent.createChooser(in, "Share via"));

        } else if (id == R.id.nav_moreapps) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
            startActivity(intent);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Fetches the store page in doInBackground and acts on the version text in onPostExecute.
     * onPreExecute and onPostExecute run on the main thread, so the dialogs are created and
     * dismissed there while the network call stays off it.
     */
    class VersionCheckTask extends AsyncTask<Void, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            alertBuilder = new AlertDialog.Builder(Home_ScreenActivity.this);

            // Not cancelable, so it stays up until onPostExecute or onDestroy dismisses it. Its
            // title and message differ between a check the user asked for and any other run.
            progressDialog = new ProgressDialog(Home_ScreenActivity.this);
            if (updateRequested) {
                progressDialog.setTitle("Checking updates ...");
            } else {
                progressDialog.setTitle("Please wait ...");
            }

            if (updateRequested) {
                progressDialog.setMessage("Please wait ...");
            } else {
                progressDialog.setMessage("Loading app ...");
            }

            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }


        /**
         * Runs on a background thread. It returns the text of the last child among all elements
         * whose own text contains "Current Version". It returns null when the fetch throws or no
         * such element has children. Example: if one element matches and has children a and b, the
         * result is b's text.
         */
        @Override
        protected String doInBackground(Void... voids) {
            String newVersion = null;

            // Reads the published version from the Play Store page
            try {
                // Blocks for up to 30000 ms. The hl=en parameter asks for the English page, to
                // match the English label searched below.
                Document document = Jsoup.connect("https://play.google.com/store/apps/details?id=" + Home_ScreenActivity.this.getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();
                if (document != null) {
                    Elements elements = document.getElementsContainingOwnText("Current Version");
                    // Each child overwrites newVersion, so only the last child of the last
                    // matching element counts.
                    for (Element element : elements) {
                        if (element.children() != null) {
                            for (Element child : element.children()) {
                                newVersion = child.text();
                            }
                        }
                    }
                }


            } catch (IOException e) {
                // A failed fetch is only logged; newVersion stays null, and onPostExecute then
                // shows nothing.
                e.printStackTrace();
                Log.w("VersionCheck", e.getMessage());
            }
            Log.w("VersionCheck", String.valueOf(newVersion));
            return newVersion;
        }


        /**
         * Runs on the main thread after doInBackground, unless the task was cancelled, in which
         * case AsyncTask skips it. The progress dialog is dismissed first on every path.
         */
        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);

            progressDialog.dismiss();


            // A null result, or text that is no dotted version number, means the fetch failed or
            // the label was not found. In that case nothing is shown, even for a check the user
            // asked for.
            if (onlineVersion != null && onlineVersion.matches("\\d{1,9}(\\.\\d{1,9})*")) {
                // The installed version is the literal "1.4". Both sides are compared part by
                // part as whole numbers, so "1.5" and "1.10" count as newer and "1.4.0" does not.
                String[] installedParts = "1.4".split("\\."), onlineParts = onlineVersion.split("\\.");
                // order ends negative when the installed version is older, zero when equal and
                // positive when newer. The loop stops at the first part that differs, and a
                // missing part counts as 0. The pattern above caps each part at nine digits, so
                // parseInt cannot overflow. Example: online "1.3.9" gives compare(1,1)=0, then
                // compare(4,3)=1, so the loop stops and no update is offered.
                int order = 0;
                for (int i = 0; order == 0 && i < Math.max(installedParts.length, onlineParts.length); i++) {
                    order = Integer.compare(i < installedParts.length ? Integer.parseInt(installedParts[i]) : 0,
                            i < onlineParts.length ? Integer.parseInt(onlineParts[i]) : 0);
                }
                // Only a strictly newer online version opens the store listing, and it opens
                // straight away with no dialog first.
                if (order < 0) {
                    Log.w("VersionCheck", "Updates available");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=braritix.com.geography"));
                    Home_ScreenActivity.this.startActivity(intent);

                } else {
                    // A check the user did not ask for stays silent when there is nothing new.
                    if (updateRequested) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(Home_ScreenActivity.this);
                        // Not cancelable, so the alert closes only through its OK button.
                        builder.setCancelable(false);
                        builder.setTitle("No update available");
                        builder.setMessage("You have the latest version of this application installed");

                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                }
            }
            // Logged for every result, including null or text that failed the pattern.
            Log.d("update", "Current version " + currentVersion + "playstore version " + onlineVersion);
        }
    }

    /**
     * A version check still running belongs to this instance: its dialog closes with it, and its
     * result is dropped instead of reaching a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        // onPreExecute shows progressDialog as the task starts, so it is set whenever the task is.
        if (versionCheckTask != null) {
            // cancel(true) may interrupt the thread blocked in the fetch. For a task that has
            // already finished it changes nothing, and dismissing a dialog that is already closed
            // does nothing.
            versionCheckTask.cancel(true);
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Only request code 100 is examined, and a result other than RESULT_OK is just logged; every
     * other request code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            if (resultCode != RESULT_OK) {
                Log.w("Resultcode: ", "" + resultCode);
            }
        }
    }


    /**
     * Back first closes an open drawer. Otherwise it asks before leaving, and only the yes button
     * runs the default back action, which finishes the screen.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle("Really Exit?")
                    .setMessage("Are you sure you want to exit?")
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface arg0, int arg1) {
                            // super is reached through the outer class name because a plain super
                            // here would refer to the anonymous listener.
                            Home_ScreenActivity.super.onBackPressed();
                        }
                    }).create().show();

        }
    }


    /**
     * Order matters here: the layout is set before any findViewById, and the subject list is
     * filled before the adapter is created from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // Extras come from the launching intent. When a "data" string is present, a dialog shows
        // it under the "title" string; a null title leaves the title view empty.
        Bundle pushData = getIntent().getExtras();

        if (pushData != null) {
            if (pushData.getString("data") != null) {

                // Built on each launch that carries data and held in customDialog so that the
                // close view's listener can dismiss it.
                customDialog = new Dialog(Home_ScreenActivity.this);
                customDialog.setContentView(R.layout.custome);
                TextView emailButton = customDialog.findViewById(R.id.btn_emailus);
                emailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@apps.example", null));
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Everyday Science MCQs Bank Application");
                        intent.putExtra(Intent.EXTRA_TEXT, "Your Feedback/Suggestions: \n");
                        startActivity(Intent.createChooser(intent, "Send email..."));
                    }
                });
                TextView whatsappButton = customDialog.findViewById(R.id.btn_whatsapp);
                whatsappButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // ACTION_SENDTO with an smsto URI, restricted to one messaging app's
                        // package, opens a chat with the number in the URI.
                        Uri uriToMessage = Uri.parse("smsto:+15550100000");
                        final Intent whatsapp = new Intent(Intent.ACTION_SENDTO, uriToMessage);
                        whatsapp.setPackage("com.whatsapp");
                        startActivity(whatsapp);

                    }
                });

                TextView title = customDialog.findViewById(R.id.tv_title);
                TextView description = customDialog.findViewById(R.id.tv_message);

                title.setText(pushData.getString("title"));
                description.setText(pushData.getString("data"));

                // Not cancelable, so neither back nor an outside tap closes the dialog; only the
                // close view does.
                customDialog.setCancelable(false);

                TextView close = customDialog.findViewById(R.id.tv_close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customDialog.dismiss();
                    }
                });
                customDialog.show();
            }
        }


        // DISPLAY_SHOW_CUSTOM alone replaces all display options, so the default title and home
        // icon are hidden and only the custom layout shows.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.abs_layout);

        // 48 names, whose order must match gMcqsCount and gLogoIds.
        gSubjectNames.add("Geography");
        gSubjectNames.add("Computer Basics/Fundamentals");
        gSubjectNames.add("Sociology");
        gSubjectNames.add("Pedagogy");
        gSubjectNames.add("Law & Judiciary");
        gSubjectNames.add("Agriculture Engineering");
        gSubjectNames.add("Computer Science");
        gSubjectNames.add("General Knowledge");
        gSubjectNames.add("World Current Affairs");
        gSubjectNames.add("Islamic Studies");
        gSubjectNames.add("Biology");
        gSubjectNames.add("Physics");
        gSubjectNames.add("Chemistry");
        gSubjectNames.add("English");
        gSubjectNames.add("Mathematics");
        gSubjectNames.add("Everyday Science");
        gSubjectNames.add("Economics");
        gSubjectNames.add("Political Science");
        gSubjectNames.add("English Literature");
        gSubjectNames.add("Zoology");
        gSubjectNames.add("Data Communication & Networking");
        gSubjectNames.add("Operating Systems Concepts");
        gSubjectNames.add("Data Structures & Algorithms");
        gSubjectNames.add("C++ (C Plus Plus)");
        gSubjectNames.add("Software Engineering");
        gSubjectNames.add("Object Oriented Programming (OOP)");
        gSubjectNames.add("JAVA Programming");
        gSubjectNames.add("Database Management Systems");
        gSubjectNames.add("Computer Organization & Architecture");
        gSubjectNames.add("Digital Logic Design");
        gSubjectNames.add("Cyber Security");
        gSubjectNames.add("Artificial Intelligence");
        gSubjectNames.add("HTML");
        gSubjectNames.add("Microprocessors");
        gSubjectNames.add("Theory of Automata & Computation");
        gSubjectNames.add("Internet of Things (Iot)");
        gSubjectNames.add("Network Security");
        gSubjectNames.add("Cloud Computing");
        gSubjectNames.add("Compiler Design");
        gSubjectNames.add("Intelligence & Reasoning");
        gSubjectNames.add("Professional Communication");
        gSubjectNames.add("Environmental Science");
        gSubjectNames.add("Geology");
        gSubjectNames.add("Electrical Engineering");
        gSubjectNames.add("Civil Engineering");
        gSubjectNames.add("Microbiology");
        gSubjectNames.add("Journalism");
        gSubjectNames.add("Human Anatomy");

        // gMcqsCount
        gMcqsCount.add("5,000 MCQs");
        gMcqsCount.add("5,000 MCQs");
        gMcqsCount.add("3,000 MCQs");
        gMcqsCount.add("1,000 MCQs");
        gMcqsCount.add("2,000 MCQs");
        gMcqsCount.add("8,000 MCQs");
        gMcqsCount.add("30,000 MCQs");
        gMcqsCount.add("6,000 MCQs");
        gMcqsCount.add("7,000 MCQs");
        gMcqsCount.add("2500 MCQs");
        gMcqsCount.add("4,000 MCQs");
        gMcqsCount.add("3,000 MCQs");
        gMcqsCount.add("4,000 MCQs");
        gMcqsCount.add("2,000 MCQs");
        gMcqsCount.add("2,000 MCQs");
        gMcqsCount.add("5,000 MCQs");
        gMcqsCount.add("6,000 MCQs");
        gMcqsCount.add("4,000 MCQs");
        gMcqsCount.add("4,000 MCQs");
        gMcqsCount.add("4,000 MCQs");
        gMcqsCount.add("2,500 MCQs");
        gMcqsCount.add("1,000 MCQs");
        gMcqsCount.add("1,000 MCQs");
        gMcqsCount.add("1,000 MCQs");
        gMcqsCount.add("1,000 MCQs");
        gMcqsCount.add("1,000 MCQs");
        gMcqsCount.add("1,000 MCQs");
        gMcqsCount.add("1,000 MCQs");
        gMcqsCount.add("1,000 MCQs");
        gMcqsCount.add("1,000 MCQs");
        gMcqsCount.add("1,000 MCQs");
        gMcqsCount.add("1,000 MCQs");
        gMcqsCount.add("1,000 MCQs");
        gMcqsCount.add("1,000 MCQs");
        gMcqsCount.add("1,000 MCQs");
        gMcqsCount.add("1,000 MCQs");
        gMcqsCount.add("1,000 MCQs");
        gMcqsCount.add("1,000 MCQs");
        gMcqsCount.add("1,000 MCQs");
        gMcqsCount.add("2,000 MCQs");
        gMcqsCount.add("1,000 MCQs");
        gMcqsCount.add("1,000 MCQs");
        gMcqsCount.add("1,000 MCQs");
        gMcqsCount.add("6,000 MCQs");
        gMcqsCount.add("10,000 MCQs");
        gMcqsCount.add("2,000 MCQs");
        gMcqsCount.add("1,000 MCQs");
        gMcqsCount.add("1,000 MCQs");


        // gLogoIds
        gLogoIds.add(R.drawable.logo_geography);
        gLogoIds.add(R.drawable.logo_compbasics);
        gLogoIds.add(R.drawable.logo_sociology);
        gLogoIds.add(R.drawable.logo_pedagogy);
        gLogoIds.add(R.drawable.logo_law);
        gLogoIds.add(R.drawable.logo_agriculture);
        gLogoIds.add(R.drawable.logo_cs);
        gLogoIds.add(R.drawable.logo_gk);
        gLogoIds.add(R.drawable.logo_worldcurrentaffairs);
        gLogoIds.add(R.drawable.logo_islamicstudies);
        gLogoIds.add(R.drawable.logo_biology);
        gLogoIds.add(R.drawable.logo_physics);
        gLogoIds.add(R.drawable.logo_chemistry);
        gLogoIds.add(R.drawable.logo_englishbasics);
        gLogoIds.add(R.drawable.logo_mathematicsbasics);
        gLogoIds.add(R.drawable.logo_everydayscience);
        gLogoIds.add(R.drawable.logo_economics);
        gLogoIds.add(R.drawable.logo_politicalscience);
        gLogoIds.add(R.drawable.logo_englishliterature);
        gLogoIds.add(R.drawable.logo_zoology);
        gLogoIds.add(R.drawable.logo_networking);
        gLogoIds.add(R.drawable.logo_os);
        gLogoIds.add(R.drawable.logo_ds);
        gLogoIds.add(R.drawable.logo_cplusplus);
        gLogoIds.add(R.drawable.logo_se);
        gLogoIds.add(R.drawable.logo_oop);
        gLogoIds.add(R.drawable.logo_java);
        gLogoIds.add(R.drawable.logo_database);
        gLogoIds.add(R.drawable.logo_coa);
        gLogoIds.add(R.drawable.logo_dld);
        gLogoIds.add(R.drawable.logo_cybersecurity);
        gLogoIds.add(R.drawable.logo_ai);
        gLogoIds.add(R.drawable.logo_html);
        gLogoIds.add(R.drawable.logo_microprocessors);
        gLogoIds.add(R.drawable.log_toc);
        gLogoIds.add(R.drawable.logo_iot);
        gLogoIds.add(R.drawable.logo_networksecurity);
        gLogoIds.add(R.drawable.logo_cloudcomputing);
        gLogoIds.add(R.drawable.logo_compilerdesign);
        gLogoIds.add(R.drawable.reasoning_logo);
        gLogoIds.add(R.drawable.logo_professionalcommunication);
        gLogoIds.add(R.drawable.logo_es);
        gLogoIds.add(R.drawable.logo_geology);
        gLogoIds.add(R.drawable.logo_electengineering);
        gLogoIds.add(R.drawable.logo_civilengineering);
        gLogoIds.add(R.drawable.logo_microbiology);
        gLogoIds.add(R.drawable.logo_journalism);
        gLogoIds.add(R.drawable.logo_humananatomy);

        // Pairs entry i of each list into a Subject. The loop is bounded by gMcqsCount, so the
        // other two lists must be at least as long or get throws IndexOutOfBoundsException. With
        // 48 entries in each list, 48 subjects result.
        for (int i = 0; i < gMcqsCount.size(); i++) {
            subjects.add(new Subject(gLogoIds.get(i), gSubjectNames.get(i), gMcqsCount.get(i)));
        }
        FloatingActionButton fab = findViewById(R.id.fab);
        // Same share flow as the drawer's share item, but with a different message.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent();
                in.setAction(Intent.ACTION_SEND);
                in.putExtra(Intent.EXTRA_TEXT, "Hi!" + "\n\n" + "Download Geography MCQs Bank-Android Application containing more than 95 thousands MCQs of Geography and other Subjects With Answer Keys." + "\n\n" + "Download Link:" + "\n" + "https://play.google.com/store/apps/details?id=braritix.com.geography");
                in.setType("text/plain");
                startActivity(Intent.createChooser(in, "Share via"));
            }
        });

        // Used only for the drawer toggle below; it is not set as the support action bar.
        Toolbar toolbar = findViewById(R.id.toolbar);

        recyclerView = findViewById(R.id.recycler_view);
        // Tells RecyclerView that item changes do not alter its own size, so it can skip relayout
        // of the list view itself.
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new SubjectAdapter(subjects, this);
        recyclerView.setAdapter(adapter);

        // Every row opens SelectOptionActivity; the clicked position is not passed on.
        adapter.setItemListener(new SubjectAdapter.ItemListener() {
            @Override
            public void OnItemClick(int position) {
                startActivity(new Intent(Home_ScreenActivity.this, SelectOptionActivity.class));
            }
        });

        menuButton = findViewById(R.id.img_menu);
        // drawerLayout is assigned a few lines below. The listener only runs on a click after
        // onCreate has finished, so the field is set by then.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to drawerLayout, and syncState sets the icon
        // to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer item clicks are handled by this activity in onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);


    }

    /**
     * The search view is shown expanded, and the adapter's filter runs only when a query is
     * submitted; typing alone does not filter. Returning false from both callbacks leaves the
     * SearchView's default handling in place, and returning true from this method shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.subject_menu, menu);

        MenuItem item = menu.findItem(R.id.search_action);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setIconifiedByDefault(false);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                adapter.getFilter().filter(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });

        return true;
    }
}

/*
 * Keeps at most one loaded app-open ad in appOpenAd and puts it, as a full-size AppOpenAdView,
 * over the content view of whichever activity of the application starts next. The constructor
 * registers for lifecycle callbacks before the first load, so any start after that reaches
 * onActivityStarted. That method hands the stored ad to showAd, and the view's close callback
 * removes the view and requests the next load. The two fields are the only shared state: a
 * non-null ad means one is ready, and isShowingAd stops a second start from stacking another view
 * while one is up.
 */
package braritix.com.geography;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAdPresentationCallback;
import com.google.android.gms.ads.appopen.AppOpenAdView;

/**
 * Loads an app-open ad as the app starts and shows it over the next activity of the app that
 * starts while one is loaded. Once that ad is closed, the next one is loaded.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    private Application myApplication;
    private AppOpenAd appOpenAd;
    /**
     * Set to true in showAd and back to false only when the shown ad is closed.
     */
    private boolean isShowingAd = false;

    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    private void fetchAd() {
        AppOpenAd.load(myApplication, myApplication.getString(R.string.app_open_ad_unit_id),
                new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        // Only a successful load fills the field. A failure is just logged, and
                        // nothing in this class tries the load again until an ad is closed.
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(int errorCode) {
                        Log.w("AppOpenManager", "App open ad failed to load: " + errorCode);
                    }
                });
    }

    private void showAd(Activity activity) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final AppOpenAdView adView = new AppOpenAdView(activity);
        adView.setAppOpenAdPresentationCallback(new AppOpenAdPresentationCallback() {
            @Override
            public void onAppOpenAdClosed() {
                // The view is removed and the flag cleared before the next load starts, so the
                // next onActivityStarted can show that new ad once it arrives.
                content.removeView(adView);
                isShowingAd = false;
                fetchAd();
            }
        });
        adView.setAppOpenAd(appOpenAd);
        // The ad is handed over and the field cleared at once, so each loaded ad is shown only
        // once. onActivityStarted then sees null until fetchAd's next load succeeds.
        appOpenAd = null;
        isShowingAd = true;
        // MATCH_PARENT in both directions makes the ad view cover the whole content area it is
        // added to.
        content.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (appOpenAd != null && !isShowingAd) {
            showAd(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

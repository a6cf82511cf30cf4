/*
 * Singleton that grants a promotional unlock, stored as a flag in the default SharedPreferences,
 * when the activity passes TaldaviaUnlockTools.isTaldaviaUnlockable and the current time falls
 * inside a configurable window. CheckPromoPeriod must run before hasPromo, because it is what
 * assigns the static preferences; until then hasPromo returns false. The first check that lands
 * inside the window also shows a toast, recorded under a second key so it appears once. Nothing
 * here clears the flag, so it stays true after the window ends.
 */
package com.taldavia;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class AppPromoManager {


    public final static String KEY_PROMO = "~!@adasdasdsfgsadgt2344fsdagdsg";
    public final static String KEY_PROMO_TOAST = "~!@adasdasdsfgsadgt2344fsdagdsg123123123123";
    public static SharedPreferences preferences;
    static AppPromoManager instance = new AppPromoManager();

    private AppPromoManager(){}

    public static AppPromoManager getInstance(){
        return instance;
    }

    String startDateString = "05 12 00:00:00 GMT+02:00 2015";
    String endDateString = "08 20 19:00:00 GMT+02:00 2015";

    /**
     * Replaces the stored window strings for this and every later call; they must match the
     * pattern "MM dd HH:mm:ss z yyyy", otherwise the ParseException is printed and nothing is
     * granted.
     */
    public void CheckPromoPeriod(Activity activity , String startDateString , String endDateString) {
        this.startDateString = startDateString;
        this.endDateString = endDateString;
        CheckPromoPeriod(activity);
    }

    public void CheckPromoPeriod(Activity activity ) {
        preferences= PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());

        if(TaldaviaUnlockTools.isTaldaviaUnlockable(activity)) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM dd HH:mm:ss z yyyy");
            Date startDate = null;
            try {
                startDate = sdf.parse(startDateString);
                Date endDate = sdf.parse(endDateString);
                TimeZone tz = TimeZone.getTimeZone("GMT+02:00");
                Calendar c = Calendar.getInstance(tz);
                // getTime gives the current instant in epoch milliseconds whatever the calendar's
                // zone, and each bound's own zone is parsed from its string; both bounds are
                // inclusive.
                long gTime = c.getTime().getTime();
                if (gTime >= startDate.getTime() && gTime <= endDate.getTime()) {
                    // Only the toast is gated by KEY_PROMO_TOAST; KEY_PROMO is rewritten to true
                    // on every check inside the window.
                    if (preferences.getBoolean(KEY_PROMO_TOAST, false)==false) {
                        Toast.makeText(activity, "You have now the Pro version, thanks to App of the Day", Toast.LENGTH_LONG).show();
                        preferences.edit().putBoolean(KEY_PROMO_TOAST, true).commit();
                    }
                    preferences.edit().putBoolean(KEY_PROMO, true).commit();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean hasPromo(){

        return preferences!= null ?  preferences.getBoolean(KEY_PROMO,false) : false;

    }
}

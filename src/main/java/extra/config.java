/*
 * Shared constants (preference, intent-extra and menu keys, date patterns) and static date and
 * token helpers. The date helpers convert between yyyy-MM-dd HH:mm:ss, MM/dd/yyyy and yyyy-MM-dd
 * text. They make a new SimpleDateFormat on every call, which keeps them usable from any thread,
 * since that class is not thread-safe. All of them use the device's default locale and time zone,
 * not the Calendar's own zone.
 */
package extra;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class config {

    /**
     * These pattern fields are not final and the helpers read them on each call, so reassigning
     * one changes every later parse or format that uses it.
     */
    public static String mmddyy = "MM/dd/yyyy";
    public static String lastweek = "l_week";
    public static String lastmonth = "l_month";
    public static String yesterday = "yesterday";
    public static String yymmdd = "yyyy-MM-dd";
    public static String ymdHMS = "yyyy-MM-dd HH:mm:ss";
    public static String log = "Trace";


    public static String PREF_NAME = "elberex";
    public static String pref_userEmail = "UserEmail";
    public static String USER_ID = "USER_ID";
    public static String NAME = "NAME";
    public static String ROLE = "ROLE";
    public static String STATUS = "STATUS";
    public static String TOKEN = "TOKEN";

    public static String device_type = "android";

    public static final String START_DATE="START_DATE";
    public static final String END_DATE="END_DATE";
    public static final String STORE_ID="STORE_ID";
    public static final String CanEdit="can_edit";
    public static final String ADD_SALE_DATE="ADD_SALE_DATE";
    public static String SHIFT="shift";

    public static final String IS_LOGIN="IS_LOGIN";
    public static final String menuitem_Home="Home";
    public static final String menuitem_changepwd="Change Password";
    public static final String menuitem_logout="Logout";
    public static final String HEADER_SALE_DATE = "HEADER_SALE_DATE";

    /**
     * Output is yyyy-MM-dd, the same as formatCalYMD.
     */
    public static String CalToYMD(Calendar c) {
        // The pattern is written out here, so it stays yyyy-MM-dd even if yymmdd is reassigned.
        return "" + new SimpleDateFormat("yyyy-MM-dd").format(c.getTimeInMillis());
    }

    public static String fullDateToMDY(String date) {
        SimpleDateFormat mmdd = new SimpleDateFormat(mmddyy);
        SimpleDateFormat ymdhms = new SimpleDateFormat(ymdHMS);
        Date dt = null;
        try {
            dt = ymdhms.parse(date);
            date = mmdd.format(dt);


        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse failure the input comes back unchanged, for example "abc" returns "abc".
        return date;
    }


    public static String formatCalMDY(Calendar c) {
        return "" + new SimpleDateFormat(mmddyy).format(c.getTime());
    }

    public static String formatCalYMD(Calendar c) {
        return "" + new SimpleDateFormat(yymmdd).format(c.getTime());
    }

    public static String formatYMD(String mdy) {
        String date = "";
        SimpleDateFormat mmdd = new SimpleDateFormat(mmddyy);
        Date dt = null;
        try {
            dt = mmdd.parse(mdy);
            Calendar c = Calendar.getInstance();
            c.setTime(dt);
            date = formatCalYMD(c);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Unlike fullDateToMDY, a parse failure here yields the empty string rather than the
        // input.
        return date;
    }

    public static String fireBaseToken() {
        String refreshedToken = "";
        try {
            refreshedToken = FirebaseInstanceId.getInstance().getToken();
            //Displaying token on logcat
            Log.e("FirebaseToken", refreshedToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty only if getToken throws; otherwise this is whatever getToken returned, even if the
        // logging step then fails.
        return refreshedToken;
    }


}

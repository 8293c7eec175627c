package sk.velmedex.fitclan.classes;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Builds Slovak relative-time text in the form "pred N <unit>".
 */
public  class DateParser {

    /**
     * Converts the date to seconds since the epoch.
     * @param date date to convert
     * @param timeZone time zone set on the calendar
     * @return time in seconds
     */
    public static long toGlobalTime(Date date, TimeZone timeZone){
        // setTimeZone does not move the instant, and epoch millis do not depend on the zone, so
        // the result is the same for any timeZone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.setTimeZone(timeZone);
        long time = calendar.getTimeInMillis()/1000;
        return time;
    }

    /**
     * <h1>
     * Parses date to this format:
     * pred 1 minútou
     * pred 2 minútami
     * pred 3 hodinami
     * pred 4 dňami
     * pred 5 mesiacmi
     * pred 6 rokmi
     * </h1>
     * @param date date needed to be parsed
     * @return parsed date
     */
    public static String before(Date date){

        // Both values are whole seconds since the epoch.
        long now = Calendar.getInstance().getTimeInMillis()/1000;
        long then = toGlobalTime(date, TimeZone.getDefault());
        long difference = now-then;

        String result = "";

        // A date in the future gives "teraz".
        if(difference < 0){
            result = "teraz";
        }
        else if(difference < 60){
            result = "pred " + difference + " " + secondsBefore(difference);
        }
        else if((difference /= 60) < 60){
            result = "pred " + difference + " " + minutesBefore(difference);
        }
        else  if((difference /= 60) < 24) {
            result = "pred " + difference + " " + hoursBefore(difference);
        }
        else  if((difference/= 24) < 30) {
            result = "pred " + difference + " " + daysBefore(difference);
        }
        else  if(difference < 365) {
            difference /= 30;
            result = "pred " + difference + " " + monthsBefore(difference);
        }
        else {
            difference /= 365;
            result = "pred " + difference + " " + yearsBefore(difference);
        }

        return result;
    }


    /**
     * Exactly 1 takes the singular instrumental form; every other count, including 0, takes the
     * plural.
     */
    public static String secondsBefore(long diff){
        if(diff == 1){
            return "sekundou";
        }
        return "sekundami";
    }


    public static String minutesBefore(long diff){
        if(diff == 1){
            return "minútou";
        }
        return "minútami";
    }
    public static String hoursBefore(long diff){
        if(diff == 1){
            return "hodinou";
        }
        return "hodinami";
    }
    public static String daysBefore(long diff){
        if(diff == 1){
            return "dňom";
        }
        return "dňami";
    }
    public static String monthsBefore(long diff){
        if(diff == 1){
            return "mesiacom";
        }
        return "mesiacmi";
    }
    public static String yearsBefore(long diff){
        if(diff == 1){
            return "rokom";
        }
        return "rokmi";
    }



}

/*
 * A started service runs a one-second Handler loop that reads the local time and, when 20:00 is
 * reached, posts a reminder notification that opens AppActivity. sendNotificatMessage estimates
 * how many days have passed since the first-open date stored in the Cocos2dxPrefsFile preferences.
 * It picks a message by that count, inserting the stored first and last name for some ranges, and
 * showNotification then builds and posts it. onStartCommand and onDestroy own the loop: each start
 * replaces any pending run, and destruction cancels it.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import net.obdeto.android_mysterysymbol.R;

/**
 * Started service that checks the local time once per second and posts a reminder at 20:00:00, or
 * at the first check after it when the checks skip that second.
 */
public class PushService extends Service {
    public PushService() {

    }
    Handler handler = new Handler();
    // The previous check's local second of the day; a whole day before the first check.
    int lastSecondOfDay = 24 * 3600;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int min = c.get(Calendar.MINUTE);
            int sec = c.get(Calendar.SECOND);
            // Fields are not zero-padded, so 20:00:00 renders as 20:0:0, the form compared below.
            String curdate = String.valueOf(hour) + ":" + String.valueOf(min) + ":" + String.valueOf(sec);
            int secondOfDay = hour * 3600 + min * 60 + sec;
            // True only when the previous check was before 20:00 and this one is at or after it;
            // example: 71999 (19:59:59) then 72001 gives true. The initial 86400 keeps the first
            // check from counting.
            boolean passedEight = lastSecondOfDay < 20 * 3600 && secondOfDay >= 20 * 3600;
            lastSecondOfDay = secondOfDay;
            // Rescheduled before the check, so the loop keeps running every second.
            handler.postDelayed(this, 1000);
            if(curdate.equals("20:0:0") || passedEight){
                sendNotificatMessage();
            }
        }
    };
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first means repeated start requests leave a single pending run instead of
        // stacking loops.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
        // START_STICKY asks the system to recreate the service after it is killed, which restarts
        // the loop through onStartCommand.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public void showNotification(String mesage){
        //1. get Notification Manager
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //2. create PendingIntent
        Intent intent =  new Intent(this,AppActivity.class);
        PendingIntent pendingIntent =  PendingIntent.getActivity(this, 0, intent,  0 );

        //3. set in Notification include setting
        //icon title text
        AssetManager am = getAssets();
        InputStream ins = null;
        try {
            // The large icon is read from the app's assets; if opening it fails, the stack trace
            // is printed and no notification is posted.
            ins = am.open("ic_launcher.png");
            Bitmap bitmap = BitmapFactory.decodeStream(ins);
            ins.close();
            Notification notification = new Notification.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(bitmap)
                    .setContentText(mesage)
                    .setContentIntent(pendingIntent)
                    .setNumber(1)
                    .build();
            // Auto-cancel removes the notification when tapped, and posting with id 1 replaces any
            // earlier reminder from this service.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            //4. send it to notification manager
            manager.notify(1, notification);
        }catch(IOException e){
            e.printStackTrace();
        }
    }


    public void sendNotificatMessage(){

        // Calendar.MONTH is zero-based, and the stored month is subtracted exactly as read;
        // missing preferences default to 2016, 1, 1.
        Calendar c = Calendar.getInstance();
        int current_year = c.get(Calendar.YEAR);
        int current_mon = c.get(Calendar.MONTH);
        int current_day = c.get(Calendar.DAY_OF_MONTH);

        int firstOpenTime_year = getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getInt("firstOpenTime_year" , 2016);
        int firstOpenTime_mon =  getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getInt("firstOpenTime_mon" , 1);
        int firstOpenTime_day =  getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getInt("firstOpenTime_day" , 1);

        int dff_year = current_year - firstOpenTime_year;
        int dff_mon  =  current_mon - firstOpenTime_mon;
        int dff_day = current_day - firstOpenTime_day;

        // Approximate day count using 30-day months and 360-day years; negative month and day
        // differences count back. Example: a 0 year, 1 month, -5 day difference gives 30 - 5 = 25.
        int end_dff_day = 0;
        if(dff_mon >= 0){
            if(dff_day >= 0){
                end_dff_day = dff_day + dff_mon*30 + dff_year * 12 * 30;
            }else{
                end_dff_day = dff_day + dff_mon*30 + dff_year * 12 * 30;
            }
        }else{
            if(dff_day > 0){
                end_dff_day = dff_day + dff_mon*30 + dff_year * 12 * 30;
            }else{
                end_dff_day = dff_day + dff_mon*30 + dff_year * 12 * 30;
            }
        }

        String dailog1 = "Hearing from ";
        String dailog2 = " ! Go and check it~";
        String dailog3 = "Where are you? I’m looking forward to meet you again!";
        String dailog4 = "Do you remember the promises we've made together？";
        String dailog5 = " is waiting to give you a surprise ~";
        String dailog6 = "I can’t forget the good things we’ve been through , let’s make more sweet memories!";

        String dailog = dailog3;
        // Messages by day count: under 3 days, or any negative count, gives a plain reminder; 3 to
        // 4 gives the name-based greeting; 5 to 6 gives the promises line; 7 to 14 gives the name
        // followed by the waiting line; 15 or more gives the memories line. Example: 10 days with
        // stored names A and B gives "A B is waiting to give you a surprise ~", and missing names
        // leave a lone space.
        if(end_dff_day >= 0 && end_dff_day < 3){
            dailog = dailog3;
        }else if(end_dff_day >= 3 && end_dff_day < 5){
            String name_firest = getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getString("firstname" , "");
            String name_last =  getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getString("lastname" , "");
            String name = name_firest + " " + name_last;
            dailog = dailog1 + name + dailog2;
        }else if(end_dff_day >= 5 && end_dff_day < 7){
            dailog = dailog4;
        }else if(end_dff_day >= 7 && end_dff_day < 15){
            String name_firest = getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getString("firstname" , "");
            String name_last =  getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getString("lastname" , "");
            String name = name_firest + " " + name_last;
            dailog = name + dailog5;
        }else if(end_dff_day >= 15){
            dailog = dailog6;
        }

        showNotification(dailog);
    }
}

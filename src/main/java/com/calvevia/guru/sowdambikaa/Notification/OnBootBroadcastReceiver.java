/*
 * When it receives a broadcast, starts MyFirebaseMessagingService with an explicit intent;
 * setClass fixes the target component, so the action string does not choose the service.
 */
package com.calvevia.guru.sowdambikaa.Notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OnBootBroadcastReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("------start service");
        Intent startServiceIntent = new Intent("com.calvevia.schoolparent.Notification.MyFirebaseMessagingService");
        startServiceIntent.setClass(context, MyFirebaseMessagingService.class);
        context.startService(startServiceIntent);
    }
}

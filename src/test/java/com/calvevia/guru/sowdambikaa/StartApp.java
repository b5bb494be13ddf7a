package com.calvevia.guru.sowdambikaa;

import android.content.Intent;

import com.calvevia.guru.sowdambikaa.Splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import schoolserver.SchoolServer;

import static org.robolectric.Shadows.shadowOf;

/** The README's start: the host's part only. Starts the stand-in server, launches the launcher activity,
 *  lets its 3 s pass and prints the screen it opened. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        SchoolServer server = SchoolServer.start(0);
        System.setProperty("school.api.url", server.url());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashActivity opened: " + (next == null ? "nothing" : next.getComponent().getClassName()));
        server.stop();
    }
}

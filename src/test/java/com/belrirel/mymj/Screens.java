/*
 * Static helpers shared by the tests: start creates, starts and resumes an activity through setup,
 * and next and nextScreen take the next intent the activity started, so each call consumes one.
 */
package com.belrirel.mymj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts screens as the device would and reads where they hand on to. */
class Screens {

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String nextScreen(Activity activity) {
        Intent intent = next(activity);
        // Null when nothing has been started since the last read.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Runs the main looper, with its clock, until the condition holds or five seconds pass. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 100 ms on the looper's clock, each also sleeping 50 ms of real
        // time so that background work such as a network reply can arrive.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}

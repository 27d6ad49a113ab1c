package com.meltavio.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import gameserver.GameServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: a fresh process with the game-server stand-in up, and waiting on the UI thread. */
public final class TestEnv {
    private TestEnv() {
    }

    /**
     * Clears the SDK's process-wide singletons and the screens' callbacks, as a new process has
     * them, and starts the stand-in.
     */
    public static GameServer freshProcess() throws Exception {
        for (Class<?> type : new Class<?>[] {com.meltavio.sdk.library.app.AppActivationManager.class,
                com.meltavio.sdk.library.app.SdkHandler.class, com.meltavio.mutisdk.library.game.SdkHandler.class}) {
            // Each class keeps its singleton in a static field named instance. Setting it to null
            // starts over, as a new process does.
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // The callback is static and would otherwise carry over from one test to the next.
        com.meltavio.sdk.library.dengluzhuce.activity.LoginSelectActivity.setSdkResultCallBack(null);
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric denies permissions unless they are granted, so code that reads phone state
        // would take another path.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        GameServer server = GameServer.start();
        // Drops requests from earlier tests, so index 0 is this test's first request.
        server.clearRequests();
        return server;
    }

    /** Runs the UI thread's queue until condition holds; fails after timeoutMs. */
    public static void await(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Robolectric's main looper runs posted work only when idled, so the SDK's callbacks
            // are delivered here.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so one met exactly at the deadline
            // still passes.
            if (System.currentTimeMillis() > end) {
                fail("condition not met in " + timeoutMs + " ms");
            }
            try {
                // The 20 ms between polls lets the HTTP threads make progress.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void await(BooleanSupplier condition) {
        await(condition, 8000);
    }

    /** Records what the SDK answers, for either facade's callback type. */
    public static final class Result implements com.meltavio.sdk.library.app.SdkResultCallBack,
            com.meltavio.mutisdk.library.game.SdkResultCallBack {
        public final List<Bundle> successes = new ArrayList<Bundle>();
        public final List<String> failures = new ArrayList<String>();

        @Override
        public void onSuccess(Bundle bundle) {
            successes.add(bundle);
        }

        @Override
        public void onFailture(int code, String msg) {
            // Kept as "code:msg", the form the tests compare against.
            failures.add(code + ":" + msg);
        }

        public boolean answered() {
            return !successes.isEmpty() || !failures.isEmpty();
        }
    }
}

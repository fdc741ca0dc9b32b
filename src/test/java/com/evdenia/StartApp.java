package com.evdenia;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): starts the backend stand-in on a free port, launches the app's
 * launcher under Robolectric, follows it to the home screen, prints every screen it reaches and
 * saves a PNG of the last one. Each argument is a step:
 * tap:TEXT, tap:#N, menu:TITLE, type:TEXT, back, choose:OPTION, pick:FILE, swipe:next,
 * swipe:previous, draw, wait.
 */
public class StartApp {

    public static void main(String[] args) {
        // JUnit creates the test class itself, so the steps reach it through a system property,
        // one per line.
        System.setProperty("start.steps", String.join("\n", args));
        Result result = JUnitCore.runClasses(Walk.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILED: " + failure.getMessage());
            System.err.println(failure.getTrace());
        }
        // Robolectric's main thread is not a daemon: without exit the JVM waits for minutes.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Walk extends AppTestBase {
        @Test
        public void walk() throws Exception {
            try {
                // Only the start command sets finishPageLoads; the tests do not.
                app.finishPageLoads = true;
                app.launch(SplashActivity.class);
                // Blank steps are skipped, so with no arguments the app is only launched.
                for (String step : System.getProperty("start.steps", "").split("\n")) {
                    if (!step.trim().isEmpty()) {
                        app.step(step.trim());
                    }
                }
            } finally {
                // In finally, so a failed step still leaves a screenshot of the screen it reached.
                if (app.current() != null) {
                    System.out.println("screenshot: " + app.savePng(new File(System.getProperty("start.png", "target/start-screen.png"))));
                }
            }
        }
    }
}

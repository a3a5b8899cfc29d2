package com.galdalor.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * The app's start under Robolectric (called by StartAppTest): starts the bank server stand-in,
 * launches the launcher activity as Android would, follows the activities the app opens until it
 * settles, prints the texts of the screen it reached and writes a PNG of it to target/start-screen.png.
 */
public final class StartApp {

    private StartApp() {
    }

    public static Activity run() throws IOException {
        AppTestSupport.start();
        Activity screen = AppTestSupport.launch();
        // The splash loads the local and the server model, then opens the next screen (the
        // privacy-policy onboarding on a first run) or shows the welcome page itself.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            AppTestSupport.idle();
            android.content.Intent next = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
            // Intents of the system (the permission request dialog) name no activity of the app.
            if (next != null && next.getComponent() != null && screen.getPackageName().equals(next.getComponent().getPackageName())) {
                screen = AppTestSupport.launch(next);
                end = System.currentTimeMillis() + 10_000;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        List<String> texts = AppTestSupport.texts(screen);
        System.out.println("Screen reached: " + screen.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        File png = new File("target/start-screen.png");
        writePng(screen.getWindow().getDecorView(), png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
        return screen;
    }

    public static void writePng(View root, File file) throws IOException {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

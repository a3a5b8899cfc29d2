package com.galdalor.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The README start command: mvn -q test -Dtest=StartAppTest (prints the screen reached, writes target/start-screen.png). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void start() throws Exception {
        Activity screen = StartApp.run();
        assertFalse(screen.isFinishing());
        assertTrue(new File("target/start-screen.png").length() > 0);
    }
}

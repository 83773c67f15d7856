/*
 * Launches WolfAndSheep from the package's launch intent on a 360 by 640 dp screen with native
 * graphics. It runs pending main-looper work, then draws the decor view into a bitmap and writes
 * it out.
 */
package com.lanrevo.android.wolfandsheep;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game as Android does, with Robolectric as the host, and saves the screen as
 * target/wolfandsheep.png. Run: mvn test -Dtest=StartGame. It asserts nothing: it is no test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartGame {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() carries the activity through create, start, resume and visibility, so the decor
        // view has its size.
        WolfAndSheep game = Robolectric.buildActivity(WolfAndSheep.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = game.getWindow().getDecorView();
        // The bitmap takes the decor view's size, which the qualifiers fix.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/wolfandsheep.png")) {
            // PNG is lossless, so the quality value is ignored. The path is relative to the
            // working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

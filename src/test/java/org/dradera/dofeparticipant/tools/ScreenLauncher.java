/*
 * Runs one Robolectric pass in a fixed order. The server starts first because its port goes into
 * the CUSTOM environment's URL, and that environment is made current before any activity exists.
 * The launcher activity is then looked up through the package manager and driven through its
 * lifecycle. Finally its window is drawn off screen into a PNG file.
 */
package org.dradera.dofeparticipant.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.dradera.dofeparticipant.AppEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * Starts the app as a device would, with Robolectric as its host: the replacement server, the
 * custom environment pointed at it, then the launcher activity. Writes what the screen shows to
 * screens/launcher.png in the build directory. Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ScreenLauncher {

    @Test
    public void launch() throws Exception {
        // The server.port system property chooses the port, and 0 is passed when it is unset. The
        // URLs below are built from getPort rather than from this argument.
        StubServer server = StubServer.start(Integer.getInteger("server.port", 0));
        System.out.println("Replacement server on http://127.0.0.1:" + server.getPort() + "/");
        AppEnvironment.CUSTOM.setUrl("http://127.0.0.1:" + server.getPort() + "/");
        // This is set before the activity is built, so the environment is already in place when
        // app code starts to run.
        AppEnvironment.setCurrent(AppEnvironment.CUSTOM);

        Context context = RuntimeEnvironment.getApplication();
        // The activity class comes from the manifest's launcher entry rather than being named
        // here. getLaunchIntentForPackage gives null when no launcher activity is declared, and
        // getComponent on the next line would then throw.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass =
                (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the decor view is attached and laid out before it is drawn.
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
        // This runs the tasks still queued on the main looper, such as work posted during resume,
        // so the captured screen includes their effects.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        // The qualifiers give a 411 by 891 dp screen at xxhdpi, which is 3 pixels per dp. A decor
        // view filling the window therefore yields a 1233 by 2673 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The drawing produces real pixels only because the class runs in NATIVE graphics mode.
        screen.draw(new Canvas(bitmap));
        // The build.dir system property sets the base folder, with target as the fallback.
        File file = new File(System.getProperty("build.dir", "target"), "screens/launcher.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activityClass.getSimpleName() + " shown; screenshot: " + file.getAbsolutePath());
        server.stop();
    }
}

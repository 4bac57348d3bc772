/*
 * Starts StandInServer, launches the welcome screen on a 360×640 dp xhdpi screen, and prints every
 * visible, non-empty text of that screen and of any dialog still showing. Only when the
 * robolectric.graphicsMode property is NATIVE does it also draw the screen, dim it and draw the
 * dialog centred on top, then save the result to target/welcome.png. The test asserts nothing: its
 * output is the printed text and the image path. printTexts walks the view tree depth first, so
 * texts print in layout order.
 */
package com.gallavik.wxdt;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallavik.wxdt.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the stand-in server, then the launcher as the host starts it. The
 * screenshot needs Robolectric's native graphics (-Drobolectric.graphicsMode=NATIVE), which its
 * native runtime offers on x86_64 Linux only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Runs the work already posted to the main looper, such as a dialog shown from a posted
        // task, before the screen is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads only a dialog that is still showing; a dialog that was created and then dismissed
        // is skipped both in the text dump and in the drawing.
        View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogView != null) {
            System.out.println("== dialog");
            printTexts(dialogView);
        }
        // Without native graphics the test ends here, after the text output.
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) return;
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialogView != null) {
            // Paints 0x99 alpha black over the whole screen, which dims it under the dialog.
            canvas.drawColor(0x99000000);
            // Centres the dialog. For example, a 720 px wide screen (360 dp at xhdpi) and a 600 px
            // dialog give a 60 px left offset.
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        File png = new File("target/welcome.png");
        // Creates the target directory if it is missing, so the stream below can open the file.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped with its whole subtree, so texts inside hidden or
        // gone containers never print.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

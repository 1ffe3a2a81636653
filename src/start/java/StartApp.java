/*
 * Runs as a JUnit test under Robolectric with native graphics, so views are really drawn. It
 * builds the start screen, closes an ad dialog if one is showing, then turns the intent that Start
 * records into a real main-screen activity. It waits until all eight Home rows have adapters
 * before reading the screen. show prints a screen's visible text and then saves its drawing as a
 * PNG, and print walks the view tree for it.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.stream.indiamatch.livetv.R;
import com.stream.indiamatch.livetv.StreamIndiaActivityMain;
import com.stream.indiamatch.livetv.StreamIndiaActivityStart;
import com.stream.indiamatch.livetv.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command of the README, not a test: opens the launcher under Robolectric against the
 * TMDB stand-in server, taps Start, and prints what the start screen and the main screen's Home tab
 * show, leaving a PNG of each in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestApp.start();
        // Registers the lifecycle-process initializer under the authority given here before any
        // activity is built, so ProcessLifecycleOwner is ready when the start screen creates
        // itself.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "com.stream.indiamatch.livetv.lifecycle-process");
        Activity start = Robolectric.buildActivity(StreamIndiaActivityStart.class).setup().get();
        // Lets pending work settle so the printout shows the screen after it has reacted, not as
        // first inflated.
        TestApp.idle();
        show("start screen", start);
        // This is the most recent dialog Robolectric recorded, which is why it is also checked for
        // showing before anything is done with it.
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null && ad.isShowing()) {
            System.out.println("== app-open ad dialog over it (the ads stand-in fills no ad), closed");
            print(ad.getWindow().getDecorView());
            TestApp.click(ad.findViewById(R.id.close));
        }

        TestApp.click(start.findViewById(R.id.start));
        // Robolectric only records the launch, so the recorded intent is replayed into a built
        // activity to keep its extras.
        Intent next = shadowOf(start).getNextStartedActivity();
        final Activity main = Robolectric.buildActivity(StreamIndiaActivityMain.class, next).setup().get();
        final int[] rows = {R.id.trending_movies_recyclerView, R.id.best_hollywood_recyclerView, R.id.action_recyclerView,
                R.id.crime_recyclerView, R.id.biography_recyclerView, R.id.comedy_recyclerView,
                R.id.documentary_recyclerView, R.id.drama_recyclerView};
        // Polls until every row exists and has an adapter; a missing row also counts as not ready.
        TestApp.waitFor(() -> {
            for (int row : rows) {
                RecyclerView list = main.findViewById(row);
                if (list == null || list.getAdapter() == null) {
                    return false;
                }
            }
            return true;
        });
        show("main screen, Home tab", main);
    }

    /**
     * Prints first, then draws. Bitmap.createBitmap rejects a zero width or height, so this needs
     * a laid-out window.
     */
    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        print(root);
        File dir = new File("target/screens");
        // The mkdirs result is ignored because an existing folder is fine.
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Named after the activity class, so each run overwrites the previous picture of that
        // screen.
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless; the quality value 100 does not change the PNG output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }

    /**
     * Depth-first walk. A hidden view skips its whole subtree, a RecyclerView prints only its item
     * count, a TextView prints non-empty text, and any other group recurses into its children.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            // getResourceEntryName needs the list to have a resource id; a view without one would
            // throw here.
            System.out.println("   [" + view.getResources().getResourceEntryName(view.getId()) + ": "
                    + (adapter == null ? 0 : adapter.getItemCount()) + " movies]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            // In a ViewPager only the child whose left edge equals scrollX is printed; with
            // scrollX 0 that is the page laid out at left 0.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // A pager holds its neighbouring pages too; only the page in view is printed.
                if (!(view instanceof ViewPager) || child.getLeft() == view.getScrollX()) {
                    print(child);
                }
            }
        }
    }
}

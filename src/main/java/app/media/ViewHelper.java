/*
 * Static helpers for the movie screens. They build text views for detail rows and the empty-state
 * message, swap that message in and out beside a RecyclerView, read the screen size, orientation
 * and network state, and format money amounts and percentage changes. The class has no fields, so
 * each method works only from its arguments.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stream.indiamatch.livetv.R;

import java.text.DecimalFormat;

public class ViewHelper {

    /**
     * Builds a centered TextView that fills its parent, with text and color taken from resource
     * ids; toggleEmptyState gives it its id.
     */
    private static View createEmptyView(Context context, int emptyTextResourceId, int textColorResourceId) {
        TextView emptyView;
        LinearLayout.LayoutParams layoutParams;
        emptyView = new TextView(context);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setTextColor(context.getResources().getColor(textColorResourceId));
        emptyView.setLayoutParams(layoutParams);
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        emptyView.setText(context.getString(emptyTextResourceId));
        return emptyView;
    }

    // Relative change of value against base, as a signed percentage.
    public static String formatChange(Integer value, Integer base) {
        String diff;
        DecimalFormat df;
        df = new DecimalFormat("#.# %");
        diff = "";
        // The result starts with " / " so it can be appended straight after the amounts.
        diff += " / ";
        diff += (value > base ? "+" : "\uD83D\uDD3B");
        // The % in the pattern multiplies by 100 and keeps at most one decimal. Example: 150
        // against 100 gives "+50 %". For 75 against 100, the escaped marker comes first and
        // DecimalFormat adds the minus, giving "-25 %". Callers pass a positive base, as
        // addMoneyRow does.
        diff += df.format(((float)value - (float)base) / (float)base);
        return diff;
    }

    /**
     * Makes a row cell at full width and wrap-content height, with the given weight, 13sp text and
     * 20 px of bottom padding. alignLeft only turns on bold; the gravity is START either way.
     */
    public static TextView createLabelView(Context context, String text, boolean alignLeft, float weight) {
        TextView labelView;
        LinearLayout.LayoutParams layoutParams;
        labelView = new TextView(context);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, weight);
        labelView.setLayoutParams(layoutParams);
        labelView.setGravity(Gravity.START);

        labelView.setPadding(0, 0, 0, 20);
        if (alignLeft) {
            labelView.setTypeface(labelView.getTypeface(), Typeface.BOLD);
        }

        labelView.setTextSize(13);
        labelView.setText(text);
        return labelView;
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics;
        WindowManager windowManager;
        metrics = new DisplayMetrics();
        windowManager = activity.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * Searches the RecyclerView's parent for the empty_state view. The message is inserted at
     * index 0 only when it is missing and removed only when it is present, so repeated calls never
     * add a second one. The parent must be a ViewGroup.
     */
    public static void toggleEmptyState(boolean isEmpty, RecyclerView recyclerView, int emptyTextResourceId, int textColorResourceId) {
        if (recyclerView != null) {
            ViewGroup parentView;
            View emptyView;
            boolean insertEmpty, removeEmpty;
            parentView = (ViewGroup)recyclerView.getParent();
            emptyView = parentView.findViewById(R.id.empty_state);
            insertEmpty = isEmpty && emptyView == null;
            removeEmpty = !isEmpty && emptyView != null;
            if (insertEmpty) {
                emptyView = createEmptyView(recyclerView.getContext(), emptyTextResourceId, textColorResourceId);
                emptyView.setId(R.id.empty_state);
                parentView.addView(emptyView, 0);
            } else if (removeEmpty) {
                parentView.removeView(emptyView);
            }
            recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A zero divisor returns 0 instead of dividing; otherwise the result rounds down, so 1000 and
     * 3.0 give 333.
     */
    public static int divideFloor(int dividend, double divisor) {
        if (divisor == 0) {
            return 0;
        }
        return (int) Math.floor(dividend / divisor);
    }

    public static boolean isOffline(Activity activity) {
        ConnectivityManager connectionManager;
        NetworkInfo network;
        connectionManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        network = connectionManager.getActiveNetworkInfo();
        return network == null || !network.isConnected();
    }

    public static boolean isPortrait(Context context) {
        int mode = context.getResources().getConfiguration().orientation;
        return mode == Configuration.ORIENTATION_PORTRAIT;
    }

    // Dollar amount, shortened with K, M or B suffixes for large values.
    public static String formatCount(Integer count) {
        // The largest matching threshold sets the unit. Billions and millions keep one decimal
        // only below 10 of that unit, thousands never do, and amounts up to 1000 stay plain.
        // Examples: 1500 gives "$2K", 2,500,000 gives "$2.5M" and 999 gives "$999".
        String output = "$" + count;
        DecimalFormat hash = new DecimalFormat("$#");
        DecimalFormat dec = new DecimalFormat("$#.#");
        if (count > 1e10f) {
            output = hash.format(count / (float)1e9) + "B";
        } else if (count > 1e9f) {
            output = dec.format(count / (float)1e9) + "B";
        } else if (count > 1e7f) {
            output = hash.format(count / (float)1e6) + "M";
        } else if (count > 1e6f) {
            output = dec.format(count / (float)1e6) + "M";
        } else if (count > 1000) {
            output = hash.format(count / (float)1e3) + "K";
        }
        return output;
    }
}

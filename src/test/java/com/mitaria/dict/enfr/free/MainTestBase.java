/*
 * Shared test harness for Main. start builds and sets up the activity from an intent and keeps its
 * controller for later lifecycle steps, idle runs queued main-looper work, and the helpers type
 * searches and render the list as a comparable string. Background tasks are forced onto the
 * calling thread before each test, so a search has finished by the time idle returns.
 */
package com.mitaria.dict.enfr.free;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.mitaria.utils.ExtendedCheckBox;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts Main as Android does and reads what it shows. */
public abstract class MainTestBase {

    /**
     * The intent the home screen sends, so start(LAUNCHER) opens Main as a normal launch.
     */
    static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    protected ActivityController<Main> controller;

    @Before
    public void runSearchesInline() {
        // Runs each AsyncTask's background work at once on the calling thread; without this a
        // search would not finish before the assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    protected Main start(Intent intent) {
        this.controller = Robolectric.buildActivity(Main.class, intent).setup();
        // setup runs create, start and resume; idle then drains posted work such as dialogs and
        // results.
        idle();
        return this.controller.get();
    }

    protected static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static AutoCompleteTextView searchBox(Main main) {
        return main.findViewById(R.id.edit_text_search);
    }

    protected static void search(Main main, String text) {
        searchBox(main).setText(text);
        // Clicking the search button after setText starts the search, and idle lets its results
        // reach the list.
        main.findViewById(R.id.btn_search).performClick();
        idle();
    }

    /** The rows as "text/text2", with a "*" behind starred ones. */
    protected static String rows(Main main) {
        final ListAdapter adapter = main.getListAdapter();
        final List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            final ExtendedCheckBox e = (ExtendedCheckBox) adapter.getItem(i);
            // For example, an English row "cat" translated as "chat" and starred reads
            // "cat/chat*".
            rows.add(e.getText() + "/" + e.getText2() + (e.getChecked() ? "*" : ""));
        }
        return rows.toString();
    }

    protected static int drawableId(Main main, int imageViewId) {
        // Returns the resource id that the ImageView's drawable was loaded from, which tells the
        // tests which flag is shown.
        return shadowOf(((ImageView) main.findViewById(imageViewId)).getDrawable()).getCreatedFromResId();
    }
}

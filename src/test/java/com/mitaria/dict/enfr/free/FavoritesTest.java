/*
 * Drives Main through Robolectric to check favorites: starring rows, keeping them across restarts,
 * the favorites dialog's export, clear, backup and restore items, long-press sharing, and
 * search-history suggestions. Each test starts the activity with MainTestBase.start, acts through
 * views and menu clicks, then reads the list with rows or suggestions. restart tears the activity
 * down and starts a new one, so any value that survives it must come from storage rather than
 * memory.
 */
package com.mitaria.dict.enfr.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mitaria.utils.ExtendedCheckBoxListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest extends MainTestBase {

    /** Taps the star of the row at pos, as the list shows it. */
    private static void tapStar(Main main, int pos) {
        ListView list = main.getListView();
        // Builds a fresh row and clicks its child 0 as the star, relying on that child order in
        // ExtendedCheckBoxListView.
        ViewGroup row = (ExtendedCheckBoxListView) list.getAdapter().getView(pos, null, list);
        row.getChildAt(0).performClick();
    }

    private void restart() {
        // Runs pause, stop and destroy in the order Android would, so anything Main writes on the
        // way out is in place before the new start.
        controller.pause().stop().destroy();
        start(LAUNCHER);
    }

    @Test
    public void starredRowsAreKeptSortedAndStarredInBothDirections() {
        Main main = start(LAUNCHER);
        search(main, "tree");
        // Stars "tree" while in English, flips to French and stars "ecole" typed without its
        // accent; searching "arbre" then shows the French row already starred, so a star holds in
        // both directions.
        tapStar(main, 0);
        main.findViewById(R.id.flags_layout).performClick();
        search(main, "ecole");
        tapStar(main, 0);
        search(main, "arbre");
        assertEquals("[arbre/tree*]", rows(main));

        restart();
        main = controller.get();
        // After the restart the list shows the favorites, sorted by their shown text: "school"
        // comes before "tree".
        assertEquals("[school/école*, tree/arbre*]", rows(main));
        search(main, "école");
        assertEquals("[école/school*]", rows(main));
        tapStar(main, 0);
        // Unstarring école and then pressing clear leaves only the favorite for tree.
        main.findViewById(R.id.btn_clear).performClick();
        assertEquals("[tree/arbre*]", rows(main));
    }

    @Test
    public void favoritesMenuExportsAndClearsAfterYes() {
        Main main = start(LAUNCHER);
        search(main, "dog");
        tapStar(main, 0);

        // Item 0 exports: the chooser's wrapped intent carries the text "word: translation".
        favoritesMenu(main, 0);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals("dog: chien", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());

        favoritesMenu(main, 1);
        // Item 1 clears only after the positive button of the confirm dialog is pressed.
        answerYes();
        assertEquals("[]", rows(main));
    }

    @Test
    public void favoritesMenuBacksUpAndRestoresOnMountedStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Main main = start(LAUNCHER);
        // A restore with nothing backed up yet must show the error toast.
        favoritesMenu(main, 3);
        answerYes();
        assertEquals(main.getString(R.string.restore_favorites_error), ShadowToast.getTextOfLatestToast());

        search(main, "dog");
        tapStar(main, 0);
        favoritesMenu(main, 2);
        answerYes();
        assertEquals(main.getString(R.string.backup_favorites_success), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "com.mitaria.dict/en-fr.txt").exists());

        // Unstarring before the restore proves that the restored star comes from the backup file.
        tapStar(main, 0);
        favoritesMenu(main, 3);
        answerYes();
        assertEquals(main.getString(R.string.restore_favorites_success), ShadowToast.getTextOfLatestToast());
        assertEquals("[dog/chien*]", rows(main));
    }

    /**
     * Opens the favorites dialog and picks the item at that index; these tests use 0 for export, 1
     * for clear, 2 for backup and 3 for restore.
     */
    private static void favoritesMenu(Main main, int item) {
        shadowOf(main).clickMenuItem(R.id.favorites);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private static void answerYes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle lets the work posted by the button run before the test asserts.
        idle();
    }

    @Test
    public void longPressSharesWordAndTranslation() {
        Main main = start(LAUNCHER);
        search(main, "water");
        ListView list = main.getListView();
        // Calls the long-click listener directly, with a fresh row view, position 0 and id 0.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("water: eau", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void earlierSearchesAreSuggestedOnceAndKeptUntilCleared() {
        Main main = start(LAUNCHER);
        search(main, "cat");
        search(main, "dog");
        // The repeated "cat" is expected to appear once, in first-search order.
        search(main, "cat");

        restart();
        main = controller.get();
        assertEquals("[cat, dog]", suggestions(main));
        shadowOf(main).clickMenuItem(R.id.clear_history);
        assertEquals("[]", suggestions(main));
    }

    /**
     * Reads the search box's suggestion adapter item by item into a list string such as "[cat,
     * dog]".
     */
    private static String suggestions(Main main) {
        ListAdapter adapter = searchBox(main).getAdapter();
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < adapter.getCount(); i++)
            items.add(adapter.getItem(i));
        return items.toString();
    }
}

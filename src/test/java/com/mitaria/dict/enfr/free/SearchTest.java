/*
 * Checks how Main finds and shows words: the Enter key, the search-type preference, the flags that
 * switch the direction to French, the clear button, a custom search intent from other apps and the
 * system search intent. Each case types or sends a query, drains the main looper and compares the
 * rows with the expected dictionary content.
 */
package com.mitaria.dict.enfr.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends MainTestBase {

    @Test
    public void enterSearchesEnglishWordStartsBehindAProgressDialog() {
        Main main = start(LAUNCHER);
        searchBox(main).setText("Cat");
        // Enter on the box must start a search just as the button does; the progress dialog is
        // checked before idle, while the search is still queued.
        searchBox(main).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        idle();
        // "Cat" matches regardless of case, and by default only words that start with it match:
        // "education" and "wildcat" are left out here but appear under "Any substring".
        assertEquals("[cat/chat, catch/attraper, category/catégorie, cattle/bétail]", rows(main));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void searchTypeDecidesWhichRowsMatch() {
        assertEquals("[cat/chat]", rowsWithSearchType("Exact match", "cat"));
        assertEquals("[cat/chat, catch/attraper, category/catégorie, cattle/bétail, education/éducation, wildcat/chat sauvage]",
                rowsWithSearchType("Any substring", "cat"));
        // "atch" is inside "catch" but starts no word, so Word start gives no rows.
        assertEquals("[]", rowsWithSearchType("Word start", "atch"));
    }

    private String rowsWithSearchType(String type, String text) {
        // commit writes synchronously, so Main reads the new search type when start creates it.
        prefs().edit()
                .putString("pref_search_type", type).commit();
        Main main = start(LAUNCHER);
        search(main, text);
        return rows(main);
    }

    @Test
    public void flagsSwitchToFrenchSearchesWithOrWithoutAccents() {
        Main main = start(LAUNCHER);
        main.findViewById(R.id.flags_layout).performClick();

        // After the flag tap, the source flag and the window background switch to their second
        // drawables.
        assertEquals(R.drawable.flag2, drawableId(main, R.id.flag_from));
        assertEquals(R.drawable.background2,
                shadowOf(main.getWindow().getDecorView().getBackground()).getCreatedFromResId());
        search(main, "école");
        assertEquals("[école/school]", rows(main));
        // Upper case without accents still finds "élève".
        search(main, "ELEVE");
        assertEquals("[élève/pupil]", rows(main));
    }

    @Test
    public void clearEmptiesTheBoxAndShowsFavorites() {
        prefs().edit()
                .putString("PREF_FAVORITES", "dog@chien").commit();
        Main main = start(LAUNCHER);
        search(main, "cat");
        main.findViewById(R.id.btn_clear).performClick();

        assertEquals("", searchBox(main).getText().toString());
        assertEquals("[dog/chien*]", rows(main));
    }

    @Test
    public void searchIntentFromAnotherAppSetsDirectionAtStartAndWhileRunning() {
        // Language "en" is expected to show the French flag and French-to-English results, and
        // "fr" the English ones; "chât" matches words starting with "chat", with the accent
        // ignored.
        Main main = start(appSearch("chât", "en"));
        assertEquals("chât", searchBox(main).getText().toString());
        assertEquals(R.drawable.flag2, drawableId(main, R.id.flag_from));
        assertEquals("[chat/cat, chat sauvage/wildcat, château/castle]", rows(main));

        // newIntent delivers the intent to the running activity, as when another app searches
        // again.
        controller.newIntent(appSearch("dog", "fr"));
        idle();
        assertEquals(R.drawable.flag1, drawableId(main, R.id.flag_from));
        assertEquals("[dog/chien]", rows(main));
    }

    private static Intent appSearch(String query, String language) {
        return new Intent("com.mitaria.dict.intent.ACTION_SEARCH").setType("text/plain")
                .putExtra("com.mitaria.dict.intent.extra.QUERY", query)
                .putExtra("com.mitaria.dict.intent.extra.LANGUAGE", language);
    }

    @Test
    public void systemSearchFillsTheBoxAndShowsResults() {
        Main main = start(LAUNCHER);
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Tree"));
        idle();

        assertEquals("Tree", searchBox(main).getText().toString());
        assertEquals("[tree/arbre]", rows(main));
    }
}

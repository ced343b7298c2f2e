/*
 * Checks speech and settings: the speech-data check that Main starts for a result, speaking a
 * tapped row's word, the prompt when voice data is missing, preference changes made in Preferences
 * while Main is paused, and the share and store-link menu items. Speech is observed through
 * Robolectric's TextToSpeech shadow, which records the last spoken text.
 */
package com.mitaria.dict.enfr.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MainTestBase {

    /** Answers Main's speech-data check as the engine's check would. */
    private static void answerSpeechCheck(Main main, int result) {
        ShadowActivity.IntentForResult check = shadowOf(main).getNextStartedActivityForResult();
        // Sends the chosen result code back to Main for the check it started, with no data.
        shadowOf(main).receiveResult(check.intent, result, null);
        idle();
    }

    private static String tapRowAndListen(Main main, int pos) {
        ListView list = main.getListView();
        // Clicks a fresh row view at pos and returns what the last TextToSpeech instance spoke, or
        // null if it spoke nothing.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    @Test
    public void tappingARowSpeaksTheWordInTheSpeechLanguage() {
        // The speech language is set to US English before the start; after flipping to French and
        // searching "chat", the row's English word "cat" is what gets spoken.
        prefs().edit().putString("tts_locale", "en-US").commit();
        Main main = start(LAUNCHER);
        answerSpeechCheck(main, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
        main.findViewById(R.id.flags_layout).performClick();
        search(main, "chat");

        assertEquals("cat", tapRowAndListen(main, 0));
    }

    @Test
    public void failedSpeechCheckPromptsAndNoTurnsSpeechOff() {
        Main main = start(LAUNCHER);
        // Clears earlier dialogs, such as the welcome shown at start, so that the latest dialog is
        // the prompt.
        ShadowAlertDialog.reset();
        answerSpeechCheck(main, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL);

        assertEquals(main.getString(R.string.tts_prompt), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Choosing No must store enable_tts as false; the default of true passed to getBoolean
        // makes the assert fail if the key was never written.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(prefs().getBoolean("enable_tts", true));
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void settingsChangesTakeEffectOnReturn() {
        Main main = start(LAUNCHER);
        answerSpeechCheck(main, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
        shadowOf(main).clickMenuItem(R.id.settings);
        Intent settings = shadowOf(main).getNextStartedActivity();
        // Main stays paused while Preferences is in front, and resume is where it must pick up the
        // new values.
        controller.pause();

        Preferences preferences = Robolectric.buildActivity(Preferences.class, settings).setup().get();
        ((ListPreference) preferences.findPreference("pref_search_type")).setValue("Exact match");
        ((CheckBoxPreference) preferences.findPreference("enable_tts")).setChecked(false);
        controller.resume();
        search(main, "cat");

        assertEquals("[cat/chat]", rows(main));
        // With speech turned off, a tap must speak nothing.
        assertNull(tapRowAndListen(main, 0));
    }

    @Test
    public void storeLinksAreSharedAndOpened() {
        Main main = start(LAUNCHER);
        String link = "details?id=com.mitaria.dict.enfr.free";
        shadowOf(main).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text ends with the store details path; the two menu items checked next open
        // the same path with the market scheme.
        assertTrue(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).endsWith(link));

        for (int item : new int[] {R.id.more_apps, R.id.ad_free_version}) {
            shadowOf(main).clickMenuItem(item);
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("market://" + link, view.getDataString());
        }
    }
}

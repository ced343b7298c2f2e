/*
 * Checks the first launch: the database file is unpacked, the welcome dialog appears once, the
 * speech-data check starts with request code 1, and English is the starting direction. Also checks
 * that a recreated activity repeats its search.
 */
package com.mitaria.dict.enfr.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends MainTestBase {

    @Test
    public void firstStartUnpacksDatabaseWelcomesAndChecksSpeechData() {
        final File db = new File("/data/data/com.mitaria.dict.enfr.free/databases/dict_en_fr.db");
        // Deleting the file forces DBAdapterHelper to take its unpacking path.
        db.delete();
        Main main = start(LAUNCHER);

        assertTrue(db.exists());
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.welcome), message.getText().toString());
        ShadowActivity.IntentForResult check = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.intent.getAction());
        assertEquals(1, check.requestCode);
        assertEquals(R.drawable.flag1, drawableId(main, R.id.flag_from));

        // A second start must show no dialog, so the welcome appears only on the first run.
        ShadowAlertDialog.reset();
        start(LAUNCHER);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void turningTheScreenSearchesAgain() {
        Main main = start(LAUNCHER);
        searchBox(main).setText("cat");
        // recreate rebuilds the activity as a rotation would; the typed text is expected to come
        // back and be searched again.
        controller.recreate();
        idle();
        assertEquals("[cat/chat, catch/attraper, category/catégorie, cattle/bétail]", rows(controller.get()));
    }
}

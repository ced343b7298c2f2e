/*
 * An Android screen for a two-language dictionary that takes a search word from a text box, the
 * Enter key, a search button or an incoming intent. It runs the query on a background task against
 * the opened database and lists the matches, or the sorted favorites when the query is empty. A
 * direction value, mSpinnerPos (0 or 1), chooses which language is searched and which column is
 * shown first; tapping the flags toggles it. Preferences supply the search type, text-to-speech
 * settings, favorites, history and direction, and onPause writes favorites, history and direction
 * back. Tapping a row speaks it through a text-to-speech engine that exists only after the data
 * check result reaches onActivityResult, and a long press shares the row.
 */
package com.mitaria.dict.enfr.free;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.mitaria.dict.db.DBAdapter;
import com.mitaria.dict.db.DBConstants;
import com.mitaria.utils.ExtendedCheckBox;
import com.mitaria.utils.ExtendedCheckBoxListAdapter;
import com.mitaria.utils.FavoritesManager;
import com.mitaria.utils.FileUtil;
import com.mitaria.utils.HistoryManager;
import com.mitaria.utils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Implementing OnInitListener lets the activity itself be passed as the listener when the
 * TextToSpeech engine is created in onActivityResult, so onInit below receives the engine status.
 */
public class Main extends ListActivity implements TextToSpeech.OnInitListener{

    private static final String TAG = "Main";

    /**
     * Holds only the most recently started query task, so onDestroy can cancel it while it still
     * runs; queryDb overwrites it on each new query.
     */
    private AsyncTask<Void, Void, Void> mTaskDb  = null;
    /**
     * Shown by the query task in onPreExecute, then dismissed and reset to null in onPostExecute;
     * onDestroy dismisses it if it is still on screen.
     */
    private ProgressDialog mProgdialog;
    private AutoCompleteTextView searchBox;
    private DBAdapter db;
    private SharedPreferences mSharedPrefs;
    /**
     * Query mode passed to db.query; it is recomputed from the search type preference in both
     * onCreate and onResume.
     */
    private int mSearchType = DBConstants.QUERY_TYPE_WORD_START;
    private ImageView mFlagFrom;
    private ImageView mFlagTo;
    private View mFlagsView;
    private static final int DICT_POS_LANG_1 = 0;
    private static final int DICT_POS_LANG_2 = 1;
    /**
     * Current direction: DICT_POS_LANG_1 (0) makes the query task search English to the other
     * language, DICT_POS_LANG_2 (1) the reverse; it is restored from and saved to
     * PREF_SPINNER_POS.
     */
    private int mSpinnerPos;
    private TextToSpeech mTts;
    private boolean mIsSpeechEnabled = true;
    private Animation mFadeInAnimation;
    /**
     * Locale name from preferences; besides choosing the TTS voice, its "en" prefix decides which
     * column of a tapped row is spoken.
     */
    private String mPrefLocale;
    /**
     * The adapter currently set on the list; showFavorites and the query task replace it
     * wholesale, and the click handlers index into it by row position.
     */
    private ExtendedCheckBoxListAdapter arrayAdapter;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);

        // get the preferences
        this.mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Counts how many times onCreate has run; the welcome dialog appears only while the stored
        // count is still 0, and the count is incremented and committed on every call.
        int numExecs = this.mSharedPrefs.getInt("num_execs", 0);
        if(numExecs == 0)
            Util.showInfoDialog(this, R.string.welcome);
        SharedPreferences.Editor editor = this.mSharedPrefs.edit();
        editor.putInt("num_execs", ++numExecs);
        editor.commit();

        // open db
        this.db = new DBAdapter(this);
        // The database stays open for the activity's life and is closed in onDestroy; every query
        // task reads through this adapter.
        this.db.open();

        this.mIsSpeechEnabled = this.mSharedPrefs.getBoolean(Constants.PREF_ENABLE_TTS, true);
        this.mPrefLocale = this.mSharedPrefs.getString(Constants.PREF_TTS_LOCALE, null);
        // With no stored TTS locale, a device whose language is "en" gets the other-language
        // locale name, and any other device gets en-US.
        if (mPrefLocale == null) {
            if (Locale.getDefault().getLanguage().equals("en"))
                this.mPrefLocale = Constants.LOCALE_NAME_OTHER;
            else
                this.mPrefLocale = Constants.LOCALE_NAME_EN_US;
        }

        // Check the text to speech data; the engine is started in onActivityResult
        Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        // The check result arrives in onActivityResult under TTS_DATA_CHECK_CODE; until then mTts
        // is null and speak does nothing.
        startActivityForResult(checkIntent, Constants.TTS_DATA_CHECK_CODE);

        String st = this.mSharedPrefs.getString(Constants.PREF_SEARCH_TYPE, Constants.SEARCH_TYPE_DEFAULT);
        // Maps the stored search type name to a DBConstants query mode; unknown names fall back to
        // word start.
        this.mSearchType = getSearchType(st);

        // Set the list of favorites from the preferences
        FavoritesManager.setFavoritesFromSting(this.mSharedPrefs.getString(Constants.PREF_FAVORITES, null));
        // The favorites map is parsed first, so the initial list shows the sorted favorites before
        // any query runs.
        this.showFavorites();

        // Set the list of history from the preferences
        HistoryManager.setHistoryFromSting(this.mSharedPrefs.getString(Constants.PREF_HISTORY, null));

        // History must already be restored at this point, because setHistoryArrayAdapter copies
        // HistoryManager.HISTORY into the suggestion adapter.
        this.searchBox = (AutoCompleteTextView) findViewById(R.id.edit_text_search);
        this.setHistoryArrayAdapter();

        final ImageButton btnSearch = (ImageButton) findViewById(R.id.btn_search);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the Enter key handler, this has no length check: an empty box shows the
                // favorites and the empty text is still passed to addToHistory. The query uses
                // lowercased text, but history keeps the typed case.
                String text = Main.this.searchBox.getText().toString();
                queryDb(text.toLowerCase());
                HistoryManager.addToHistory(text);
                // Rebuilds the suggestions because the adapter holds a copy of the history, not a
                // live view of it.
                Main.this.setHistoryArrayAdapter();
            }
        });

        final ImageButton btnClear = (ImageButton) findViewById(R.id.btn_clear);
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing only acts when there is text, and it resets the list to the favorites
                // through queryDb("").
                if (Main.this.searchBox.getText().toString().length() > 0) {
                    Main.this.searchBox.setText("");
                    queryDb("");
                }
            }
        });

        this.mFlagFrom = (ImageView) findViewById(R.id.flag_from);
        this.mFlagTo = (ImageView) findViewById(R.id.flag_to);
        this.mFlagsView = findViewById(R.id.flags_layout);
        // The saved direction is read before updateUI so the flags and background match it on the
        // first draw.
        this.mSpinnerPos = this.mSharedPrefs.getInt(Constants.PREF_SPINNER_POS, DICT_POS_LANG_1);
        this.mFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        this.updateUI();

        this.mFlagsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main.this.changeDictionaryDirection();
            }
        });

        // Used to share the selected word.
        this.getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> av, final View v, final int pos, final long id) {
                // The position indexes the adapter currently on the list, which holds either
                // favorites or query results.
                ExtendedCheckBox ecb = (ExtendedCheckBox)arrayAdapter.getItem(pos);
                Util.share(Main.this, ecb.getText(), ecb.getText2());
                return true;
            }
        });

        this.searchBox.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                boolean result = false;
                // Only key-down Enter is handled; returning true consumes it even for an empty
                // box, while other keys fall through to the text view.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                    (keyCode == KeyEvent.KEYCODE_ENTER))
                {
                    String text = Main.this.searchBox.getText().toString();
                    if (text.length() > 0) {
                        queryDb(text.toLowerCase());
                        HistoryManager.addToHistory(text);
                        Main.this.setHistoryArrayAdapter();
                    }
                    result = true;
                }
                return result;
            }
        });

        if (savedInstanceState != null) {
            super.onRestoreInstanceState(savedInstanceState);
            String text = this.searchBox.getText().toString();
            if (text.length() > 0)
                queryDb(text.toLowerCase());
        }
        else {
            // handle intents from other apps
            Intent i = getIntent();
            // Get the intent action
            String action = i.getAction();
            // Get the intent data type
            String type = i.getType();
            // Handles a plain-text search intent sent by another app; the query runs only when
            // both the query and language extras are present.
            if (action.equals(Constants.INTENT_ACTION_SEARCH) && type.equals("text/plain")) {
                String query = i.getStringExtra(Constants.INTENT_EXTRA_QUERY);
                if (query != null) {
                    this.searchBox.setText(query);

                    String language = i.getStringExtra(Constants.INTENT_EXTRA_LANGUAGE);
                    // The direction is set to the opposite of the final one, because
                    // changeDictionaryDirection flips it and also refreshes the flags. For
                    // example, "en" sets 0, the flip gives 1 (DICT_POS_LANG_2), and any other
                    // language ends at 0.
                    if (language != null) {
                        if (language.equalsIgnoreCase("en"))
                            this.mSpinnerPos = DICT_POS_LANG_1;
                        else
                            this.mSpinnerPos = DICT_POS_LANG_2;
                        this.changeDictionaryDirection();

                        queryDb(query.toLowerCase());
                    }
                }
            }
        }
    }

    private void changeDictionaryDirection() {
        // Toggles between the two positions: (0 + 1) % 2 = 1 and (1 + 1) % 2 = 0.
        this.mSpinnerPos = (this.mSpinnerPos + 1) % 2;
        this.updateUI();
    }

    private void updateUI() {
        // Swaps the two flag images and the window background to match the direction, then
        // restarts the same fade-in animation on both flags.
        if (this.mSpinnerPos == DICT_POS_LANG_1) {
            this.mFlagFrom.setImageResource(R.drawable.flag1);
            this.mFlagTo.setImageResource(R.drawable.flag2);
            getWindow().setBackgroundDrawableResource(R.drawable.background1);
        }
        else {
            this.mFlagFrom.setImageResource(R.drawable.flag2);
            this.mFlagTo.setImageResource(R.drawable.flag1);
            getWindow().setBackgroundDrawableResource(R.drawable.background2);
        }
        this.mFlagTo.startAnimation(this.mFadeInAnimation);
        this.mFlagFrom.startAnimation(this.mFadeInAnimation);
    }

    private void setHistoryArrayAdapter() {
        final int size = HistoryManager.HISTORY.size();
        // Copies the history into an array at this moment, so later history changes appear only
        // after this method is called again.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_item, HistoryManager.HISTORY.toArray(new String[size]));
        this.searchBox.setAdapter(adapter);
    }

    @Override
    protected void onNewIntent(Intent i) {
        // Get the intent action
        String action = i.getAction();
        // Get the intent data type
        String type = i.getType();

        // A system search keeps the current direction and queries straight away, with no history
        // update.
        if (action.equals(Intent.ACTION_SEARCH)) {
            String search = i.getStringExtra(SearchManager.QUERY);
            if (search != null) {
                this.searchBox.setText(search);
                queryDb(search.toLowerCase());
            }
        }
        else {
            // Same handling as the other-app intent branch in onCreate: the direction ends
            // opposite to the value set here, and the query runs only when a language is given.
            if (action.equals(Constants.INTENT_ACTION_SEARCH) && type.equals("text/plain")) {
                String query = i.getStringExtra(Constants.INTENT_EXTRA_QUERY);
                if (query != null) {
                    this.searchBox.setText(query);

                    String language = i.getStringExtra(Constants.INTENT_EXTRA_LANGUAGE);
                    if (language != null) {
                        if (language.equalsIgnoreCase("en"))
                            this.mSpinnerPos = DICT_POS_LANG_1;
                        else
                            this.mSpinnerPos = DICT_POS_LANG_2;
                        this.changeDictionaryDirection();

                        queryDb(query.toLowerCase());
                    }
                }
            }
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int pos, long id) {
        // The spoken column depends on how the row was built. In query results, position 0 rows
        // are (English, other) and position 1 rows are (other, English), so an "en" locale speaks
        // the English word in both directions and any other locale speaks the other-language word.
        if (v != null && this.mIsSpeechEnabled) {
            ExtendedCheckBox ecb = (ExtendedCheckBox)this.arrayAdapter.getItem(pos);
            if (this.mSpinnerPos == DICT_POS_LANG_1) {
                if (this.mPrefLocale.startsWith("en"))
                    this.speak(ecb.getText());
                else
                    this.speak(ecb.getText2());
            }
            else {
                if (this.mPrefLocale.startsWith("en"))
                    this.speak(ecb.getText2());
                else
                    this.speak(ecb.getText());
            }
        }
    }

    @Override
    public void onResume() {
        // get the preferences
        this.mIsSpeechEnabled = this.mSharedPrefs.getBoolean(Constants.PREF_ENABLE_TTS, true);

        String st = this.mSharedPrefs.getString(Constants.PREF_SEARCH_TYPE, Constants.SEARCH_TYPE_DEFAULT);
        this.mSearchType = getSearchType(st);

        // Replacing the list with favorites on each resume also updates any favorite checkboxes
        // changed while the list showed results.
        this.showFavorites();

        super.onResume();
    }

    @Override
    public void onPause() {
        // Favorites, history and direction are persisted here rather than at each change; commit
        // writes them synchronously.
        if (this.mSharedPrefs != null) {
            SharedPreferences.Editor editor = this.mSharedPrefs.edit();
            editor.putString(Constants.PREF_FAVORITES, FavoritesManager.favoritesToSting());
            editor.putString(Constants.PREF_HISTORY, HistoryManager.historyToSting());
            editor.putInt(Constants.PREF_SPINNER_POS, this.mSpinnerPos);
            editor.commit();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Dismissing the dialog keeps it from staying attached to the destroyed activity.
        if ((this.mProgdialog != null) && (this.mProgdialog.isShowing()))
            this.mProgdialog.dismiss();

        // interrupt the async task if required, before the db that it reads is closed
        if ((this.mTaskDb != null) && (this.mTaskDb.getStatus() != AsyncTask.Status.FINISHED))
            this.mTaskDb.cancel(true);

        // close db
        this.db.close();

        // Don't forget to shutdown mTts!
        if (this.mTts != null) {
            this.mTts.stop();
            // stop drops any pending utterance and shutdown releases the engine; speak is not used
            // after this.
            this.mTts.shutdown();
        }

        super.onDestroy();
    }

    private void showFavorites () {
        // Each call builds a new adapter rather than clearing the old one. The favorites are
        // copied out of the map's values and sorted by ExtendedCheckBox's natural ordering.
        this.arrayAdapter = new ExtendedCheckBoxListAdapter(this);
        final List<ExtendedCheckBox> sortedFavs = new ArrayList<ExtendedCheckBox>(FavoritesManager.FAVORITES.values());
        Collections.sort(sortedFavs);
        for (final ExtendedCheckBox e : sortedFavs)
            this.arrayAdapter.addItem(e);
        this.setListAdapter(this.arrayAdapter);
    }

    /**
     * Queries the DB with the given text, and sets the array adpater based on the result.
     * Shows the favorites when the text is empty.
     */
    private void queryDb(String text) {
        // Empty or null text never starts a task; it only restores the favorites list.
        if (text == null || text.length() == 0)
            this.showFavorites();
        else {
            // An AsyncTask instance can execute only once, so each query gets a freshly built
            // task.
            this.mTaskDb = this.getDbTask(text);
            this.mTaskDb.execute();
        }
    }

    /**
     * Returns a new AsyncTask that queries the DB with the given text in background
     * and sets the resulting array adapter to the ListActivity if executed successfully.
     * @return the AsyncTask
     */
    private AsyncTask<Void, Void, Void> getDbTask(final String text) {
        return new AsyncTask<Void, Void, Void>() {
            // Filled in doInBackground and read in onPostExecute; AsyncTask hands the results
            // across from the worker thread to the UI thread.
            private List<ExtendedCheckBox> elems = new LinkedList<ExtendedCheckBox>();

            @Override
            protected void onPreExecute() {
                // Indeterminate and not cancelable by the user (the last argument is false), so
                // input is blocked until onPostExecute dismisses it.
                Main.this.mProgdialog =
                    ProgressDialog.show(Main.this, null, getString(R.string.loading_wait), true, false);
            }

            @Override
            protected Void doInBackground(Void... arg0) {
                // The direction and search type are read when the task runs, not when it is
                // created.
                boolean isEnglishToOther = (Main.this.mSpinnerPos == DICT_POS_LANG_1);
                // Callers have already lowercased the text; it is normalized before querying.
                final String normText = Util.normalizeString(text);
                final Cursor c = Main.this.db.query(normText, Main.this.mSearchType, isEnglishToOther);
                try {
                    // Walks each row once. Position 0 builds (English, other), while position 1
                    // builds (other, English) with the extra true flag. The favorite lookup always
                    // uses the (English, other) key, so both directions find the same favorite.
                    if (c.moveToFirst()) {
                        while ( !c.isAfterLast() ) {
                            final String en = c.getString(c.getColumnIndex(DBConstants.COLUMN_EN));
                            final String other = c.getString(c.getColumnIndex(DBConstants.COLUMN_OTHER));
                            final boolean isFavorite =
                            	FavoritesManager.isFavorite(FavoritesManager.getFavoriteKey(en, other));
                            final ExtendedCheckBox enOther;
                            if (isEnglishToOther)
                                enOther = new ExtendedCheckBox(en, other, isFavorite);
                            else
                                enOther = new ExtendedCheckBox(other, en, isFavorite, true);
                            this.elems.add(enOther);
                            c.moveToNext();
                        }
                    }
                }
                finally {
                    // Closing in finally frees the cursor even if reading a row throws.
                    c.close();
                }

            return null;
        }

            /**
             * Sets the array adapter, dismisses the dialog and sets it to null
             */
            @Override
            protected void onPostExecute(Void v) {
                // Runs on the UI thread and replaces the whole list. AsyncTask skips this method
                // for a cancelled task, so a task cancelled in onDestroy sets no adapter.
                Main.this.arrayAdapter = new ExtendedCheckBoxListAdapter(Main.this);
                for (final ExtendedCheckBox e : this.elems)
                    Main.this.arrayAdapter.addItem(e);
                Main.this.setListAdapter(Main.this.arrayAdapter);
                Main.this.mProgdialog.dismiss();
                Main.this.mProgdialog = null;
            }

        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        Intent i;

        switch (item.getItemId()) {
        case R.id.favorites:
            // Backup and restore are offered only when external storage is mounted, so choices 2
            // and 3 below can appear only in the four-item list.
            final Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            CharSequence items[] = {getString(R.string.export_favorites), getString(R.string.clear_favorites)};
            if (isSDPresent) {
                CharSequence itemsSD[] = {getString(R.string.export_favorites), getString(R.string.clear_favorites),
                                          getString(R.string.backup_favorites), getString(R.string.restore_favorites)};
                items = itemsSD;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.favorites));
            builder.setItems(items, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    switch (item) {
                        case 0: // Export
                        {
                            // Exports the favorites as plain text through the system chooser.
                            final String sFavs = FavoritesManager.exportFavorites();
                            final Intent intentExport = new Intent(android.content.Intent.ACTION_SEND);
                            intentExport.setType("text/plain");
                            intentExport.putExtra(Intent.EXTRA_TEXT, sFavs);
                            startActivity(Intent.createChooser(intentExport, getString(R.string.export_favorites)));
                            break;
                        }
                        case 1: // Clear
                        {
                            AlertDialog.Builder builderPrompt = new AlertDialog.Builder(Main.this);
                            builderPrompt
                                .setMessage(getString(R.string.clear_favorites_prompt))
                                .setCancelable(true)
                                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Parsing an empty string clears every favorite; the
                                        // stored preference changes only in the next onPause.
                                        FavoritesManager.setFavoritesFromSting("");
                                        Main.this.showFavorites();
                                    }
                                }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                            final AlertDialog alertPrompt = builderPrompt.create();
                            alertPrompt.show();
                            break;
                        }
                        case 2: // Backup
                        {
                            AlertDialog.Builder builderPrompt = new AlertDialog.Builder(Main.this);
                            builderPrompt
                                .setMessage(getString(R.string.backup_favorites_prompt))
                                .setCancelable(true)
                                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The backup uses the same string form as PREF_FAVORITES,
                                        // so restore can parse it with setFavoritesFromSting.
                                        final String sFavs = FavoritesManager.favoritesToSting();
                                        if (FileUtil.writeInSdCard(Constants.BACKUP_FILE_NAME, sFavs))
                                            Toast.makeText(getApplicationContext(), R.string.backup_favorites_success, Toast.LENGTH_SHORT).show();
                                        else
                                            Toast.makeText(getApplicationContext(), R.string.backup_favorites_error, Toast.LENGTH_SHORT).show();
                                    }
                                }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                            final AlertDialog alertPrompt = builderPrompt.create();
                            alertPrompt.show();
                            break;
                        }

                        case 3: // Restore
                        {
                            AlertDialog.Builder builderPrompt = new AlertDialog.Builder(Main.this);
                            builderPrompt
                                .setMessage(getString(R.string.restore_favorites_prompt))
                                .setCancelable(true)
                                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // A null read means the restore failed and the favorites
                                        // stay unchanged; otherwise the text is trimmed before
                                        // parsing and the list is rebuilt.
                                        final String sFavs = FileUtil.readFromSdCard(Constants.BACKUP_FILE_NAME);
                                        if (sFavs != null) {
                                            FavoritesManager.setFavoritesFromSting(sFavs.trim());
                                            Main.this.showFavorites();
                                            Toast.makeText(getApplicationContext(), R.string.restore_favorites_success, Toast.LENGTH_SHORT).show();
                                        }
                                        else
                                            Toast.makeText(getApplicationContext(), R.string.restore_favorites_error, Toast.LENGTH_SHORT).show();
                                    }
                                }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                            final AlertDialog alertPrompt = builderPrompt.create();
                            alertPrompt.show();
                            break;
                        }
                    }
                }
            });
            AlertDialog alert = builder.create();
            alert.show();

            result = true;
            break;
        case R.id.share:
            i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            // Shares the text of the android_market_share_link string resource through the
            // chooser.
            i.putExtra(android.content.Intent.EXTRA_TEXT, getText(R.string.android_market_share_link).toString());
            startActivity(Intent.createChooser(i, getString(R.string.share)));

            result = true;
            break;
        case R.id.settings:
            i = new Intent(this, Preferences.class);
            startActivity(i);
            result = true;
            break;
        case R.id.clear_history:
            // The history is cleared in place, and the suggestion adapter is rebuilt because it
            // holds a copy.
            HistoryManager.HISTORY.clear();
            this.setHistoryArrayAdapter();
            result = true;
            break;
        case R.id.more_apps:
            i = new Intent(android.content.Intent.ACTION_VIEW,
                           Uri.parse(getText(R.string.android_market_link).toString()));
            startActivity(i);
            result = true;
            break;
        case R.id.ad_free_version:
            i = new Intent(android.content.Intent.ACTION_VIEW,
                           Uri.parse(getText(R.string.android_market_ad_free_link).toString()));
            startActivity(i);
            result = true;
            break;
        default:
            // Items this switch does not handle go to the superclass.
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

// Text to speech - BEGIN

    /**
     * Start the TTS engine, if possible.
     */
    @Override
    protected final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only the TTS data check started in onCreate is handled here; any other request code is
        // ignored.
        if (requestCode == Constants.TTS_DATA_CHECK_CODE) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // success, create the TTS instance
                this.mTts = new TextToSpeech(this, this);
            }
            else {
                // The install prompt appears only while speech is enabled. Answering no stores
                // PREF_ENABLE_TTS as false, and onResume later reads it into mIsSpeechEnabled.
                if (this.mIsSpeechEnabled) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(getString(R.string.tts_prompt))
                           .setCancelable(false)
                           .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent installIntent = new Intent();
                                    installIntent.setAction(
                                        TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                                    startActivity(installIntent);
                                }
                           })
                           .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    SharedPreferences.Editor editor = Main.this.mSharedPrefs.edit();
                                    editor.putBoolean(Constants.PREF_ENABLE_TTS, false);
                                    editor.commit();
                                    dialog.cancel();
                                }
                           });
                    final AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        }
    }

    /**
     * Initialize the TextToSpeech instance
     */
    @Override
    public final void onInit(final int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Failure to set the language is only logged; the engine stays in use, and speak still
            // calls it.
            final int result = this.mTts.setLanguage(getLocaleFromPrefs());

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
            {
                Log.e(TAG, "Language is not available.");
            }
        } else
            Log.e(TAG, "Could not initialize TextToSpeech.");
    }

    protected final void speak(final String text) {
        // Does nothing while the engine is absent, before the data check passes or when it fails.
        // QUEUE_FLUSH drops any utterance still playing.
        if (this.mTts != null)
            this.mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    private Locale getLocaleFromPrefs() {
        // Matches the stored name against the three known locale names in order; any other name
        // gives DEFAULT_LOCALE.
        return this.mPrefLocale.equals(Constants.LOCALE_NAME_OTHER) ? Constants.OTHER_LOCALE :
               this.mPrefLocale.equals(Constants.LOCALE_NAME_EN_US) ? Constants.US_LOCALE :
               this.mPrefLocale.equals(Constants.LOCALE_NAME_EN_UK) ? Constants.UK_LOCALE :
               Constants.DEFAULT_LOCALE;
    }

    // Text to speech - END

    // 1: exact match, 3: any substring, 2: word start
    private int getSearchType(String sSearchType) {
        // Compares the preference string with the known names; anything else, including the
        // default, maps to word start.
        return sSearchType.equals(Constants.SEARCH_TYPE_EXACT_MATCH) ? DBConstants.QUERY_TYPE_EXACT_MATCH :
               sSearchType.equals(Constants.SEARCH_TYPE_ANY_SUBSTRING) ? DBConstants.QUERY_TYPE_ANY_SUBSTRING :
               DBConstants.QUERY_TYPE_WORD_START;
    }
}

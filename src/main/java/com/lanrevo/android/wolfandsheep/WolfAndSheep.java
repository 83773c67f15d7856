/*
 * Runs a wolf-and-sheep board game against the computer on the 32 playable squares of an 8 by 8
 * grid. Each square is a Button whose content description holds its coordinate, such as "d8", and
 * whose tag holds "W", "S" or null. The fields wolfButton and sheepButtons track the pieces, and
 * onResume redraws the whole board from them. onTouch turns a swipe on one of the player's pieces
 * into a diagonal move, lets makeComputerMove answer, and checks getWinnerSide after each side
 * moves. The computer scores its moves with a breadth-first distance map from the wolf's goal row,
 * and on higher levels it tries each sheep move and then undoes it. The side played flips with
 * each new game, and scores, level, notation and piece squares survive recreation through the
 * saved instance state.
 */
package com.lanrevo.android.wolfandsheep;

import ads_mobile_sdk.al;
import ads_mobile_sdk.er2;
import ads_mobile_sdk.fc0;
import ads_mobile_sdk.ga0;
import ads_mobile_sdk.n7;
import ads_mobile_sdk.o7;
import ads_mobile_sdk.rb1;
import ads_mobile_sdk.ut0;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.v_2;

import consent.ConsentError;
import consent.ConsentState;

import g.j_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executor;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import s2.k_2;
import s2.m0_2;
import s2.m_2;
import s2.v0_2;

import app.normedex.ui.AdCallbackAdapter;
import app.normedex.ui.ButtonHolder;
import app.normedex.ui.ConsentFormPresenter;
import app.normedex.ui.FinishOnClickListener;
import app.normedex.ui.MoveCodeRegistry;
import app.normedex.ui.SoundPlayer;

import y2.a_2;
import y2.b_2;
import y2.e;

import y4.e0_2;

import z3.f_2;

/**
 * Registered as the touch listener for the new-game button, the three level buttons and whichever
 * pieces belong to the player, so onTouch dispatches on the view that was touched.
 */
public class WolfAndSheep extends j_2 implements View.OnTouchListener {

    /**
     * Indexed by level: 0, 1 and 2 pick the same entry in levelButtonIds, ampelDrawables,
     * ampelHorDrawables and levelTextIds, so these four arrays must keep the same order and
     * length.
     */
    public static final int levelButtonIds[] = {R.id.button_green, R.id.button_yellow, R.id.button_red};
    public static final int ampelDrawables[] = {R.drawable.ampel_green, R.drawable.ampel_yellow, R.drawable.ampel_red};
    public static final int ampelHorDrawables[] = {R.drawable.ampel_green_hor, R.drawable.ampel_yellow_hor, R.drawable.ampel_red_hor};
    public static final int levelTextIds[] = {R.string.level_easy, R.string.level_normal, R.string.level_hard};
    /**
     * Indexed as [column][index], with column 0 to 7 for a to h and index = (row digit - 1) / 2,
     * which is what getButton relies on. For example, "d4" gives column 3 and index (52 - 49) / 2
     * = 1, which is button_d4. Only squares whose letter code plus digit code is even appear.
     */
    public static final int boardButtonIds[][] = {
            {R.id.button_a1, R.id.button_a3, R.id.button_a5, R.id.button_a7},
            {R.id.button_b2, R.id.button_b4, R.id.button_b6, R.id.button_b8},
            {R.id.button_c1, R.id.button_c3, R.id.button_c5, R.id.button_c7},
            {R.id.button_d2, R.id.button_d4, R.id.button_d6, R.id.button_d8},
            {R.id.button_e1, R.id.button_e3, R.id.button_e5, R.id.button_e7},
            {R.id.button_f2, R.id.button_f4, R.id.button_f6, R.id.button_f8},
            {R.id.button_g1, R.id.button_g3, R.id.button_g5, R.id.button_g7},
            {R.id.button_h2, R.id.button_h4, R.id.button_h6, R.id.button_h8},
            };


    /**
     * Filled in onCreate in the order of levelButtonIds.
     */
    public final Button levelButtons[] = new Button[3];

    /**
     * Games won by the player and by the computer. showResult raises them only when not restoring,
     * and onResume and showResult print the pair in countView.
     */
    public int countGamer;
    public int countApp;
    public TextView countView;
    /**
     * Chooses the side for the first game and breaks ties among equally scored computer moves.
     */
    public static final Random RANDOM = new Random();
    /**
     * 0 to 2, clamped by setLevel; the computer plays differently from level 1 upward, and level 2
     * switches to a second opening registry.
     */
    public int level;
    /**
     * 0 between games and 1 while a game runs; setStatus shows or hides the controls to match.
     */
    public int status = 0;
    /**
     * Number written before the next wolf move in notation; applyMove raises it after each
     * realized sheep move.
     */
    public int step;
    /**
     * Only the first game's side is random, because each new game flips it.
     */
    public boolean isGamerWolf = RANDOM.nextBoolean();
    /**
     * Saved and restored with the instance state but not read anywhere else in this class.
     */
    public boolean chartboostShowed = false;
    /**
     * Set by ACTION_DOWN on an enabled piece and cleared by ACTION_UP, so a move needs a down
     * before its up.
     */
    public boolean touching = false;
    /**
     * Set by onSaveInstanceState and onRestoreInstanceState and cleared at the end of onResume.
     * While it is set, onResume keeps the current notation and step, and showResult neither plays
     * a sound nor counts the result again.
     */
    public boolean restoring = false;
    /**
     * Like the flag above, this is only saved and restored here.
     */
    public boolean interstitialShowed = false;
    public Button newGameButton = null;
    /**
     * Game record: a header line, then one line per wolf move with the following sheep move
     * appended, and "X" when a game ends. The menu passes it to the Notation activity.
     */
    public String notation;

    /**
     * Filled by countReachableSquares with the ring distance from the wolf's goal row for each
     * reached square, or -1 for a reached sheep square. Squares that were not reached are absent.
     */
    public final HashMap<CharSequence, Integer> distances = new HashMap<>();

    /**
     * Static, so the first onCreate creates one player and later instances of the activity reuse
     * it.
     */
    public static SoundPlayer soundPlayer = null;
    public TextView levelView;
    public View ampelLayout;

    public SharedPreferences preferences;
    /**
     * Position of the ACTION_DOWN; it is subtracted from the ACTION_UP position to get the swipe
     * direction.
     */
    public float touchStartX;
    public float touchStartY;

    /**
     * Adds a b_2 view to ad_view_container when the layout has one, and does nothing otherwise.
     */
    public static void setupBannerAd(j_2 activity) {
        ViewGroup adViewContainer = activity.findViewById(R.id.ad_view_container);
        if (adViewContainer != null) {
            b_2 adView = new b_2(activity, null, 0, 0);
            adViewContainer.addView(adView);
            Resources resources = activity.getApplicationContext().getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            float heightPixels = displayMetrics.heightPixels;
            float density = displayMetrics.density;
            // Gives 15 percent of the screen height in dp, capped at 90; for example, an 800 dp
            // tall screen gives 120, which is capped to 90.
            int dip = Math.min(90, MathKt.roundToInt(MathKt.roundToInt(heightPixels / density) * 0.15));
            // The height ends up between 50 and 56, since 360 / 320 * 50 rounds to 56. A dip of 90
            // gives 56, while a 320 dp tall screen gives 48, which is raised to 50.
            int adHeight = Math.max(Math.min(MathKt.roundToInt(360 / 320.0f * 50), dip), 50);
            a_2 adSize = new a_2(360, adHeight, 20, null);

            // The string resource read here becomes the first argument of the request e, together
            // with the single size from a_2.
            String admobZoneId = activity.getString(R.string.admob);
            List adSizes = CollectionsKt.listOf(adSize);
            Bundle bundle = new Bundle();
            e adRequest = new e(admobZoneId, new LinkedHashSet<>(), new LinkedHashMap<>(), bundle, new HashSet<>(),
                    new HashSet<>(), new LinkedHashMap<>(), adSize, adSizes, false);
            AdCallbackAdapter adCallback = new AdCallbackAdapter(0);
            a5.j_2 currentAd = adView.b;
            // When the view already holds a value in b, that value is passed through o7 to e0_2.o
            // before the new request is built.
            if (currentAd != null) {
                e0_2.o(((ga0) ((f_2) ut0.c).a()).s.get(), null, new o7(currentAd, null), 3);
            }
            n7 adListener = new n7(adCallback, adView);
            f_2 adComponentLazy = (f_2) ut0.c;
            rb1 adManager = ((ga0) adComponentLazy.a()).e2.get();
            ga0 adComponent = ((ga0) adComponentLazy.a()).c;
            fc0 adManagerRequest = new fc0(adComponent, adRequest, er2.BANNER, Boolean.FALSE, Boolean.FALSE, adRequest);
            // The request and listener go to the object taken from e2, and the view's b field then
            // takes the value from the request's j.
            adManager.a(new al(adManagerRequest, adListener, true, null));
            adView.b = adManagerRequest.j.get();
        }
    }

    /**
     * Ends a game with result "W", "S" or "". It plays the winner's sound, credits the player or
     * the computer depending on isGamerWolf, shows a toast and refreshes the score and its colour.
     */
    public final void showResult(String result) {
        if (!restoring) {
            if ("W".equals(result)) {
                soundPlayer.playSound("wolf.wav");
            }
            if ("S".equals(result)) {
                soundPlayer.playSound("sheep.wav");
            }
        }
        int textId;
        // "" (no sheep can move) is a draw for either side.
        if ((isGamerWolf ? "W" : "S").equals(result)) {
            if (!restoring) {
                countGamer++;
            }
            textId = R.string.text_you_win;
        } else if ((isGamerWolf ? "S" : "W").equals(result)) {
            if (!restoring) {
                countApp++;
            }
            textId = R.string.text_you_lose;
        } else {
            textId = R.string.text_remis;
        }
        Toast.makeText(this, textId, Toast.LENGTH_SHORT).show();
        countView.setText(countGamer + "  :  " + countApp);
        newGameButton.setEnabled(true);
        int color;
        // Green when the player leads, red when the player is behind, gray when the scores are
        // equal.
        if (countGamer > countApp) {
            color = Color.GREEN;
        } else if (countGamer < countApp) {
            color = Color.RED;
        } else {
            color = Color.GRAY;
        }
        countView.setTextColor(color);
        // Status 0 shows the new-game button and the level selector again. The "X" marks the end
        // of the game in the notation, and every piece is disabled so that no further swipe is
        // accepted.
        setStatus(0);
        notation += "X";
        wolfButton.setEnabled(false);
        for (Button button : sheepButtons) {
            button.setEnabled(false);
        }
    }

    /**
     * Breadth-first search from the wolf's goal row, which is row 8 when the player is the wolf
     * and row 1 otherwise. It runs over all four diagonals and stops at sheep, then returns how
     * many squares were entered in distances, sheep squares included.
     */
    public final int countReachableSquares() {
        int row0 = isGamerWolf ? 56 : 49;
        distances.clear();

        // Seeds are the goal-row squares that hold no sheep, and they get distance 0. For example,
        // with the player as wolf and sheep on b8, d8, f8 and g7, the only seed is h8 at 0. Its
        // only neighbour, g7, gets -1, so the result is 2.
        ArrayList<CharSequence> empty = new ArrayList<>();
        for (char c = 97; c <= 104; c++) {
            // Only squares whose letter code plus digit code is even are playable.
            if ((c + row0) % 2 == 0) {
                CharSequence pos = "" + c + (char) row0;
                Button button = getButton(pos);
                if (!"S".equals(button.getTag())) {
                    empty.add(pos);
                }
            }
        }

        int ring = 0;
        // Each pass gives the current ring to unvisited squares and gathers their neighbours for
        // the next pass. Squares already in distances are skipped, so duplicates in toHandle do no
        // harm, and the loop ends one pass after a ring reaches no new square.
        while (!empty.isEmpty()) {
            ArrayList<CharSequence> toHandle = new ArrayList<>();
            for (CharSequence pos : empty) {
                Integer distance = distances.get(pos);
                if (distance == null) {
                    Button button = getButton(pos);
                    if ("S".equals(button.getTag())) {
                        // A sheep square records -1 and is not expanded, so sheep block the
                        // search. The wolf's own square is entered like an empty one, which lets
                        // callers read the wolf's distance to its goal.
                        distances.put(pos, -1);
                    } else {
                        distances.put(pos, ring);
                        // Passing "W" asks getNeighbors for all four diagonals, whichever side the
                        // player has.
                        toHandle.addAll(getNeighbors(pos, "W"));
                    }
                }
            }
            empty = toHandle;
            ring++;
        }

        return distances.size();
    }

    /**
     * Maps a coordinate such as "c5" to its button through boardButtonIds. Callers must pass a
     * playable square from a1 to h8.
     */
    public final Button getButton(CharSequence pos) {
        int column = pos.charAt(0) - 97;
        int index = (pos.charAt(1) - 49) / 2;
        return findViewById(boardButtonIds[column][index]);
    }

    /**
     * Lists moves from button to each empty neighbouring square. The tag decides the directions
     * through getNeighbors, so "W" allows all four diagonals, and occupied targets are dropped.
     */
    public final ArrayList<ButtonHolder> getMoves(Button button, Object tag) {
        CharSequence currentSquare = button.getContentDescription();
        final ArrayList<CharSequence> neigbors = getNeighbors(currentSquare, tag);

        ArrayList<ButtonHolder> result = new ArrayList<>();
        for (CharSequence square : neigbors) {
            Button curButton = getButton(square);
            if (curButton.getTag() == null) {
                result.add(new ButtonHolder(button, curButton));
            }
        }
        return result;
    }


    /**
     * Returns the diagonal neighbours of pos that lie on the board. The wolf gets both rows, while
     * any other tag gets only the sheep's direction: upward when the player has the sheep,
     * downward when the player is the wolf. For example, from "a1" with tag "S" and isGamerWolf
     * false, only "b2" comes back.
     */
    public final ArrayList<CharSequence> getNeighbors(CharSequence pos, Object tag) {
        char x0 = pos.charAt(0);
        char y0 = pos.charAt(1);
        char x2 = (char) (x0 + 1);
        char x1 = (char) (x0 - 1);
        char y2 = (char) (y0 + 1);
        char y1 = (char) (y0 - 1);

        final ArrayList<CharSequence> neigbors = new ArrayList<>();
        if ((!isGamerWolf || "W".equals(tag)) && y0 < '8') {
            if (x0 > 'a') {
                neigbors.add("" + x1 + y2);
            }
            if (x0 < 'h') {
                neigbors.add("" + x2 + y2);
            }
        }
        if ((isGamerWolf || "W".equals(tag)) && y0 > '1') {
            if (x0 > 'a') {
                neigbors.add("" + x1 + y1);
            }
            if (x0 < 'h') {
                neigbors.add("" + x2 + y1);
            }
        }
        return neigbors;
    }

    /**
     * Sets wolfButton and sheepButtons to the start squares for the current side. With the player
     * as wolf, the wolf starts on e1 and the sheep on b8, d8, f8 and h8; otherwise the wolf starts
     * on d8 and the sheep on a1, c1, e1 and g1. Only the fields change, and onResume draws them.
     */
    public final void resetBoard() {
        int offset = isGamerWolf ? 4 : 3;
        wolfButton = getButton("" + (char) (97 + offset) + (isGamerWolf ? '1' : '8'));
        int row0 = isGamerWolf ? 56 : 49;
        int curSheepButton = 0;
        for (char c = 97; c <= 104; c++) {
            if ((c + row0) % 2 == 0) {
                sheepButtons[curSheepButton++] = getButton("" + c + (char) row0);
            }
        }
    }

    /**
     * Must run on the main looper; on any other thread it reaches Intrinsics.throwIllegalState.
     */
    public final void initAdSdk() {
        ConsentFormPresenter presenter = new ConsentFormPresenter(this);
        j3.a_2 failureListener = new j3.a_2(28);
        s2.l_2 formLoader = (s2.l_2) s2.c_2.c(this).e.a();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            m_2 formConfig = formLoader.b.get();
            // Without a value from formLoader.b, a ConsentError is built and converted with
            // toFormError, and the method returns.
            if (formConfig == null) {
                new ConsentError("No available form can be built.", 3).toFormError();
                return;
            }
            s2.b_2 formFactory = (s2.b_2) formLoader.a.a();
            s2.c_2 component = formFactory.a;
            l5.d_2 contextProvider = component.b;
            // Each provider below takes earlier ones as inputs: formBuilder feeds
            // formResultFactory, which together with configProvider feeds formFactoryProvider.
            m0_2 singleContextProvider = m0_2.b(new l5.d_2(8, contextProvider));
            l5.d_2 configProvider = new l5.d_2(10, formConfig);
            l5.d_2 formProvider = new l5.d_2(9);
            l5.d_2 applicationProvider = component.b;
            m0_2 executorProvider = component.f;
            s2.f_2 handlerFactory = component.h;
            m0_2 consentProvider = (m0_2) component.c;
            g2.g_2 formBuilder = new g2.g_2(applicationProvider, singleContextProvider, executorProvider,
                    handlerFactory, formProvider, consentProvider, 4);
            androidx.activity.result.b_2 formResultFactory =
                    new androidx.activity.result.b_2(16, singleContextProvider, formBuilder);
            m0_2 loaderProvider = component.d;
            m0_2 formFactoryProvider = m0_2.b(new g2.g_2(applicationProvider, loaderProvider, singleContextProvider,
                    consentProvider, configProvider, formResultFactory, 3));
            // formProvider.b_3 is filled only while it is still null, and then formProvider.a(),
            // cast to k_2, receives the presenter and the failure listener. If b_3 is already set,
            // androidx.fragment.app.k_2.r() is called instead.
            if (formProvider.b_3 == null) {
                formProvider.b_3 = formFactoryProvider;
                ((k_2) formProvider.a()).a(presenter, failureListener);
                return;
            }
            androidx.fragment.app.k_2.r();
            return;
        }
        Intrinsics.throwIllegalState("Method must be call on main thread.");
    }

    /**
     * Values outside 0 to 2 fall back to 1, so a stale preference or bundle value cannot index
     * past the arrays. Landscape uses ampelDrawables and portrait the _hor variants. The level is
     * stored under "level_value" for the next onCreate, and ampelLayout, levelView and preferences
     * must already be set.
     */
    public final void setLevel(int level) {
        if (level < 0 || level > 2) {
            level = 1;
        }
        this.level = level;
        boolean land = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        int drawable = land ? ampelDrawables[level] : ampelHorDrawables[level];
        ampelLayout.setBackgroundResource(drawable);
        levelView.setText(levelTextIds[level]);
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putInt("level_value", level);
        edit.apply();
    }

    /**
     * Any status other than 0 hides the new-game button and removes the traffic-light layout from
     * the layout pass.
     */
    public final void setStatus(int newStatus) {
        status = newStatus;
        if (status == 0) {
            newGameButton.setVisibility(View.VISIBLE);
            ampelLayout.setVisibility(View.VISIBLE);
        } else {
            newGameButton.setVisibility(View.INVISIBLE);
            ampelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters here. The views and preferences are looked up before setLevel uses them, and
     * resetBoard fills the piece fields that onResume draws later. On recreation,
     * onRestoreInstanceState replaces those fields before onResume runs.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_wolfandsheep);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        if (toolbar != null) {
            u(toolbar);
        }
        j3.a_2 requestParameters = new j3.a_2(0);
        // Marks the consent information as loaded under its lock, then builds a v0_2 task from
        // this activity, the parameters, the presenter and the failure listener, and runs it on
        // the component's executor.
        ConsentState consentInformation = (ConsentState) s2.c_2.c(this).g.a();
        this.consentInformation = consentInformation;
        ConsentFormPresenter presenter = new ConsentFormPresenter(this);
        j3.a_2 failureListener = new j3.a_2(27);
        synchronized (consentInformation.lock) {
            consentInformation.infoLoaded = true;
        }
        s2.c_2 consentComponent = consentInformation.store;
        v0_2 updateTask = new v0_2(consentComponent, this, requestParameters, presenter, failureListener);
        ((Executor) consentComponent.c).execute(updateTask);
        if (soundPlayer == null) {
            soundPlayer = new SoundPlayer(this);
        }
        newGameButton = findViewById(R.id.newGame);
        newGameButton.setOnTouchListener(this);
        countView = findViewById(R.id.count);
        levelView = findViewById(R.id.level);
        ampelLayout = findViewById(R.id.ampellayout);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        for (int i = 0; i < levelButtonIds.length; i++) {
            levelButtons[i] = findViewById(levelButtonIds[i]);
            levelButtons[i].setOnTouchListener(this);
        }
        setLevel(preferences.getInt("level_value", 1));
        try {
            // Each line of positions.txt becomes a key in MoveCodeRegistry.secondaryCodes, which
            // makeComputerMove checks on level 2. As a HashSet it ignores the repeated lines that
            // every later onCreate adds again. A read error stops the activity with a
            // RuntimeException.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("positions.txt")))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    MoveCodeRegistry.secondaryCodes.add(line);
                }
            }
        } catch (IOException exc) {
            throw new RuntimeException(exc);
        }
        resetBoard();
        setStatus(0);
        setupBannerAd(this);
        // Registers v_2 through i().a with this activity, then enables home-as-up on getActionBar
        // when it is present and passes true to n().N when n() is not null.
        v_2 backCallback = new v_2(this);
        i().a(this, backCallback);
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (n() != null) {
            n().N(true);
        }
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * New game from the menu flips the side, resets the pieces and redraws through onResume, which
     * also makes the computer's first move when it plays the wolf. Unlike the on-screen button it
     * sets status 0, so the new-game button stays visible.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_new_game) {
            isGamerWolf = !isGamerWolf;
            resetBoard();
            setStatus(0);
            onResume();
        } else if (id == android.R.id.home || id == R.id.menu_finish) {
            confirmExit();
        } else if (id == R.id.menu_about) {
            startActivity(new Intent(this, About.class));
        } else if (id == R.id.menu_notation) {
            // The notation so far goes to Notation as the "notation" extra.
            Bundle extras = new Bundle();
            extras.putString("notation", notation);
            Intent intent = new Intent(this, Notation.class);
            intent.putExtras(extras);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Restores the fields written by onSaveInstanceState and rebuilds the piece references from
     * their saved coordinates. Setting restoring then makes the following onResume keep the
     * restored notation and step, and stops a finished game from being counted twice.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        countGamer = savedInstanceState.getInt("countGamer");
        countApp = savedInstanceState.getInt("countApp");
        step = savedInstanceState.getInt("step");
        isGamerWolf = savedInstanceState.getBoolean("isGamerWolf");
        chartboostShowed = savedInstanceState.getBoolean("isChartboostShowed");
        interstitialShowed = savedInstanceState.getBoolean("isInterstitialShowed");
        setLevel(savedInstanceState.getInt("level", level));
        setStatus(savedInstanceState.getInt("status"));
        notation = savedInstanceState.getString("notation");
        wolfButton = getButton(savedInstanceState.getCharSequence("wolfButton"));
        int curSheepButton = 0;
        for (String name : savedInstanceState.getStringArray("sheepButtons")) {
            sheepButtons[curSheepButton++] = getButton(name);
        }
        restoring = true;
    }

    /**
     * Redraws the whole board from wolfButton and sheepButtons, because every call first clears
     * all 32 squares.
     */
    @Override
    public final void onResume() {
        super.onResume();
        countView.setText(countGamer + "  :  " + countApp);
        for (char c1 = '1'; c1 <= '8'; c1++) {
            for (char c0 = 'a'; c0 <= 'h'; c0++) {
                if ((c0 + c1) % 2 == 0) {
                    String str = "" + c0 + c1;
                    Button button = getButton(str);
                    // Every other method reads the position from the content description, so it
                    // must be set here before any piece logic runs.
                    button.setContentDescription(str);
                    button.setTag(null);
                    button.setEnabled(false);
                    button.setBackgroundResource(R.drawable.empty);
                    button.setOnTouchListener(null);
                }
            }
        }
        wolfButton.setBackgroundResource(R.drawable.schwarzstein);
        wolfButton.setTag("W");
        // Only the player's pieces get the listener and are enabled. applyMove later carries the
        // listener and the enabled state along with such a piece.
        if (isGamerWolf) {
            wolfButton.setOnTouchListener(this);
            wolfButton.setEnabled(true);
        }
        for (Button button : sheepButtons) {
            button.setBackgroundResource(R.drawable.weissstein);
            button.setTag("S");
            if (!isGamerWolf) {
                button.setOnTouchListener(this);
                button.setEnabled(true);
            }
        }
        // A finished position is shown again through showResult. Otherwise a fresh game resets
        // notation and step, and the computer moves first when it plays the wolf. While restoring,
        // the game simply continues from the restored state.
        String winner = getWinnerSide();
        if (winner != null) {
            showResult(winner);
        } else if (!restoring) {
            notation = getResources().getString(R.string.notation_head) + "\n------------";
            step = 1;
            if (!isGamerWolf) {
                makeComputerMove();
            }
        }
        restoring = false;
    }

    /**
     * Pieces are saved by coordinate, which getButton turns back into Buttons. Setting restoring
     * means that an activity which is only resumed, not recreated, still keeps its game and
     * notation in onResume.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("countGamer", countGamer);
        outState.putInt("countApp", countApp);
        outState.putInt("step", step);
        outState.putBoolean("isGamerWolf", isGamerWolf);
        outState.putBoolean("isChartboostShowed", chartboostShowed);
        outState.putInt("level", level);
        outState.putInt("status", status);
        outState.putString("notation", notation);
        outState.putCharSequence("wolfButton", wolfButton.getContentDescription());
        outState.putBoolean("isInterstitialShowed", interstitialShowed);
        String[] sheepButtonNames = new String[sheepButtons.length];
        int curSheepButtonIdx = 0;
        for (Button button : sheepButtons) {
            sheepButtonNames[curSheepButtonIdx++] = button.getContentDescription().toString();
        }
        outState.putStringArray("sheepButtons", sheepButtonNames);
        restoring = true;
    }

    @SuppressLint("ClickableViewAccessibility") // performClick is called
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (view.isEnabled()) {
            if (view.getId() == R.id.newGame) {
                // The on-screen button disables itself until showResult enables it again. It flips
                // the side and sets status 1 before onResume redraws, so the button and the level
                // selector stay hidden during play.
                view.setEnabled(false);
                isGamerWolf = !isGamerWolf;
                resetBoard();
                setStatus(1);
                onResume();
                return view.performClick();
            }
            for (int i = levelButtonIds.length - 1; i >= 0; i--) {
                if (view.getId() == levelButtonIds[i]) {
                    setLevel(i);
                    return view.performClick();
                }
            }
            if (!touching && event.getAction() == MotionEvent.ACTION_DOWN) {
                touching = true;
                touchStartX = event.getX();
                touchStartY = event.getY();
                return view.performClick();
            } else if (touching && event.getAction() == MotionEvent.ACTION_UP) {
                touching = false;
                CharSequence source = view.getContentDescription();
                // transform turns the swipe into the diagonal square one step away, or null when
                // that square lies off the board.
                String futurePos = transform(source, event.getX() - touchStartX, event.getY() - touchStartY);
                if (futurePos != null) {
                    Button button = getButton(futurePos);
                    ButtonHolder buttonHolder = new ButtonHolder((Button) view, button);
                    if (button != null) {
                        CharSequence buttonPos = button.getContentDescription();
                        CharSequence buttonHolderPos = buttonHolder.from.getContentDescription();
                        if (!buttonPos.equals(buttonHolderPos)) {
                            Object buttonTag = button.getTag();
                            Object buttonHolderTag = buttonHolder.from.getTag();
                            // The move goes ahead only when the source holds a piece, the target
                            // is empty, and the target is among getMoves for that piece, so sheep
                            // cannot step backwards.
                            if (buttonHolderTag != null && buttonTag == null) {
                                int column = buttonPos.charAt(0) - 97;
                                int row = 56 - buttonPos.charAt(1);
                                if ((column + row) % 2 != 0) {
                                    ArrayList<ButtonHolder> moves = getMoves(buttonHolder.from, buttonHolderTag);
                                    for (ButtonHolder move : moves) {
                                        if (move.to.equals(button)) {
                                            // The computer answers only if nobody has won yet. A
                                            // null from getWinnerSide means the wolf and at least
                                            // one sheep can still move, so makeComputerMove always
                                            // has a candidate.
                                            applyMove(buttonHolder, true);
                                            setStatus(1);
                                            String winner = getWinnerSide();
                                            if (winner == null) {
                                                makeComputerMove();
                                                winner = getWinnerSide();
                                            }
                                            if (winner != null) {
                                                showResult(winner);
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return view.performClick();
                }
            }
        }
        return false;
    }

    // A swipe downwards moves to the lower row, a swipe upwards to the higher row.
    private String transform(CharSequence source, double x, double y) {
        char sourceX = source.charAt(0);
        char sourceY = source.charAt(1);
        char x2 = (char) (sourceX + ((x > 0) ? 1 : -1));
        char y2 = (char) (sourceY + ((y > 0) ? -1 : 1));
        return (x2 < 'a' || x2 > 'h' || y2 < '1' || y2 > '8' || (x2 + y2) % 2 != 0) ? null : "" + x2 + y2;
    }

    /**
     * Square of the wolf; resetBoard, onRestoreInstanceState and applyMove set it.
     */
    public Button wolfButton = null;

    /**
     * Squares of the four sheep; applyMove keeps the order by replacing the moved entry in place.
     */
    public final Button[] sheepButtons = new Button[4];

    /**
     * Taken from the consent component in onCreate.
     */
    public ConsentState consentInformation;

    /**
     * Collects the legal moves of the computer's side and scores each in move.priority. It keeps
     * the best-scored moves when the best score is above -100, then applies one of them at random.
     */
    public final void makeComputerMove() {
        ArrayList<ButtonHolder> moves;
        Object tagToMove = isGamerWolf ? "S" : "W";
        if ("W".equals(tagToMove)) {
            moves = getMoves(wolfButton, "W");
        } else { // sheep
            moves = new ArrayList<>();
            for (Button button : sheepButtons) {
                moves.addAll(getMoves(button, "S"));
            }
        }
        // Distances measured before any move give the base score: minus the target square's
        // distance, or -100 when the target was not reached. For example, a target three rings
        // from the goal scores -3.
        countReachableSquares();
        ButtonHolder tempMove = new ButtonHolder(null, null);

        int goalY = isGamerWolf ? 56 : 49;
        for (ButtonHolder move : moves) {
            CharSequence moveTo = move.to.getContentDescription();
            Integer distance = distances.get(moveTo);
            move.priority = distance != null ? -distance : -100;

            // From level 1 up, a wolf move gets +1 when its row direction matches goalIsForward.
            // The computer is the wolf only when goalY is '1', so goalIsForward is false and the
            // bonus goes to moves toward row 1.
            if (level > 0) {
                if ("W".equals(tagToMove)) {
                    CharSequence moveFrom = move.from.getContentDescription();
                    boolean moveIsForward = moveFrom.charAt(1) < moveTo.charAt(1);
                    boolean goalIsForward = moveTo.charAt(1) < goalY;
                    if (moveIsForward == goalIsForward) {
                        move.priority++;
                    }
                } else {
                    // Sheep moves are tried on the tags and piece fields only, with realize false.
                    // Each is scored and then undone at the end of this branch, so every candidate
                    // is judged from the same position.
                    applyMove(move, false);
                    String winner = getWinnerSide();
                    if (winner != null) {
                        // Trapping the wolf ("S") scores 200, above anything else here; letting
                        // the wolf win or blocking all sheep scores the floor, -100.
                        move.priority = "S".equals(winner) ? 200 : -100;
                    } else {
                        move.priority = 0;

                        // öffnungstheorie
                        {
                            // Builds a key for the position after the trial move with
                            // buildSortedKey, splits it back into five two-character squares and
                            // the 'T' flag, and rebuilds the key from those parts. That key is
                            // looked up in secondaryCodes on level 2 or openingCodes on level 1,
                            // and a hit scores 100.
                            String moveCode = MoveCodeRegistry.buildSortedKey((String) wolfButton.getContentDescription(), (String) sheepButtons[0].getContentDescription(), (String) sheepButtons[1].getContentDescription(), (String) sheepButtons[2].getContentDescription(), (String) sheepButtons[3].getContentDescription(), true);
                            HashSet<String> registry = level == 2 ? MoveCodeRegistry.secondaryCodes : MoveCodeRegistry.openingCodes;
                            boolean isOpeningMove = registry.contains(MoveCodeRegistry.buildSortedKey(moveCode.substring(0, 2), moveCode.substring(2, 4), moveCode.substring(4, 6), moveCode.substring(6, 8), moveCode.substring(8, 10), moveCode.charAt(10) == 'T'));
                            if (isOpeningMove) {
                                move.priority = 100;
                            }
                        }

                        // Ziel möglichst unerreichbar für den Wolf
                        int newCount = countReachableSquares();
                        // The wolf's distance to its goal after the move is added, so sheep moves
                        // that keep the wolf far away score higher. If the wolf cannot reach its
                        // goal at all, the count of reached squares plus 50 is added instead; for
                        // example, 12 reached squares add 62.
                        Integer wolfDistance = distances.get(wolfButton.getContentDescription());
                        if (wolfDistance == null) {
                            newCount += 50;
                            wolfDistance = newCount;
                        }
                        move.priority += wolfDistance;
                    }
                    // Swapping from and to undoes the trial. The target now carries the sheep tag,
                    // so applyMove puts that sheep back into its slot in sheepButtons.
                    tempMove.from = move.to;
                    tempMove.to = move.from;
                    applyMove(tempMove, false);
                }
            }
        }
        // If every score is -100 the filter is skipped and the choice is random over all moves.
        // For example, scores -3, -1 and -1 keep the two moves at -1 and pick one of them.
        int maxPrio = -100;
        for (ButtonHolder move : moves) {
            maxPrio = Math.max(maxPrio, move.priority);
        }
        if (maxPrio > -100) {
            ArrayList<ButtonHolder> newMoves = new ArrayList<>();
            for (ButtonHolder move : moves) {
                if (move.priority == maxPrio) {
                    newMoves.add(move);
                }
            }
            moves = newMoves;
        }
        ButtonHolder move = moves.get(moves.size() == 1 ? 0 : RANDOM.nextInt(moves.size()));
        applyMove(move, true);
    }

    /**
     * Checks in this order. A wolf with no move gives "S", even on its goal row. If no sheep can
     * move the result is "". Otherwise the result is "W" when the wolf is on its goal row or no
     * sheep is still ahead of it, and null while play goes on.
     */
    public final String getWinnerSide() {
        CharSequence wolfPos = wolfButton.getContentDescription();
        int goalY = isGamerWolf ? 56 : 49;
        boolean wolfWin = wolfPos.charAt(1) == goalY;
        int wolfRow = wolfPos.charAt(1);
        if (!wolfWin) {
            wolfWin = true;
            for (Button button : sheepButtons) {
                int sheepRow = button.getContentDescription().charAt(1);
                // A sheep is ahead only when its row lies beyond the wolf's in the wolf's
                // direction. A sheep level with the wolf does not count, so a player wolf on row 5
                // with no sheep above row 5 has already won.
                if (isGamerWolf && wolfRow < sheepRow || !isGamerWolf && wolfRow > sheepRow) {
                    wolfWin = false;
                }
            }
        }
        String winner = wolfWin ? "W" : null;
        if (getMoves(wolfButton, "W").isEmpty()) {
            return "S";
        }
        for (Button button : sheepButtons) {
            if (!getMoves(button, "S").isEmpty()) {
                return winner;
            }
        }
        return "";
    }

    /**
     * Moves the piece on from to the square to by updating wolfButton or the matching sheepButtons
     * slot and the tags. With realize true it also moves the picture, carries over the touch
     * listener when the piece is the player's, and writes the notation.
     */
    public final void applyMove(ButtonHolder move, boolean realize) {
        View oldPos = move.from;
        Button newPos = move.to;
        String logMove;
        if ("W".equals(oldPos.getTag())) {
            wolfButton = newPos;
            logMove = "\n" + (step < 10 ? " " : "") + step + ". " + newPos.getContentDescription();
        } else {
            for (int i = 0; i < sheepButtons.length; i++) {
                if (sheepButtons[i].equals(oldPos)) {
                    sheepButtons[i] = newPos;
                }
            }
            logMove = "  " + oldPos.getContentDescription() + "-" + newPos.getContentDescription();
        }
        // The tag is copied before the old square is cleared. In the other order the piece's tag
        // would be lost from both squares.
        newPos.setTag(oldPos.getTag());
        oldPos.setTag(null);
        if (realize) {
            newPos.setBackground(oldPos.getBackground());
            oldPos.setBackgroundResource(R.drawable.empty);
            if (oldPos.isEnabled()) {
                oldPos.setOnTouchListener(null);
                oldPos.setEnabled(false);
                newPos.setOnTouchListener(this);
                newPos.setEnabled(true);
            }
            // Only wolf entries contain ".", as in " 3. c5", so step rises after each sheep move
            // and one notation line holds a wolf move followed by a sheep move like "  b6-c7".
            // Steps below 10 get a leading space so that the numbers line up.
            if (!logMove.contains(".")) {
                step++;
            }
            notation += logMove;
        }
    }

    /**
     * Asks before leaving. Only the positive button carries FinishOnClickListener, while the
     * negative button just closes the dialog.
     */
    public final void confirmExit() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.confirm)
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(R.string.yes, new FinishOnClickListener(this))
                .show();
    }

}

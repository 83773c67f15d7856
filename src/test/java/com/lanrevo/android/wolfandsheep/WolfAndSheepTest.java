/*
 * Plays Wolf and Sheep under Robolectric by touching and dragging the piece buttons, then checks
 * the board, notation, score, screens and dialogs. Positions are set up by passing a
 * saved-instance Bundle to setup, the path rotation uses, so a test can start from any board.
 * Squares are read from each button's content description and sides from its W or S tag.
 */
package com.lanrevo.android.wolfandsheep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import app.normedex.ui.MoveCodeRegistry;

import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WolfAndSheepTest {

    /**
     * setup() runs the activity to resumed. Idling the main looper then runs whatever it posted
     * before the test looks at it.
     */
    static WolfAndSheep launch() {
        WolfAndSheep game = Robolectric.buildActivity(WolfAndSheep.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    /** Starts the game on a position, through the saved instance state that rotation restores. */
    private static ActivityController<WolfAndSheep> start(boolean gamerWolf, int level, String wolf, String... sheep) {
        // Status and step are fixed at 1 and the notation left empty. The drag tests show the game
        // then takes moves from the given board.
        Bundle state = new Bundle();
        state.putBoolean("isGamerWolf", gamerWolf);
        state.putInt("level", level);
        state.putInt("status", 1);
        state.putInt("step", 1);
        state.putString("notation", "");
        state.putCharSequence("wolfButton", wolf);
        state.putStringArray("sheepButtons", sheep);
        return Robolectric.buildActivity(WolfAndSheep.class).setup(state);
    }

    private static void drag(WolfAndSheep game, String from, int dx, int dy) {
        // Down at (50, 50) and up at the offset point; the signs of dx and dy pick the diagonal.
        // So (30, -30) moves e1 to f2, and (-30, 30) moves b2 to a1.
        Button piece = game.getButton(from);
        piece.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        piece.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50 + dx, 50 + dy, 0));
    }

    private static void touch(View view) {
        // Sends only a down event, so buttons that react to it, such as new game and the level
        // buttons, act at once.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    private static String shownText(Activity screen) {
        // The screens build their views in code: Notation wraps its TextView in a ScrollView,
        // while About sets the TextView directly.
        View view = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        if (view instanceof ScrollView) {
            view = ((ScrollView) view).getChildAt(0);
        }
        return ((TextView) view).getText().toString();
    }

    private static String sheep(WolfAndSheep game) {
        // A TreeSet sorts the squares, so the string does not depend on button order.
        TreeSet<String> squares = new TreeSet<>();
        for (Button button : game.sheepButtons) {
            squares.add(button.getContentDescription().toString());
        }
        return String.join(",", squares);
    }

    private static String wolf(WolfAndSheep game) {
        return game.wolfButton.getContentDescription().toString();
    }

    @Test
    public void launchSetsUpTheBoard() {
        WolfAndSheep game = launch();
        assertEquals("0  :  0", game.countView.getText().toString());
        assertEquals("Normal", game.levelView.getText().toString());
        assertEquals(View.VISIBLE, game.ampelLayout.getVisibility());
        assertEquals("W", game.wolfButton.getTag());
        for (Button button : game.sheepButtons) {
            assertEquals("S", button.getTag());
        }
        // Both starting sides are accepted. When the gamer plays the sheep, the computer wolf has
        // already opened to c7 or e7.
        if (game.isGamerWolf) {
            assertEquals("e1", wolf(game));
            assertEquals("b8,d8,f8,h8", sheep(game));
        } else {
            assertEquals("a1,c1,e1,g1", sheep(game));
            assertTrue(Arrays.asList("c7", "e7").contains(wolf(game)));
            assertTrue(game.notation.contains(" 1. " + wolf(game)));
        }
        assertTrue(game.soundPlayer.soundIds.keySet().containsAll(Arrays.asList("sheep.wav", "wolf.wav")));
    }

    @Test
    public void newGameSwapsSidesAndSetsUpTheBoard() {
        WolfAndSheep game = launch();
        boolean gamerWolf = game.isGamerWolf;
        // The new game button swaps the gamer's side, resets the board and hides itself. The menu
        // item swaps back and makes ampelLayout visible again.
        touch(game.newGameButton);
        assertEquals(!gamerWolf, game.isGamerWolf);
        assertEquals(gamerWolf ? "a1,c1,e1,g1" : "b8,d8,f8,h8", sheep(game));
        assertEquals(View.INVISIBLE, game.newGameButton.getVisibility());
        assertEquals(View.GONE, game.ampelLayout.getVisibility());
        shadowOf(game).clickMenuItem(R.id.menu_new_game);
        assertEquals(gamerWolf, game.isGamerWolf);
        assertEquals(gamerWolf ? "b8,d8,f8,h8" : "a1,c1,e1,g1", sheep(game));
        assertEquals(View.VISIBLE, game.ampelLayout.getVisibility());
    }

    @Test
    public void dragMovesAndTheComputerAnswers() {
        WolfAndSheep game = start(true, 1, "e1", "b8", "d8", "f8", "h8").get();
        // At level 1 the computer answers at once: the notation opens with the wolf's move and
        // ends with a sheep stepping from rank 8 to rank 7.
        drag(game, "e1", 30, -30);
        assertEquals("f2", wolf(game));
        assertEquals("\n 1. f2", game.notation.substring(0, 7));
        assertTrue(game.notation.matches("(?s).*  [bdfh]8-[a-h]7"));
        // Buttons follow the squares: the wolf's new square is enabled, and e1 is left disabled.
        assertTrue(game.getButton("f2").isEnabled());
        assertFalse(game.getButton("e1").isEnabled());
    }

    @Test
    public void illegalDragsChangeNothing() {
        WolfAndSheep game = start(false, 1, "d8", "a1", "b2", "e1", "g1").get();
        drag(game, "a1", 30, -30); // onto b2, taken
        drag(game, "a1", -30, -30); // off the board
        drag(game, "b2", 30, 30); // backwards to c1
        assertEquals("a1,b2,e1,g1", sheep(game));
        assertEquals("d8", wolf(game));
        assertEquals("", game.notation);
    }

    @Test
    public void computerPlaysByLevel() {
        // After the wolf's d4-c3, easy keeps the sheep nearest the goal row, normal plays into an
        // opening code and hard into a line of positions.txt.
        String[] expected = {"a5,d6,e5,f6", "b4,d6,e5,e7", "a5,c5,e5,e7"};
        // The same position at each level, so only the level decides the reply.
        for (int level = 0; level < 3; level++) {
            WolfAndSheep game = start(true, level, "d4", "a5", "d6", "e5", "e7").get();
            drag(game, "d4", -30, 30);
            assertEquals("c3", wolf(game));
            assertEquals(expected[level], sheep(game));
        }
        // The hard reply's key, wolf c3 then the sorted sheep and T, is listed in secondaryCodes.
        assertTrue(MoveCodeRegistry.secondaryCodes.contains("c3a5c5e5e7T"));
    }

    @Test
    public void levelButtonsSetAndKeepTheLevel() {
        WolfAndSheep game = launch();
        // The level shows as text and as the ampelLayout background. A new launch without saved
        // state still reads 2, so the choice outlives the activity.
        touch(game.levelButtons[2]);
        assertEquals(2, game.level);
        assertEquals("Hard", game.levelView.getText().toString());
        assertEquals(R.drawable.ampel_red_hor, shadowOf(game.ampelLayout.getBackground()).getCreatedFromResId());
        assertEquals(2, launch().level);
    }

    @Test
    public void winEndsTheGame() {
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        // Sets the music stream to its maximum and clears the static player, so this game builds
        // its own player whose playback can be read.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        WolfAndSheep.soundPlayer = null;
        WolfAndSheep game = start(true, 1, "a7", "c5", "d8", "f8", "h8").get();
        // a7 to b8 puts the wolf on rank 8. That is a win, counted on the left in green: the wolf
        // is disabled, the new game button is offered and X closes the notation.
        drag(game, "a7", 30, -30);
        assertEquals("You win!", ShadowToast.getTextOfLatestToast());
        assertEquals("1  :  0", game.countView.getText().toString());
        assertEquals(Color.GREEN, game.countView.getCurrentTextColor());
        assertFalse(game.wolfButton.isEnabled());
        assertTrue(game.newGameButton.isEnabled());
        assertEquals(View.VISIBLE, game.newGameButton.getVisibility());
        assertTrue(game.notation.endsWith("X"));
        List<ShadowSoundPool.Playback> played = ReflectionHelpers.getField(shadowOf(WolfAndSheep.soundPlayer.soundPool), "playedSounds");
        ShadowSoundPool.Playback sound = played.get(played.size() - 1);
        // At maximum volume both channels play at 1.
        assertEquals(1, sound.leftVolume, 0);
        assertEquals(1, sound.rightVolume, 0);
    }

    @Test
    public void blockedSheepAreADraw() {
        WolfAndSheep game = start(false, 1, "b8", "c7", "d8", "f8", "g7").get();
        // After g7-h8 the gamer's sheep stand on c7, d8, f8 and h8, and none has a free upward
        // square. The game calls this a draw and leaves the score unchanged.
        drag(game, "g7", 30, -30);
        assertEquals("Draw", ShadowToast.getTextOfLatestToast());
        assertEquals("0  :  0", game.countView.getText().toString());
    }

    @Test
    public void theComputerTrapsTheWolf() {
        WolfAndSheep game = start(true, 1, "b2", "c3", "d8", "f8", "h8").get();
        // b2 to a1 lets the computer answer c3-b2, which leaves the wolf in the corner with no
        // free square.
        drag(game, "b2", -30, 30);
        assertEquals("b2,d8,f8,h8", sheep(game));
        assertEquals("You lose!", ShadowToast.getTextOfLatestToast());
        assertEquals("0  :  1", game.countView.getText().toString());
        assertEquals(Color.RED, game.countView.getCurrentTextColor());
        // At levels 1 and 2 the game is still undecided after the computer answers the wolf's
        // e3-d4.
        for (int level = 1; level < 3; level++) {
            game = start(true, level, "e3", "c5", "b2", "f2", "h2").get();
            drag(game, "e3", -30, -30);
            assertNull(game.getWinnerSide());
        }
    }

    @Test
    public void rotationKeepsTheGame() {
        ActivityController<WolfAndSheep> controller = start(false, 2, "e5", "a3", "c3", "e3", "g1");
        WolfAndSheep game = controller.get();
        drag(game, "g1", 30, -30);
        // The score is set by hand to check that the count also survives.
        game.countGamer = 3;
        String notation = game.notation;
        String board = wolf(game) + sheep(game);
        // recreate() saves the instance state, destroys the activity and builds a new one from
        // that state.
        WolfAndSheep rotated = controller.recreate().get();
        assertNotEquals(game, rotated);
        assertEquals(notation, rotated.notation);
        assertEquals(board, wolf(rotated) + sheep(rotated));
        assertFalse(rotated.isGamerWolf);
        assertEquals(2, rotated.level);
        assertEquals("3  :  0", rotated.countView.getText().toString());
        // The moved sheep on h2 keeps its S tag.
        assertEquals("S", rotated.getButton("h2").getTag());
    }

    @Test
    public void notationScreenShowsTheMoves() {
        WolfAndSheep game = launch();
        // The menu item starts Notation with the moves, and building an activity from that intent
        // shows the same text.
        shadowOf(game).clickMenuItem(R.id.menu_notation);
        Intent intent = shadowOf(game).getNextStartedActivity();
        Notation notation = Robolectric.buildActivity(Notation.class, intent).setup().get();
        assertEquals(game.notation, shownText(notation));
    }

    @Test
    public void aboutScreenFromTheMenu() {
        WolfAndSheep game = launch();
        shadowOf(game).clickMenuItem(R.id.menu_about);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(About.class.getName(), intent.getComponent().getClassName());
        About about = Robolectric.buildActivity(About.class, intent).setup().get();
        assertEquals(about.getString(R.string.about), shownText(about));
    }

    @Test
    public void leavingAsksFirst() {
        WolfAndSheep game = launch();
        // Finish asks first, and the negative button keeps the game. Back and the home item each
        // bring up a new dialog, and its positive button ends the activity.
        shadowOf(game).clickMenuItem(R.id.menu_finish);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isFinishing());
        game.onBackPressed();
        assertNotEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(game).clickMenuItem(android.R.id.home);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void piecesMoveDiagonallyOntoFreeSquares() {
        WolfAndSheep game = start(true, 1, "d4", "c3", "d8", "f8", "h8").get();
        // Neighbors come up-left, up-right, down-left, down-right, clipped at the board edge,
        // whether occupied or not. getMoves drops taken squares, so the sheep on c3 leaves the
        // wolf three moves.
        assertEquals(List.of("c5", "e5", "c3", "e3"), game.getNeighbors("d4", "W"));
        assertEquals(List.of("b2"), game.getNeighbors("a1", "W"));
        // Sheep move one way only: down when the gamer is the wolf, up when the gamer plays them,
        // so d8 then has no neighbors.
        assertEquals(List.of("c3", "e3"), game.getNeighbors("d4", "S"));
        assertEquals(3, game.getMoves(game.wolfButton, "W").size());
        game.isGamerWolf = false;
        assertEquals(List.of("c5", "e5"), game.getNeighbors("d4", "S"));
        assertEquals(List.of(), game.getNeighbors("d8", "S"));
    }

    @Test
    public void winnerRules() {
        // S when the wolf has no free square. W for the wolf on b8, or beyond every sheep along
        // their direction of travel, as d6 above downward-moving sheep on rank 5. Empty when the
        // sheep cannot move; null while the game is open.
        assertEquals("S", start(true, 1, "a1", "b2", "d8", "f8", "h8").get().getWinnerSide());
        assertEquals("W", start(true, 1, "b8", "a5", "d8", "f8", "h8").get().getWinnerSide());
        assertEquals("W", start(true, 1, "d6", "a5", "c5", "e5", "g5").get().getWinnerSide());
        assertEquals("W", start(false, 1, "d4", "a5", "c5", "e5", "g5").get().getWinnerSide());
        assertEquals("", start(true, 1, "d4", "a1", "c1", "e1", "g1").get().getWinnerSide());
        assertNull(start(true, 1, "d4", "a5", "c5", "e5", "g7").get().getWinnerSide());
    }
}

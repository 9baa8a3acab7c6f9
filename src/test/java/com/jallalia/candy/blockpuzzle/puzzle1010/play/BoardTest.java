/*
 * Places tray pieces on the board of a level-1 game with score 0 and checks highlighting, filling,
 * refusal, line clears with their score, and the dealing of new pieces. Pieces are dragged with
 * Board helpers that put a piece's 5 x 5 box with its top left on a chosen cell. Board state is
 * prepared by filling cells directly with Board.fill. Positions are worked out from each piece's
 * shape, so every test holds whatever shapes were dealt.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.MotionEvent;

import com.jallalia.candy.blockpuzzle.puzzle1010.Driver;
import com.jallalia.candy.blockpuzzle.puzzle1010.PlayGame;

import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs P2 to P4: dragging pieces onto the board, clearing lines, and the next three pieces. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
    PlayGame game;

    @Before
    public void setUp() {
        Driver.inlineBackgroundWork();
        game = Driver.startPlay(1, 0).get();
    }

    /**
     * Counts the board's background cells whose alpha is exactly 0.3f, the highlight a dragged
     * piece gives the cells it would fill. The check depends on that exact float value.
     */
    int lit() {
        int count = 0;
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                count += game.mManagerItem.mRectangleBGMatrixItem[i][j].getAlpha() == 0.3f ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void aDraggedPieceLightsTheCellsItWouldFillAndFillsThemWhereItFits() {
        ManagerItemNext.RectangleItem piece = Board.tray(game).get(0);
        List<Point> shape = Board.shape(piece);
        // The finger goes down on the piece and moves over box cell (3, 3) without lifting, so the
        // highlight can be read mid-drag.
        Board.press(game, piece);
        float[] to = Board.fingerFor(3, 3);
        Driver.touch(game, MotionEvent.ACTION_MOVE, to[0], to[1]);
        assertEquals(shape.size(), lit());

        // Letting go fills each shape cell offset by (3, 3) and clears the highlight. It scores
        // one point per cell because no line is completed, and the piece leaves both the tray and
        // the top rectangle.
        Driver.touch(game, MotionEvent.ACTION_UP, to[0], to[1]);
        Driver.advance(0.3);
        assertEquals(0, lit());
        for (Point p : shape) {
            assertNotNull(Board.cells(game)[3 + p.x][3 + p.y]);
        }
        assertEquals(shape.size(), Board.filled(game));
        assertEquals(shape.size(), game.currentScore);
        assertFalse(Board.tray(game).contains(piece));
        assertFalse(Driver.isChildOf(game.mRectangleTop, piece));
    }

    @Test
    public void aPieceDroppedOffTheBoardOrOnAFilledCellGoesBackToTheTray() {
        // The cell the piece's first shape cell would take at box (4, 4) is filled first. The drop
        // therefore overlaps it and must be refused, which puts the piece back at its tray
        // position and scale 0.4.
        ManagerItemNext.RectangleItem piece = Board.tray(game).get(1);
        Point anchor = Board.shape(piece).get(0);
        Board.fill(game, 4 + anchor.x, 4 + anchor.y, 0);
        Board.drop(game, piece, 4, 4);
        Driver.advance(0.3);
        assertEquals(piece.pXStart, piece.getX(), 0.01);
        assertEquals(piece.pYStart, piece.getY(), 0.01);
        assertEquals(0.4f, piece.getScaleX(), 0.01);

        float[] from = Driver.centre(piece);
        // (360, 120) lies above the board, so this drop also misses. The pre-filled cell stays the
        // only one, and no score is given.
        Driver.drag(game, from[0], from[1], 360, 120);
        Driver.advance(0.5);
        assertEquals(piece.pYStart, piece.getY(), 0.01);
        assertTrue(Board.tray(game).contains(piece));
        assertEquals(1, Board.filled(game));
        assertEquals(0, game.currentScore);
    }

    /** Fills the bottom row but for the cells the piece will take with its lowest row there. */
    int fillBottomRowAround(ManagerItemNext.RectangleItem piece, int boxColumn) {
        List<Point> shape = Board.shape(piece);
        // boxRow puts the piece's lowest row on board row 9. A shape whose lowest cells are in box
        // row 1 gets boxRow 8, so those cells land on row 9 and are left out of the filling.
        int boxRow = 9 - Board.maxRow(shape);
        List<Integer> taken = new ArrayList<>();
        for (Point p : shape) {
            if (boxRow + p.x == 9) {
                taken.add(boxColumn + p.y);
            }
        }
        // Colour 2 fills every other column of row 9, so the drop completes the row. The returned
        // boxRow is the one to drop at.
        for (int column = 0; column < 10; column++) {
            if (!taken.contains(column)) {
                Board.fill(game, 9, column, 2);
            }
        }
        return boxRow;
    }

    @Test
    public void aFullRowClearsAtFiveAPointTimesTheComboAndASecondClearInARowShowsTheCombo() {
        ManagerItemNext.RectangleItem first = Board.tray(game).get(0);
        int k = Board.shape(first).size();
        // Negating the leftmost column shifts the box so the piece starts at board column 0 and
        // stays on the board. The second piece uses 9 minus its rightmost column so that it ends
        // at column 9.
        int boxColumn = -Board.minColumn(Board.shape(first));
        Board.drop(game, first, fillBottomRowAround(first, boxColumn), boxColumn);
        Driver.advance(1);
        for (int column = 0; column < 10; column++) {
            assertNull(Board.cells(game)[9][column]);
        }
        // The first clear gives k placement points plus 10 cells x 5 x combo 2 = 100, with no
        // combo text yet. The second adds k2 and 10 x 5 x 3 = 150, and shows "Combo X 2". With k =
        // 4 and k2 = 3 the score is 104, then 257.
        assertEquals(k + 10 * 5 * 2, game.currentScore);
        assertNull(game.mManagerItem.mTextCombo);

        ManagerItemNext.RectangleItem second = Board.tray(game).get(0);
        int k2 = Board.shape(second).size();
        boxColumn = 9 - Board.maxColumn(Board.shape(second));
        Board.drop(game, second, fillBottomRowAround(second, boxColumn), boxColumn);
        Driver.advance(1);
        assertEquals(k + 100 + k2 + 10 * 5 * 3, game.currentScore);
        assertEquals("Combo X 2", game.mManagerItem.mTextCombo.getText().toString());
    }

    @Test
    public void aFullRowAndColumnAtOnceClearTogetherAndCountTwiceTowardsGood() {
        ManagerItemNext.RectangleItem piece = Board.tray(game).get(2);
        List<Point> shape = Board.shape(piece);
        // The piece is placed with its lowest row on row 9 and its leftmost cell on column 0, so
        // with everything else in them filled it completes both row 9 and column 0 at once.
        int boxRow = 9 - Board.maxRow(shape), boxColumn = -Board.minColumn(shape);
        List<Point> taken = new ArrayList<>();
        for (Point p : shape) {
            taken.add(new Point(boxRow + p.x, boxColumn + p.y));
        }
        for (int n = 0; n < 10; n++) {
            if (!taken.contains(new Point(9, n))) {
                Board.fill(game, 9, n, 1);
            }
            // n < 9 keeps the column loop off (9, 0), which the row loop already fills.
            if (n < 9 && !taken.contains(new Point(n, 0))) {
                Board.fill(game, n, 0, 1);
            }
        }
        Board.drop(game, piece, boxRow, boxColumn);
        Driver.advance(0.8);
        // The Good praise is found among the effect layer's sprites by its texture region; each
        // child there is cast to Sprite.
        boolean good = false;
        for (int i = 0; i < game.mManagerItem.mRectangleEffect.getChildCount(); i++) {
            Sprite sprite = (Sprite) game.mManagerItem.mRectangleEffect.getChildByIndex(i);
            good |= sprite.getTextureRegion() == game.mManagerResourcePlay.getmTextGood();
        }
        assertTrue(good);
        Driver.advance(2);
        // The only cells left on the board are the piece's cells outside row 9 and column 0.
        assertEquals(shape.size() - taken.stream().filter(p -> p.x == 9 || p.y == 0).count(), Board.filled(game));
        // the corner is counted twice towards praise but, gone after its first removal, scored
        // once: 19 cells at 10 points, and Good's bonus of 20 x 2
        assertEquals(shape.size() + 190 + 40, game.currentScore);
    }

    @Test
    public void placingAllThreePiecesDealsThreeNewOnesFromTheLevelsShapes() {
        // Copied, because the tray list changes as pieces are dropped.
        List<ManagerItemNext.RectangleItem> first = new ArrayList<>(Board.tray(game));
        // The boxes at (0, 0), (0, 5) and (5, 0) cover separate 5 x 5 areas of the empty board, so
        // each piece fits whatever its shape.
        Board.drop(game, first.get(0), 0, 0);
        Board.drop(game, first.get(1), 0, 5);
        assertEquals(1, Board.tray(game).size());
        Board.drop(game, first.get(2), 5, 0);
        Driver.advance(0.5);

        List<ManagerItemNext.RectangleItem> dealt = Board.tray(game);
        assertEquals(3, dealt.size());
        // Level 1's shapes are those at indices 0 to getMaxIndex(1). They are compared through
        // deepToString because int[][] has no value equality.
        List<String> allowed = new ArrayList<>();
        for (int index = 0; index <= DefineItem.getMaxIndex(1); index++) {
            allowed.add(Arrays.deepToString(DefineItem.getDefineItem(index)));
        }
        // Each new piece must be new, attached to the top rectangle at tray scale 0.4, and carry
        // one of those shapes.
        for (ManagerItemNext.RectangleItem piece : dealt) {
            assertFalse(first.contains(piece));
            assertTrue(Driver.isChildOf(game.mRectangleTop, piece));
            assertEquals(0.4f, piece.getScaleX(), 0.01);
            assertTrue(allowed.contains(Arrays.deepToString((int[][]) piece.getUserData())));
        }
    }
}

package com.jallalia.candy.blockpuzzle.puzzle1010.play;

import android.graphics.Point;
import android.view.MotionEvent;

import com.jallalia.candy.blockpuzzle.puzzle1010.Config;
import com.jallalia.candy.blockpuzzle.puzzle1010.Driver;
import com.jallalia.candy.blockpuzzle.puzzle1010.PlayGame;

import java.util.ArrayList;
import java.util.List;

/** The board and the tray of a running PlayGame, and the player's drags onto the board. */
final class Board {
    private Board() {
    }

    static float cellX(int column) {
        // Centre of the cell; fill() places items at the cell's top left instead.
        return Config.XStart + Config.PWITEM * column + Config.PWITEM / 2;
    }

    static float cellY(int row) {
        return Config.YStart + Config.PHITEM * row + Config.PHITEM / 2;
    }

    static Item[][] cells(PlayGame game) {
        // The game's own array: writes here change the board the game sees.
        return game.mManagerItem.matrixItem;
    }

    static int filled(PlayGame game) {
        int count = 0;
        for (Item[] row : cells(game)) {
            for (Item item : row) {
                count += item == null ? 0 : 1;
            }
        }
        return count;
    }

    /** Puts an item of the given colour on the board as a dropped piece leaves it. */
    static Item fill(PlayGame game, int row, int column, int color) {
        // Placed at the cell's top left, at one cell's size, with the texture of the given colour.
        Item item = new Item(game, color, row, column, Config.XStart + Config.PWITEM * column, Config.YStart + Config.PHITEM * row,
                Config.PWITEM, Config.PHITEM, game.mManagerResourcePlay.getItemTTR()[color], game.getVertexBufferObjectManager());
        // Point x is the row and y the column, as in shape().
        item.setUserData(new Point(row, column));
        game.mRectanglePlay.attachChild(item);
        // filled() and the game's matrix checks read matrixItem, so attaching the sprite alone
        // would not count the cell.
        cells(game)[row][column] = item;
        return item;
    }

    static List<ManagerItemNext.RectangleItem> tray(PlayGame game) {
        return Driver.tray(game).listItem;
    }

    /** The cells of a piece, as (row, column) in its 5 x 5 box. */
    static List<Point> shape(ManagerItemNext.RectangleItem piece) {
        // The piece's user data is its 5 x 5 matrix; cells holding 1 belong to the piece.
        int[][] matrix = (int[][]) piece.getUserData();
        List<Point> shape = new ArrayList<>();
        for (int i = 0; i < DefineItem.TOTAL_ROW; i++) {
            for (int j = 0; j < DefineItem.TOTAL_COLUM; j++) {
                if (matrix[i][j] == 1) {
                    shape.add(new Point(i, j));
                }
            }
        }
        return shape;
    }

    /** Where the finger must be for the piece's 5 x 5 box to have its top left on the given cell. */
    static float[] fingerFor(int boxRow, int boxColumn) {
        // With a 5 x 5 box the finger sits 170 right of and 340 below the cell's top left.
        return new float[]{Config.XStart + Config.PWITEM * boxColumn + DefineItem.TOTAL_COLUM * 68 / 2f,
                Config.YStart + Config.PHITEM * boxRow + DefineItem.TOTAL_ROW * 68};
    }

    static void press(PlayGame game, ManagerItemNext.RectangleItem piece) {
        float[] from = Driver.centre(piece);
        Driver.touch(game, MotionEvent.ACTION_DOWN, from[0], from[1]);
        // Gives the pressed piece 0.2 s to lift before anything else happens.
        Driver.advance(0.2);
    }

    /** Drags the piece so that its 5 x 5 box has its top left on the given cell, and lets go. */
    static void drop(PlayGame game, ManagerItemNext.RectangleItem piece, int boxRow, int boxColumn) {
        float[] from = Driver.centre(piece);
        float[] to = fingerFor(boxRow, boxColumn);
        Driver.drag(game, from[0], from[1], to[0], to[1]);
        Driver.advance(0.2);
    }

    static int maxRow(List<Point> shape) {
        int max = 0;
        for (Point p : shape) {
            max = Math.max(max, p.x);
        }
        return max;
    }

    static int minColumn(List<Point> shape) {
        // Starts at TOTAL_COLUM, so an empty shape gives TOTAL_COLUM; maxRow and maxColumn give 0.
        int min = DefineItem.TOTAL_COLUM;
        for (Point p : shape) {
            min = Math.min(min, p.y);
        }
        return min;
    }

    static int maxColumn(List<Point> shape) {
        int max = 0;
        for (Point p : shape) {
            max = Math.max(max, p.y);
        }
        return max;
    }
}

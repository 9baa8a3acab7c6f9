package com.jallalia.candy.blockpuzzle.puzzle1010.play;

/**
 * The pieces that can be dealt. Each one is a TOTAL_ROW x TOTAL_COLUM matrix with 1 on its cells,
 * the shape centred in it. They are ordered from simple to large, and getMaxIndex lets more of
 * them be dealt as the levels rise.
 */
public class DefineItem {
    public static final int TOTAL_ROW = 5;
    public static final int TOTAL_COLUM = 5;

    static final String[][] SHAPES = {
            {"1"},
            {"11"},
            {"1", "1"},
            {"11", "11"},
            {"111"},
            {"1", "1", "1"},
            {"10", "11"},
            {"01", "11"},
            {"11", "10"},
            {"11", "01"},
            {"1111"},
            {"1", "1", "1", "1"},
            {"11111"},
            {"1", "1", "1", "1", "1"},
            {"100", "100", "111"},
            {"001", "001", "111"},
            {"111", "100", "100"},
            {"111", "001", "001"},
            {"111", "111", "111"}};

    /**
     * index must be 0 to SHAPES.length - 1. Even sizes sit one cell up or left of centre: "11"
     * gets left (5 - 2) / 2 = 1, so columns 1 and 2.
     */
    public static int[][] getDefineItem(int index) {
        String[] shape = SHAPES[index];
        int[][] matrix = new int[TOTAL_ROW][TOTAL_COLUM];
        // Every shape must fit in TOTAL_ROW x TOTAL_COLUM, or the loop writes past the matrix.
        int top = (TOTAL_ROW - shape.length) / 2;
        // The width comes from the first row, so all rows of a shape must have the same length.
        int left = (TOTAL_COLUM - shape[0].length()) / 2;
        for (int i = 0; i < shape.length; i++) {
            for (int j = 0; j < shape[i].length(); j++) {
                // '1' - '0' is 1 and '0' - '0' is 0. Cells outside the shape keep the 0 the array
                // starts with.
                matrix[top + i][left + j] = shape[i].charAt(j) - '0';
            }
        }
        return matrix;
    }

    /**
     * Levels 1 and 2 deal up to the lines of three, levels 3 to 5 add the small corners, levels 6
     * to 9 the lines of four and five, and from level 10 every piece is dealt.
     */
    public static int getMaxIndex(int level) {
        // This returns the highest index dealt, inclusive, so 5 allows indices 0 to 5. Level 0 or
        // below gets the first band.
        if (level <= 2) {
            return 5;
        } else if (level <= 5) {
            return 9;
        } else if (level <= 9) {
            return 13;
        }
        return SHAPES.length - 1;
    }
}

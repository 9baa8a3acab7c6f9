/*
 * Static constants shared across the game: preference key names for power-ups, score and level,
 * the game-mode ids, the 10 by 10 board size, board layout in pixels and score values. Several
 * fields are public but not final, so any code can change them at runtime.
 */
package com.jallalia.candy.blockpuzzle.puzzle1010;

public class Config {

	public static final String KeyBoom = "KeyBoom";
	public static final String KeyTonado = "KeyTonado";
	public static final String KeyLucky = "KeyLucky";
	public static final String KeyHammer = "KeyHammer";
	public static final String KeyThunder = "KeyThunder";

	public static final String KeyScore = "KeyScore";
	public static final String KeyLevel = "KeyLevel";

	protected static final int TOTALLEVELGAME = 55;
	/**
	 * Game-mode ids 0, 1 and 2, compared as plain ints.
	 */
	public static final int CLASSIC = 0;
	public static final int TIMEATTACH = 1;
	public static final int NEWMODE = 2;

	public static final int TOTAL_COLUM = 10;
	public static final int TOTAL_ROW = 10;
	public static String key_color = "COLOR_BACKGROUND";

	/**
	 * Board origin and cell size in pixels; ten 68-pixel cells span 680 pixels starting at X 20.
	 */
	public static float XStart = 20;
	public static float YStart = 268;
	public static float PWITEM = 68;
	public static float PHITEM = 68;

	public static final float TOTAL_ITEM = 7;

	// 5points you set each time you perform the delete lines ( the lines may be
	// column or row)
	public static int SCORE_FOR_1_ITEM = 1;
	public static int SCORE_DELETE_FOR_1_ITEM = 5;
	// total point
	public static int SCORE_GOOD = 20;
	public static int SCORE_PEFECT = 50;
	public static int SCORE_WONDERFUL = 100;

	/**
	 * Computed once at class load from XStart's starting value, 20 * 2 = 40; later changes to
	 * XStart do not update it.
	 */
	public static final float PADDING = XStart * 2;

	public static String DEVERLOPER = "Example+Studio";
	public static String keyAdmob = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String keyAdmobFull = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";


}

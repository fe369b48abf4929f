/*
 * Static lookup tables of integer ranges and per-age-bracket float series, read directly by index
 * with no methods or computation. The integer arrays are consecutive runs, so an index converts to
 * its value by adding the first element. Each of the six age brackets has three arrays in the same
 * 15/1/28 layout, so code indexing one bracket works unchanged for any other. The fields are final
 * references, but Java arrays stay mutable, so any write to an element changes the table for every
 * reader.
 */
package app.data.table;

/**
 * PeriodOptions stores static lookup tables of ranges and reference values.
 */
public class PeriodOptions {

    /**
     * Thirteen consecutive values, so index i holds i + 2; for example index 0 is 2 and index 12
     * is 14.
     */
    public static final int[] durations = new int[] { 2, 3, 4, 5, 6, 7,
            8, 9, 10, 11, 12, 13, 14};

    /**
     * Twenty-nine consecutive values from 17 to 45, so index i holds i + 17; for example index 28
     * is 45.
     */
    public static final int[] cycles = new int[] { 17, 18, 19, 20,
            21, 22, 23, 24, 25, 26, 27, 28,
            29, 30, 31, 32, 33, 34, 35, 36,
            37, 38, 39, 40, 41, 42, 43, 44, 45
    };

    /**
     * Eight values where each index equals its value, 0 through 7.
     */
    public static final int[] counts = new int[] {
        0, 1, 2, 3, 4, 5,
        6, 7
    };

    /**
     * Each age bracket has a 15-value rateUp series, a one-element rateKeep array, then a
     * 28-value rateDown series.
     */
    public static final float[] rateUpUnder25 = new float[]{20.4F, 24.8F, 38.8F, 48.6F, 62.8F, 66.6F, 69F, 71.3F, 57.4F, 43.6F, 36.8F, 26.5F, 25.1F, 20.8F, 16.7F};
    /**
     * Single-element array, so readers take index 0; it is not a series like its neighbours.
     */
    public static final float[] rateKeepUnder25 = new float[]{3.2F};
    /**
     * The first 14 values fall from 8.1 to 3.6 and the last 14 rise from 8.4 to 12.3, so the
     * series is not monotonic and must be indexed, not searched.
     */
    public static final float[] rateDownUnder25 = new float[]{8.1F, 7.8F, 7.5F, 7.2F, 6.9F, 6.6F, 6.3F, 6f, 5.7F, 5.4F, 5.1F, 4.8F, 4.2F, 3.6F, 8.4F, 8.7F, 9F, 9.3F, 9.6F, 9.9F, 10.2F, 10.5F, 10.8F, 11.1F, 11.4F, 11.7F, 12F, 12.3F};
    /**
     * Under30 and Under35 hold the same values, so an edit to one is not seen through the other.
     */
    public static final float[] rateUpUnder30 = new float[]{18.3F, 22.2F, 34.8F, 43.5F, 56.3F, 59.7F, 61.8F, 63.9F, 51.4F, 39.1F, 33F, 23.7F, 22.5F, 18.6F, 15F};
    public static final float[] rateKeepUnder30 = new float[]{2.9F};
    public static final float[] rateDownUnder30 = new float[]{7.3F, 7.1F, 6.8F, 6.5F, 6.3F, 6f, 5.7F, 5.4F, 5.2F, 4.9F, 4.6F, 4.3F, 3.8F, 3.3F, 7.6F, 7.9F, 8.2F, 8.4F, 8.7F, 9F, 9.2F, 9.5F, 9.8F, 10.1F, 10.3F, 10.6F, 10.9F, 11.1F};
    public static final float[] rateUpUnder35 = new float[]{18.3F, 22.2F, 34.8F, 43.5F, 56.3F, 59.7F, 61.8F, 63.9F, 51.4F, 39.1F, 33F, 23.7F, 22.5F, 18.6F, 15F};
    public static final float[] rateKeepUnder35 = new float[]{2.9F};
    public static final float[] rateDownUnder35 = new float[]{7.3F, 7.1F, 6.8F, 6.5F, 6.3F, 6f, 5.7F, 5.4F, 5.2F, 4.9F, 4.6F, 4.3F, 3.8F, 3.3F, 7.6F, 7.9F, 8.2F, 8.4F, 8.7F, 9F, 9.2F, 9.5F, 9.8F, 10.1F, 10.3F, 10.6F, 10.9F, 11.1F};
    /**
     * The rateUp series of every bracket peaks at index 7 (here 57.9) and falls on both sides.
     */
    public static final float[] rateUpUnder40 = new float[]{16.6F, 20.2F, 31.5F, 39.5F, 51F, 54.1F, 56.1F, 57.9F, 46.6F, 35.4F, 29.9F, 21.5F, 20.4F, 16.9F, 13.6F};
    public static final float[] rateKeepUnder40 = new float[]{2.6F};
    public static final float[] rateDownUnder40 = new float[]{6.4F, 6.1F, 5.9F, 5.7F, 5.4F, 5.2F, 5f, 4.7F, 4.5F, 4.3F, 4f, 3.8F, 3.3F, 2.8F, 6.6F, 6.9F, 7.1F, 7.3F, 7.6F, 7.8F, 8F, 8.3F, 8.5F, 8.7F, 9F, 9.2F, 9.5F, 9.7F};
    /**
     * Under45 and From45 follow the same 15/1/28 layout with smaller values.
     */
    public static final float[] rateUpUnder45 = new float[]{4.3F, 5.2F, 8.1F, 10.1F, 13.1F, 13.9F, 14.4F, 14.9F, 12F, 9.1F, 7.7F, 5.5F, 5.2F, 4.3F, 3.5F};
    public static final float[] rateKeepUnder45 = new float[]{0.7F};
    public static final float[] rateDownUnder45 = new float[]{1.7F, 1.7F, 1.6F, 1.5F, 1.5F, 1.4F, 1.3F, 1.3F, 1.2F, 1.1F, 1.1F, 1F, 0.9F, 0.8F, 1.8F, 1.8F, 1.9F, 2F, 2F, 2.1F, 2.2F, 2.2F, 2.3F, 2.4F, 2.4F, 2.5F, 2.5F, 2.6F};
    /**
     * Smallest bracket: every value lies below the matching Under45 value, such as 3.7 against
     * 14.9 at rateUp index 7.
     */
    public static final float[] rateUpFrom45 = new float[]{1.1F, 1.3F, 2F, 2.5F, 3.3F, 3.5F, 3.6F, 3.7F, 3F, 2.3F, 1.9F, 1.4F, 1.3F, 1.1F, 0.9F};
    public static final float[] rateKeepFrom45 = new float[]{0.2F};
    public static final float[] rateDownFrom45 = new float[]{0.5F, 0.5F, 0.5F, 0.4F, 0.4F, 0.4F, 0.4F, 0.4F, 0.3F, 0.3F, 0.3F, 0.3F, 0.3F, 0.2F, 0.5F, 0.5F, 0.5F, 0.6F, 0.6F, 0.6F, 0.6F, 0.6F, 0.7F, 0.7F, 0.7F, 0.7F, 0.7F, 0.7F};

}

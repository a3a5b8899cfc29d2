package com.galdalor.model.util;

import java.math.BigDecimal;

public final class YAxisValueFormatUtil {

    /**
     * Calculates count of axis labels for the given maximum value.
     *
     * @param maxValue maximum axis value that is used for calculation
     * @return label count
     */
    public static int getLabelCountByMaxValue(float maxValue) {
        int labelCount = 5;
        // Exact float comparison, so only these maxima get 4 labels; any other value, even a close
        // one, gets 5.
        if (Float.compare(maxValue, 3000) == 0 || Float.compare(maxValue, 9000) == 0 || Float.compare(maxValue, 15000) == 0
                || Float.compare(maxValue, 18000) == 0 || Float.compare(maxValue, 90000) == 0 || Float.compare(maxValue, 900000) == 0) {
            labelCount = 4;
        }

        return labelCount;
    }

    /**
     * Calculates axis maximum based on maximum value.
     *
     * @param maximumValue value that is used for calculation
     * @return axis maximum
     */
    public static float formatMaxValue(BigDecimal maximumValue) {
        // Rounds the maximum up to a coarse step: 250 to 300, 1200 to 2000, 23000 to 30000, 150000
        // to 200000. Values of 1,000,000 or more are only truncated to an int.
        float maxValue = maximumValue.floatValue();
        int axisMaximum;
        if (maxValue < 100) {
            // Anything below 100, negative values included, becomes 10 or 100.
            axisMaximum = (int) formatSmallValue(maxValue);
        } else {
            axisMaximum = (int) maxValue;
            if (maxValue < 1000) {
                axisMaximum = (int) Math.ceil((double) maxValue / 100) * 100;
            } else if (maxValue >= 1000 && maxValue < 20000) {
                axisMaximum = (int) Math.ceil((double) maxValue / 1000) * 1000;
            } else if (maxValue >= 20000 && maxValue < 100000) {
                axisMaximum = (int) Math.ceil((double) maxValue / 10000) * 10000;
            } else if (maxValue >= 100000 && maxValue < 1000000) {
                axisMaximum = (int) Math.ceil((double) maxValue / 100000) * 100000;
            }
        }
        return axisMaximum;
    }

    /**
     * 10 or less gives 10, otherwise 100: 7 gives 10, 42 gives 100.
     */
    private static float formatSmallValue(float maximum) {
        final int firstRange = 10;
        float axisMaximum = 100;
        if (maximum <= firstRange) {
            axisMaximum = firstRange;
        }
        return axisMaximum;
    }

}

/*
 * Stand-in for the outside safety SDK's capture guide answer: the cards to capture and the page
 * colours.
 */
package com.didi.safety.onesdk.business.model;

public class GuideResponseResult {

    public static class Card {
        public int algoType;
        public String cardImgDesc;
    }

    public static class ViewColor {
        public int themeColor;
        public int gradientStartColor;
        public int gradientEndColor;
    }
}

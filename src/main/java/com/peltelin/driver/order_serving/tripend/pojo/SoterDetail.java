/*
 * Container with face and voice parts, both empty classes; either field can be null.
 */
package com.peltelin.driver.order_serving.tripend.pojo;

/**
 * The safety checks (face, voice) asked for at trip end.
 */
public class SoterDetail {
    public Face face;
    public Voice voice;

    public static class Face {
    }

    public static class Voice {
    }
}

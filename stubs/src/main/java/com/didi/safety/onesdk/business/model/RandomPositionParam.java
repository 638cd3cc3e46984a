/*
 * Stand-in for the outside safety SDK's random-position capture settings.
 */
package com.didi.safety.onesdk.business.model;

public class RandomPositionParam {
}

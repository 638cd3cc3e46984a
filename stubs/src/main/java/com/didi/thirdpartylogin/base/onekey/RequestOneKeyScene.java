/*
 * Stand-in for the outside third-party sign-in SDK's scenes in which a masked phone is fetched.
 */
package com.didi.thirdpartylogin.base.onekey;

public enum RequestOneKeyScene {
    SCENE_ONE_KEY_INIT(1),
    SCENE_ONE_KEY_ENTER_PAGE(2);

    private final int value;

    RequestOneKeyScene(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

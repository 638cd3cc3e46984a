/*
 * Carries the parameters for a face/liveness step: a scene code, a timeout, a liveness flag and a
 * verify token. Most setters return this so calls chain, but setTimeout returns void and must be a
 * separate statement.
 */
package com.didi.unifylogin.listener.pojo;

/**
 * 外部活体参数model
 */
public class FaceParam {
    /**
     * Unset fields keep Java defaults: null strings, timeout 0, liveness false.
     */
    public String sceneCode;
    public int timeout;
    public boolean liveness;//是否活体
    public String verifyToken;

    public String getSceneCode() {
        return sceneCode;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public FaceParam setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
        return this;
    }

    /**
     * 活体时间自定义
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * 是否活体
     */
    public FaceParam setLiveness(boolean liveness) {
        this.liveness = liveness;
        return this;
    }

    public FaceParam setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
        return this;
    }

    public boolean isLiveness() {
        return liveness;
    }
}

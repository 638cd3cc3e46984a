/*
 * A base presenter holding a context and a view of type V; setView attaches the view, and
 * onDestroy drops it so the presenter no longer refers to it.
 */
package com.didi.sdk.business.view.base;

import android.content.Context;
import android.os.Bundle;

/**
 * A presenter of a component: its view is attached by the component, and it lives from onCreate
 * to onDestroy.
 */
public abstract class IPresenter<V> {
    protected final Context mContext;
    protected V view;

    public IPresenter(Context context) {
        mContext = context;
    }

    public void setView(V view) {
        this.view = view;
    }

    public void onCreate(Bundle bundle) {
    }

    public void onDestroy() {
        view = null;
    }
}

/*
 * Thin owner that builds the presenter with the visibility controller, attaches the view once, and
 * forwards lifecycle and accept/reject calls to it unchanged.
 */
package com.peltelin.driver.order_serving.modifydestination.widget;

import android.content.Context;
import android.os.Bundle;

/**
 * The destination-change card component: it owns the presenter, gives it the card view, and
 * shows or hides itself as the presenter asks.
 */
public class ModifyDestinationCardComponent {

    /** Shows or hides the whole component. */
    public interface VisibleController {
        void show();

        void hide();
    }

    public final ModifyDestinationPresenter presenter;

    public ModifyDestinationCardComponent(Context context, IModifyDestinationCardView view,
                                          VisibleController visibleController) {
        presenter = new ModifyDestinationPresenter(context, visibleController);
        // The view is attached in the constructor, before onCreate, so the presenter already has
        // it when onCreate runs.
        presenter.setView(view);
    }

    /**
     * The host must pass its own onCreate and onDestroy through, because the component does not
     * observe the lifecycle itself.
     */
    public void onCreate(Bundle bundle) {
        presenter.onCreate(bundle);
    }

    public void onDestroy() {
        presenter.onDestroy();
    }

    public void accept() {
        presenter.accept();
    }

    public void reject() {
        presenter.reject();
    }
}

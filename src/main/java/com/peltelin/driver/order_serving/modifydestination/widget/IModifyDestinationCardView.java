/*
 * View contract driven by the presenter: show a request's card, hide it, show loading, and update
 * a whole-second countdown.
 */
package com.peltelin.driver.order_serving.modifydestination.widget;

import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel;

/**
 * The destination-change card.
 */
public interface IModifyDestinationCardView {
    void showCard(RequestModifyDestinationModel model);

    void hideCard();

    void showLoading();

    void updateCountDown(int leftSecond);
}

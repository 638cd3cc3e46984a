/*
 * Static fan-out point for destination-change events: receivers register and unregister, and each
 * notify method calls the matching hook on every registered receiver in registration order. The
 * static list keeps each receiver for the life of the process, so receivers must unregister when
 * their screen goes away.
 */
package com.peltelin.driver.order_serving.modifydestination;

import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationReplyResponse;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel;
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands destination-change messages to the registered receivers.
 */
public final class ModifyDestinationHelper {
    /**
     * A copy-on-write list lets a receiver unregister itself from inside a callback without
     * disturbing the loop; each notify walks the snapshot taken when it began.
     */
    private static final List<ModifyDestinationReceiver> receivers = new CopyOnWriteArrayList<>();

    private ModifyDestinationHelper() {
    }

    public static void register(ModifyDestinationReceiver receiver) {
        // The contains check keeps a receiver from being added twice, so each receiver gets every
        // event once.
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static void unregister(ModifyDestinationReceiver receiver) {
        receivers.remove(receiver);
    }

    /** A passenger asked to change the destination. */
    public static void notifyRequestModify(RequestModifyDestinationModel model) {
        for (ModifyDestinationReceiver receiver : receivers) {
            receiver.onRequestModify(model);
        }
    }

    /** The driver's reply was taken. */
    public static void notifyReplySuccess(ModifyDestinationReplyResponse response) {
        for (ModifyDestinationReceiver receiver : receivers) {
            receiver.onReplySuccess(response);
        }
    }

    /**
     * Every hook has an empty body, so a receiver overrides only the events it needs.
     */
    public abstract static class ModifyDestinationReceiver {
        public void onRequestModify(RequestModifyDestinationModel model) {
        }

        public void onGetModifyResult(ModifyDestinationResultModel model) {
        }

        public void onReplySuccess(ModifyDestinationReplyResponse response) {
        }
    }
}

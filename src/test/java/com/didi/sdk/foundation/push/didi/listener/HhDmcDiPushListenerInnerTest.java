/*
 * Adds two handlers to the inner push listener, one that throws and one that records, and then
 * sends a unify push through the push manager. The recording handler must get the JSON decoded
 * into Payload exactly once, and the throw must be logged under the listener's tag without
 * stopping delivery.
 */
package com.didi.sdk.foundation.push.didi.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.dpush.DPushManager;
import com.didi.sdk.foundation.protobuf.PushMessageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import message.ReceivedMessage;
import push.MessageHandler;

@RunWith(RobolectricTestRunner.class)
public class HhDmcDiPushListenerInnerTest {

    public static class Payload {
        /**
         * The payload JSON's text field is read into this field, so it should hold "hi".
         */
        String text;
    }

    static class Failing implements MessageHandler<Payload> {
        @Override
        public void onReceived(ReceivedMessage<Payload> dmcMsg) {
            throw new IllegalStateException("boom");
        }

        @Override
        public int[] getTargetMsgTypes() {
            return new int[]{7};
        }
    }

    static class Recording implements MessageHandler<Payload> {
        final List<String> texts = new ArrayList<>();

        @Override
        public void onReceived(ReceivedMessage<Payload> dmcMsg) {
            texts.add(dmcMsg.getPayload().text);
        }

        @Override
        public int[] getTargetMsgTypes() {
            return new int[]{7, 8};
        }
    }

    @Test
    public void pushReachesEachHandlerOnceAsItsPayloadEvenAfterOneThrows() {
        int type = PushMessageType.kPushMessageTypeUnifyReq.value;
        List<AbsPushRcvDataListener> registered = DPushManager.getInstance().getListeners(type);
        // The last listener registered for the unify type is taken to be the inner listener; the
        // cast fails the test if another listener was registered after it.
        HhDmcDiPushListenerInner inner = (HhDmcDiPushListenerInner) registered.get(registered.size() - 1);
        Recording recording = new Recording();
        // The failing handler goes first, so the recording handler is reached only if delivery
        // carries on past the throw.
        inner.registerDynamicListener(new Failing());
        inner.registerDynamicListener(recording);

        DPushManager.getInstance().dispatch(type, "{\"text\":\"hi\"}".getBytes(StandardCharsets.UTF_8));

        // There is exactly one entry, even though this handler lists two types.
        assertEquals(List.of("hi"), recording.texts);
        assertTrue(ShadowLog.getLogsForTag("HhDmcDiPushListenerInner").stream()
                .anyMatch(l -> l.msg.contains("boom")));
    }
}

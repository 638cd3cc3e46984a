/*
 * Tests the AI assistant card view, the render-payload conversion and the audio source factory. A
 * card bound with three buttons shows two. The disabled button sits in the first slot at 0.52
 * alpha, and the enabled style-1 button sits in the second slot with white text. A tap reaches the
 * bind callback only for the enabled button and carries the message's local id. Only text elements
 * become render payloads; any other element type maps to null.
 */
package com.didi.sdk.business.core.ai_assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.business.core.ai_assistant.model.AiButtonState;
import com.didi.sdk.business.core.ai_assistant.model.AiCard;
import com.didi.sdk.business.core.ai_assistant.model.AiCardButton;
import com.didi.sdk.business.core.ai_assistant.model.AiElement;
import com.didi.sdk.business.core.ai_assistant.model.AiMessage;
import com.didi.sdk.business.core.ai_assistant.record.AIAssistantAudioSourceFactory;
import com.didi.sdk.business.core.ai_assistant.view.AIAssistantMessageRenderPayloadKt;
import com.didi.sdk.business.core.ai_assistant.view.widget.AIAssistantCardMessageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class AIAssistantViewsTest {

    /**
     * Every button shares the key and has no further actions, so buttons differ only in text,
     * enabled flag and style.
     */
    private static AiCardButton button(String text, boolean enabled, int style) {
        return new AiCardButton("key", new AiButtonState(text, enabled, style), null, null);
    }

    @Test
    public void cardShowsTwoOfThreeButtonsHighlightsStyleOneAndIgnoresDisabledTaps() {
        AIAssistantCardMessageView view = new AIAssistantCardMessageView(RuntimeEnvironment.getApplication());
        AiMessage message = new AiMessage("l1", null, null);
        AiCardButton enabled = button("go", true, 1);
        List<String> taps = new ArrayList<>();
        view.bind(message, new AiCard("t", "c", null,
                        List.of(button("off", false, 0), enabled, button("third", true, 0))),
                (m, b) -> {
                    taps.add(m.getLocalId() + ":" + b.getDefaultState().getText());
                    return Unit.INSTANCE;
                });

        TextView first = view.findViewById(R.id.hh_ai_assistant_card_first_button);
        TextView second = view.findViewById(R.id.hh_ai_assistant_card_second_button);
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals("go", second.getText().toString());
        assertEquals(Color.WHITE, second.getCurrentTextColor());
        assertEquals(0.52f, first.getAlpha(), 0.001f);

        // Both visible buttons are clicked, but only the enabled one should appear in taps.
        first.performClick();
        second.performClick();

        assertEquals(List.of("l1:go"), taps);
    }

    @Test
    public void renderPayloadKeepsOnlyText() {
        assertNull(AIAssistantMessageRenderPayloadKt.toRenderPayload(new AiElement("image", "x"), "b1"));
        assertEquals("hi", AIAssistantMessageRenderPayloadKt.toRenderPayload(new AiElement("text", "hi"), "b1").getText());
    }

    @Test
    public void recordingIsSupportedOnceTheRecordServiceIsUp() {
        assertTrue(new AIAssistantAudioSourceFactory().isRecordingSupported());
    }
}

/*
 * A recognize task made by VoiceAssistantHelper reports a submitted phrase to its listener,
 * together with the process id and robot id. This happens once the heard words equal that phrase.
 * Words are fed to the task directly. "please refuse it" only contains the phrase and brings no
 * report, while "refuse" alone yields "p1/3/refuse". The task is released at the end.
 */
package com.peltelin.driver.order_serving.voiceassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask;
import com.peltelin.driver.order_serving.voiceassistant.task.AssistantRecognizeTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoiceAssistantHelperTest {

    @Test
    public void createdTaskReportsASubmittedPhraseOnceHeard() {
        List<String> heard = new ArrayList<>();
        IAssistantRecognizeTask task = VoiceAssistantHelper.INSTANCE.createRecognizeTask(
                (processId, robotId, phrase) -> heard.add(processId + "/" + robotId + "/" + phrase));
        assertTrue(task instanceof AssistantRecognizeTask);

        VoiceAssistantHelper.INSTANCE.submitRecognition(task, System.currentTimeMillis(), "p1", 0, 10000, 3,
                List.of("accept", "refuse"));
        ((AssistantRecognizeTask) task).onWords("please refuse it");
        ((AssistantRecognizeTask) task).onWords("refuse");

        assertEquals(List.of("p1/3/refuse"), heard);
        VoiceAssistantHelper.INSTANCE.releaseTask(task);
    }
}

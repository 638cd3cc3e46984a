/*
 * Drives one VoiceprintInitImpl through four initVoiceprint calls against the app's files
 * directory, changing the model file between calls so that each call sees a new state: no file, an
 * empty file, a 16-byte file, then a repeat after success. The same instance is reused throughout,
 * so the asserts depend on this order.
 */
package com.weltetor.didispeech.init.voiceprint;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class VoiceprintInitImplTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes size zero-valued bytes to files/models under MODEL_FILE_NAME, creating the directory
     * first; each call overwrites the previous content.
     */
    private void writeModel(int size) throws Exception {
        File dir = new File(context.getFilesDir(), "models");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, VoiceprintInitImpl.MODEL_FILE_NAME))) {
            out.write(new byte[size]);
        }
    }

    @Test
    public void noModelThenFailingEngineThenSuccessAndAlreadyInitialized() throws Exception {
        VoiceprintInitImpl init = new VoiceprintInitImpl();
        assertEquals(-3001, init.initVoiceprint(context));

        writeModel(0);
        assertEquals(-3002, init.initVoiceprint(context));

        writeModel(16);
        assertEquals(1, init.initVoiceprint(context));
        assertEquals(2, init.initVoiceprint(context));
    }
}

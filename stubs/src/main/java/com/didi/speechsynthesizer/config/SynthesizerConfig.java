/*
 * Stand-in for the TTS SDK's synthesizer config (com.didi.speechsynthesizer): string parameters
 * by name, volume "vol" and speed "spd" set to the SDK's middle level.
 */
package com.didi.speechsynthesizer.config;

import java.util.HashMap;
import java.util.Map;

public class SynthesizerConfig {

    private final Map<String, String> params = new HashMap<>();

    public SynthesizerConfig() {
        params.put("vol", "5");
        params.put("spd", "5");
    }

    public Map<String, String> getParams() {
        return params;
    }
}

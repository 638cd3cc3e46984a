/*
 * Stand-in for the TTS SDK's speech config (com.didi.speechsynthesizer).
 */
package com.didi.speechsynthesizer.config;

public class SpeechConfig extends SynthesizerConfig {
}

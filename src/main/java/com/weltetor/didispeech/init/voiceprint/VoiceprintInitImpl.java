/*
 * Initializes speaker verification once per instance. It looks up the model file path, reads a
 * match threshold from ConfigCenter and passes both to KwsEngineJni. Each outcome is reported to
 * EventTracker with one of the status codes below. The initialized flag short-circuits repeat
 * calls until unInit clears it, and a separate check tells whether a saved embedding file exists.
 */
package com.weltetor.didispeech.init.voiceprint;

import android.content.Context;

import com.weltetor.didispeech.client.EventTracker;
import com.weltetor.didispeech.framework.utils.FileUtils;
import com.weltetor.didispeech.init.KwsEngineJni;

import java.io.File;

import common.ConfigCenter;
import common.Logger;

/**
 * Voiceprint initialization implementation
 * 声纹初始化实现类
 *
 */
public class VoiceprintInitImpl implements VoiceprintInit {
    public static final String TAG = "VoiceprintInitImpl";
    public static final String MODEL_FILE_NAME = "voiceprint.mnn";
    public static final String EMBEDDING_FILE_NAME = "voiceprint_embedding.dat";

    
    /**
     * Set only after the engine reports success and cleared only by unInit.
     */
    public boolean initialized = false;

    /**
     * 初始化声纹的返回码与描述
     */
    public static final int STATUS_SUCCESS = 1;  // 初始化成功
    /**
     * Positive codes mean the engine is usable; failures use the negative range -3001 to -3003.
     */
    public static final int STATUS_ALREADY_INITIALIZED = 2;  // 已经初始化
    public static final int ERROR_NO_MODEL_PATH = -3001;  // 模型文件不存在
    public static final int ERROR_INIT_FAILED = -3002;  // 初始化失败
    public static final int ERROR_EXCEPTION = -3003;  // 初始化发生异常

    /**
     * Initialize the voiceprint verification module
     * 初始化声纹验证模块
     *
     * @param context Android context
     * @return int Returns status code
     */
    @Override
    public int initVoiceprint(Context context) {
        // A repeat call still reports an event but returns 2 without touching the engine again.
        if (initialized) {
            EventTracker.report(STATUS_ALREADY_INITIALIZED,"init voiceprint already init", "Voiceprint already initialized");
            return STATUS_ALREADY_INITIALIZED;
        }

        try {
            
            // 获取模型文件路径
            String modelPath = FileUtils.getModelPath(context, MODEL_FILE_NAME);
            // A null path returns before the config or the engine is consulted.
            if (modelPath == null) {
                EventTracker.report(ERROR_NO_MODEL_PATH, "init voiceprint fail", "no model file path");
                return ERROR_NO_MODEL_PATH;
            }

            // 初始化声纹验证引擎
            double threshold = ConfigCenter.getDouble("Android_assistant_voiceprint_threshold", "threshold", 0.35);
            Logger.log( "VoiceprintInitImpl apollo threshold=" + threshold);
            // The threshold defaults to 0.35 when the config gives none; only a true result marks
            // the instance initialized, so a false or throwing call leaves later calls free to
            // retry.
            boolean success = KwsEngineJni.getInstance().safeInitializeSpeakerVerification(modelPath, threshold);

            if (success) {
                initialized = true;
                EventTracker.report(STATUS_SUCCESS,"init voiceprint suc", "init voiceprint suc");

                new StringBuilder().append("Voiceprint verification initialized successfully with model: ")
                        .append(modelPath);

                return STATUS_SUCCESS;
            } else {
                EventTracker.report(ERROR_INIT_FAILED,"init voiceprint fail", "Failed to initialize voiceprint verification");
                return ERROR_INIT_FAILED;
            }
        } catch (Exception e) {

            // Exceptions from the path lookup, config or engine all map to -3003, carrying the
            // exception message.
            EventTracker.report(ERROR_EXCEPTION,"init voiceprint fail", e.getMessage());
            return ERROR_EXCEPTION;
        }
    }




    @Override
    public boolean isInit() {
        return initialized;
    }

    /**
     * 是否有保存的声纹
     */
    public final boolean hasEmbeddingFile(Context context) {
        try {
            // Only checks that the file exists in the app files directory; any exception, such as
            // from a null context, yields false.
            File embeddingFile = new File(context.getFilesDir(), EMBEDDING_FILE_NAME);
            return embeddingFile.exists();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void unInit() {
        // Only the flag is reset here, so the next initVoiceprint runs the full engine
        // initialization again.
        initialized = false;
    }


}

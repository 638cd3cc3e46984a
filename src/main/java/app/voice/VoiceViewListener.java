/*
 * Relays VoiceView show, hide and restore events to VoiceViewHelper, passing the view's parent and
 * ignoring null views.
 */
package app.voice;

import helper.VoiceViewHelper;
import ui.VoiceView;
import ui.VoiceViewManager;

/**
 * 定义voiceView监听器，监听显示，隐藏方法
 */
public class VoiceViewListener implements VoiceViewManager.Listener {
    /**
     * Starting needs no action.
     */
    @Override
    public void onStart(VoiceView voiceView) {

    }

    @Override
    public void onShow(VoiceView voiceView, int showType) {
        // The showType argument is not used; every type is shown the same way.
        if (null != voiceView) {
            // 在voiceView展示时调用如下代码并传入所在界面的控件
            VoiceViewHelper.show(voiceView.getVoiceViewParent());
        }
    }

    @Override
    public void onHide(VoiceView voiceView) {
        if (null != voiceView) {
            // 在voiceView隐藏时调用如下代码并传入所在界面的控件
            VoiceViewHelper.hide(voiceView.getVoiceViewParent());
        }
    }

    /**
     * Restoring re-shows the parent exactly as onShow does.
     */
    @Override
    public void onRestore(VoiceView voiceView) {
        if (null != voiceView) {
            VoiceViewHelper.show(voiceView.getVoiceViewParent());
        }
    }

}

package app.verify;

/**
 * 地图验证对话框回调
 */
public interface VerifyListener {
    /**
     * 对话框消失回调
     */
    void onDismissed(int resultCode);

    /**
     * 对话框回调， 注意：对话框消失可能是通过强制关闭或者点击了对话框关闭按钮，此时该方法不会回调
     */
    void onButtonClicked(int mapVerifyResultCode);

    /**
     * 对话框展示回调
     */
    void onShown();
}

/*
 * Holds one dialog button's title, background picture URL, type and the int value that
 * VerifyDialog reports when that button is clicked.
 */
package app.verify;

public class ButtonConfig {
    /**
     * 按钮标题
     */
    public String buttonTitle;
    /**
     * 按钮背景图
     */
    public String buttonPicUrl;
    /**
     * 按钮类型
     */
    public int  buttonType;
    /**
     * 按钮对应的值
     */
    public int buttonValue;

    public ButtonConfig(String buttonTitle,String buttonPicUrl,int buttonType,int buttonValue) {
        this.buttonTitle = buttonTitle;
        this.buttonPicUrl = buttonPicUrl;
        this.buttonType = buttonType;
        this.buttonValue = buttonValue;
    }

    /**
     * Leaves both strings null and both ints zero until the fields are assigned.
     */
    public ButtonConfig(){
        super();
    }
}

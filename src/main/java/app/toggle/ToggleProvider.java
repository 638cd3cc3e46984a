package app.toggle;

import com.didichuxing.apollo.sdk.IToggle;

/**
 * 开关接口
 */
public interface ToggleProvider {

    /**
     * 获取开关
     *
     * @param isMock 默认值
     * @return 开关对象
     */
    IToggle getToggle(String expName, boolean isMock);

    /**
     * Lookup without the isMock flag. ApolloToggleProvider forwards it to the SDK's one-argument
     * call.
     */
    IToggle getToggle(String expName);
}

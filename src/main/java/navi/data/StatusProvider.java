package navi.data;

/**
 * 状态提供者
 *
 */
public interface StatusProvider {
    /**
     * 状态类型
     *
     * @return int 状态类型
     */
    int getType();

    /**
     * 获取状态码
     *
     * @return int 状态码
     */
    int getCode();


    /**
     * 状态等级
     *
     * @return int 状态等级
     */
    int getLevel();


    /**
     * 获取状态是否有效
     *
     * @return boolean 状态是否有效
     */

    boolean isEnabled();



}

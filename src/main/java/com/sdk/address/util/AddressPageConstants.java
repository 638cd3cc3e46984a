package com.sdk.address.util;

/**
 * 页面ID常量类
 */
public class AddressPageConstants {

    /**
     * 主页
     */
    public static final String
            MAIN_PAGE_ID = "homepage";

    /**
     * 起终点选择页
     */
    public static final String
            POI_SELECT_START_END_PAGE_ID = "startdestination";

    /**
     * 单终点模式目的地选择页
     */
    public static final String
            POI_SELECT_SINGLE_END_PAGE_ID = "'indvdestination";

    /**
     * 关键字查询搜索结果列表点击入口
     */
    public static final String
            SEARCH_LIST_ITEM_PAGE_ENTRANCE = "search_list_item_click_entrance";

    /**
     * 地图上点marker搜索入口
     */
    public static final String
            SEARCH_MARKER_CLICK_ENTRANCE = "search_marker_click_entrance";

    /**
     * 搜索结果二级页面入口
     */
    public static final String
            SEARCH_SECOND_PAGE_ENTRANCE = "search_second_page_entrance";
    /**
     * 订单确认页
     */
    public static final String
            ORDER_CONFIRM_PAGE_ID = "'checkpage";

    /**
     * 起始点确认页
     */
    public static final String
            DEPARTURE_CONFIRM_PAGE_ID = "pickupconfirm";

    /**
     * 搜索页点击关键字，打开二级页面动画时间
     */
    public static final int
            SEARCH_CARD_ANIMATE_TIME = 360;
    /**
     * 设置页id
     */
    public static final String
            COMMON_ADDRESS_SETTING_PAGE_ID = "setting_page";

}

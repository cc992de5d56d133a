/*
 * Central table of ARouter path strings, grouped into nested classes per feature, plus a helper
 * that opens the login page. Each path is a group prefix joined to a page name, so every route in
 * a nested class shares its first segment.
 */
package com.dortanor.zd_common.router;

import com.alibaba.android.arouter.launcher.ARouter;

public class Routes {


    public static void forwardLogin() {
        // Built from User.PAGER_LOGIN, which is USER plus "/login", giving "/user/login".
        // navigation() without a context lets ARouter start the page from the context it was
        // initialised with.
        ARouter.getInstance().build(Routes.User.PAGER_LOGIN).navigation();
    }


    /**
     * 首页
     */
    public static class Main {
        /**
         * Private prefix; ARouter takes the first path segment as the route group, so keeping one
         * prefix per nested class puts all its pages in one group.
         */
        private static final String MAIN = "/main";
        public static final String PAGE_MAIN = MAIN + "/home";

    }


    /**
     * 用户
     */
    public static class User {
        private static final String USER = "/user";
        public static final String PAGER_LOGIN = USER + "/login";
        public static final String PAGER_BIND = USER + "/bind";
        /**
         * The page segments use different letter case from one constant to the next, and paths are
         * matched as exact strings, so a target's route annotation must use the same spelling.
         */
        public static final String PAGER_USER = USER + "/User";
        public static final String PAGER_MY_BALANCE = USER + "/MyBalance";
        public static final String PAGER_PAY_PWD = USER + "/PayPwd";


    }

    /**
     * 媒体
     */
    public static class Media {
        private static final String MEDIA = "/media";
        public static final String PAGER_MEDIA = MEDIA + "/Media";
        public static final String PAGER_WEB_VIEW = MEDIA + "/WebView";
        public static final String PAGER_VIDEO_WEB_VIEW = MEDIA + "/VideoWebView";
        public static final String PAGER_WEB_ACTIVITY = MEDIA + "/WebActivity";


    }


    /**
     * 商城
     */
    public static class SuperMall {
        private static final String SUPER_MALL = "/supermall";
        public static final String PAGE_MALL = SUPER_MALL + "/Mall";
        public static final String SERVICE_MALL = SUPER_MALL + "/service";
        public static final String PAGE_MALL_SHOPPING_CART = SUPER_MALL + "/MallShoppingCartList";
        public static final String PAGE_MALL_ORDER_LIST = SUPER_MALL + "/MallOrderList";
    }

    /**
     * 新闻
     */
    public static class News {
        private static final String NEWS = "/news";
        public static final String PAGER_NEWS = NEWS + "/News";
        public static final String PAGER_MINE_NEWS = NEWS + "/MineNewsActivity";


    }

    /**
     * 房产
     */
    public static class Estate {
        private static final String ESTATE = "/estate";
        /**
         * Ends in "/main" like Main's prefix, but resolves to "/estate/main", which is a different
         * path in a different group.
         */
        public static final String PAGER_ESTATE = ESTATE + "/main";
        public static final String PAGER_OWNER = ESTATE + "/owner";
        public static final String PAGER_FACE = ESTATE + "/face";
        public static final String PAGER_PASS_CODE = ESTATE + "/passcode";
        public static final String PAGER_ZL_PERSON_LIST = ESTATE + "/ZlPersonList";
        public static final String PAGER_ZL_ADD_PERSON = ESTATE + "/ZlAddPerson";

    }

    /**
     * 红包
     */
    public static class RedPacket {
        private static final String REDPACKET = "/redpacket";
        public static final String PAGER_REDPACKET = REDPACKET + "/RedPacket";
        public static final String PAGER_REDPACKET_LIST = REDPACKET + "/MyRedPacketList";
        public static final String PAGER_REDPACKET_MERCHANT_INFO = REDPACKET + "/MerchantInfo";

    }


    //==============================拦截器===============================

    public static final String Chat_Interceptor = "/chat/main/Interceptor";


    //============================不需要在 ARouter 中管理的

    public static void doLoginMall(String userName, String password) {
    }

}

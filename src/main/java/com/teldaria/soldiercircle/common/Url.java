/*
 * Gathers the server address and the request paths of the app's remote endpoints, grouped by area:
 * login and account, news, the community feed, orders and the shop, spoken-language practice,
 * jobs, courses, personal data and the safe code. All fields are interface constants, so they are
 * public, static and final without saying so, and a class can read them by name or by implementing
 * the interface. Each path begins with a slash and the host has no trailing slash, so joining host
 * and path yields a full address.
 */
package com.teldaria.soldiercircle.common;

public interface Url {
    String SERVER_HOST = "https://www.service.example/index.php";
                                                          //正式服

    //登陆
    String NORMAL_LOGIN = "/api/user/login"; //普通登陆
    String VERIFICATION = "/api/user/verification"; //发送注册验证码
    String MOBILE_MSG = "/api/user/mobile_login";//发送手机验证码
    String MOBILE_LOGIN = "/api/user/mobile_verification";//手机验证码登录
    String CHECK_TOKEN = "/api/user/CheckToken";//token验证

    String MESSAGE_NOTIFICATION = "/api/personal/notification";//消息通知的接口
    String ANDROID_VERSION = "/api/other/android_versionnumber";   //安卓版本号

    String SEND_SMS = "/api/user/sendSms"; //发送注册短信的接口
    String USER_COLLECT = "/api/personal/userCollect"; // 我的资讯收藏
    /**
     * REPLYADD, GIVELIKE, COMMENTSADD and COMMENTSLIST sit under /api/news, while the community
     * feed has its own comment and like paths under /api/Community.
     */
    String REPLYADD = "/api/news/ReplyAdd"; //增加二级评论
    String GIVELIKE = "/api/news/GiveLike";  //评论点赞
    /**
     * ADDCOMMENT posts to /api/Order/AddComment and differs from ADD_COMMENT and COMMENTSADD,
     * which are separate endpoints despite their similar names.
     */
    String ADDCOMMENT = "/api/Order/AddComment";//订单评论
    String COMMENTSADD = "/api/news/CommentsAdd";
    String COMMENTSLIST = "/api/news/CommentsList";
    String NEW_LIST = "/api/news/NewsList_ios";
    String SEARCH = "/api/Community/search"; //搜索
    String NEWSBOOKMARK = "/api/news/Newsbookmark";  //添加收藏
    String FEEDBACK = "/api/personal/feedback";  // 添加意见反馈的接口
    String PHONE_BIND = "/api/user/wechat_bindmobile";   //微信绑定手机号码
    String WEIXIN_LOGIN = "/api/user/weixin_login";   //微信登陆
    String INTEGRAL_EXCHANGE = "/api/personal/integral_exchange"; // 积分兑换详情
    String MONEY_LOG = "/api/personal/moneyLog"; // 金额消费明细
    String POINTS_LOG = "/api/personal/pointsLog"; // 积分获取明细
    String SCHOOL_LIST = "/api/Education/universityList"; // 获取高校信息
    String ADD_ADDRESS = "/api/personal/addAddress"; // 添加收获地址
    String GET_ADDRESS = "/api/personal/getAddress"; // 获取收获地址
    String DEL_ADDRESS = "/api/personal/deleteAddress"; // 删除收获地址
    String EDIT_ADDRESS = "/api/personal/editAddress"; // 编辑收获地址
    String SIGN_IN = "/api/personal/signIn"; //　签到
    String ADD_CERTIFICATION = "/api/certification/add_android"; //　安卓提交认证
    String MEDAL_RECEIVE = "/api/Medal/medal_receive"; //　确定领取勋章

    //相关资讯分类
    String NEW_CATE = "/api/news/AllCate";
    String DEL_CATE = "/api/news/DelCate";
    String ADD_CATE = "/api/news/EditorCate";
    String HIDE_DANGER = "/api/news/NewsShowHidden";

    //信息流分类
    String BQ_LIST = "/api/Community/weiboList"; //所有数据
    String COMMENT_LIST = "/api/Community/commentList"; //列表评论
    String ADD_COMMENT = "/api/Community/addComment"; // 发表评论
    String QUESTION_LIST = "/api/Community/questionList"; //问答列表
    String USER_LIST = "/api/Community/userList"; //关注用户列表
    String CREATE_QUESTION = "/api/Community/createQuestion";// 创建提问
    /**
     * LIKE and COLLECT target /api/Community; the shop has its own collect path under /api/Shop,
     * so picking by name alone can reach the wrong area.
     */
    String LIKE = "/api/Community/support"; //点赞
    String USER_PAGE = "/api/Community/userPage"; //个人主页
    String USER_FOCUS = "/api/Community/dofollow"; //关注/取关
    /**
     * USER_INFO under /api/Community and MINE_INFO under /api/Personal end in the same userInfo
     * segment but are distinct endpoints.
     */
    String USER_INFO = "/api/Community/userInfo"; //获取用户信息
    String TOPIC_LIST = "/api/Community/topicList"; //话题列表
    String TOPIC_DETAIL = "/api/Community/topicDetail";//话题详情
    String TOPIC_DETAIL_LIST = "/api/Community/topicWeiboList";//话题下微博列表
    String FOCUS_TOPIC = "/api/Community/followTopic";  //关注/取关话题
    String DEL_WEIBO = "/api/Community/delWeibo"; //删除微博
    String USER_FANS_LIST = "/api/Community/userFansList";//粉丝列表
    String COLLECT = "/api/Community/collect";
    String SELECT_TOPIC = "/api/Community/selectTopic";//话题选择

    /**
     * Order paths share /api/Order, also used by ADDCOMMENT above and by GOODS_SURE_OREDER and
     * GOODS_PAY below.
     */
    String ORDERLIST = "/api/Order/OrderList";  //商城订单信息
    String ORDERDETAIL = "/api/Order/OrderDetail"; //订单详情页
    String RETURNGOODS = "/api/Order/ReturnGoods"; //添加退货
    String RETURNGOODSLIST = "/api/Order/ReturnGoodsList"; //退货列表
    String RETURNORDERDETAIL = "/api/Order/ReturnOrderDetail"; //退货单详情
    String CONFIRMORDER = "/api/Order/confirmOrder"; //确认收货
    String DELETEORDER = "/api/Order/deleteOrder"; //删除订单
    String CANCELORDER = "/api/Order/CancelOrder"; //退款申请

    //商城
    String GOODS_CLASSIFY_ONT = "/api/shop/MallOneCate";  // 获取商品一级分类
    String GOODS_CLASSIFY_TOW = "/api/shop/MallThreeCate";  //获取商品三级分类
    /**
     * Shop paths use both /api/shop and /api/Shop; URL paths compare case-sensitively, so each
     * string must keep its exact case.
     */
    String GOODS_CART = "/api/Shop/cart_list";  //购物车列表
    String GOODS_ADD_CART = "/api/Shop/add_cart"; // 商品详情添加到购物车
    String GOODS_DEL_CART = "/api/Shop/del_cart"; // 商品购物车删除
    String GOODS_ADD_CELLECT = "/api/Shop/collect";// 商品详情添加到收藏
    String GOODS_CELLECT = "/api/Shop/collect_list";// 商品收藏列表
    String GOODS_CELLECT_DEl = "/api/Shop/deleteCollect"; // 商品收藏删除
    String GOODS_DETAIL = "/api/Shop/detail";// 商品商品详情
    String GOODS_COMMENT = "/api/Shop/comment_list";// 商品评论列表
    String GOODS_CART_UPDATE = "/api/Shop/cart_updateNumber"; //服务器购物车更新
    String GOODS_SURE_OREDER = "/api/Order/Account"; // 确认订单数据
    String GOODS_PAY = "/api/Order/Account2"; // 生成订单
    /**
     * SHOP_PAY and RANK_LIST live under /api/pay, apart from the order and shop paths around them.
     */
    String SHOP_PAY = "/api/pay/alipay_web_shop";     //商城支付
    String SHOP_HOME = "/api/shop/MallHomepage"; //商城首页
    String PUSH_GOODS = "/api/Shop/push_goods"; //商城首页公益推荐
    String RANK_LIST = "/api/pay/ranking_list"; //消费排行
    String SERVICE_LIST = "/api/personal/service_list"; //订单查询
    // 练口语/听课
    String BOOKS_LIST = "/api/spoken/books_list"; //1)	所有书籍
    String BOOKS_COLLECTION_LIST = "/api/spoken/books_collection_list"; //2)	收藏的书籍
    String BOOKS_COLLECTION = "/api/spoken/books_collection"; //3)	收藏书籍
    String BOOKS_UP_QUESTION = "/api/spoken/books_up_question"; //4)	上一个问题
    String BOOKS_NEXT_QUESTION = "/api/spoken/books_next_question"; //5)	下一个问题
    String CONFIRM_LIST = "/api/spoken/confirm_list"; //6)	确认/验证答案，书籍列表
    String CONFIRM_INFO = "/api/spoken/confirm_info"; //7)	确认/验证答案,书籍题目汇总


    //口语测评
    String EVALUATE_INIT = "/api/Job/evaluate_init"; //测评页面初始化
    String EVALUATE_CREATE = "/api/Job/evaluate_create"; //测评生成时调用
    String MEDAL_LIST = "/api/Medal/medal_list"; // 领取勋章列表

    //招聘
    String JOB_LIST = "/api/Job/index"; //职位列表
    String JOB_BANNERS = "/api/Job/banners"; //轮播图
    String JOB_TYPE = "/api/Job/types"; //职位类型列表
    String JOB_COLLECT = "/api/Job/collect"; //职位收藏列表
    String JOB_SEARCH_INIT = "/api/Job/search_init";//招聘搜索页初始数据

    //教育、培训
    String COURSE_INDEX = "/api/Course/index";//课程列表
    String COURSE_BANNERS = "/api/Course/banners";//轮播图
    String COURSE_TYPE = "/api/Course/categorys";//培训类型
    String COURSE_TYPES_CATE = "/api/Course/types_cate";//获取分类
    String COURSE_JOIN = "/api/Course/join";          //参加
    String COURSE_CANCEL = "/api/Course/join_cancel"; //取消参加
    String MY_COURSE = "/api/Course/my_course";       //我的课程


    //修改个人信息
    String MINE_INFO = "/api/Personal/userInfo"; //个人信息
    String CHANGE_HEAD = "/api/Personal/change_avatar"; // 修改头像
    String CHANGE_NAME = "/api/Personal/change_nickname"; // 修改昵称
    String CHANGE_SEX = "/api/Personal/change_sex"; //修改性别
    String CHANGE_IDENTITY = "/api/Personal/change_identity"; //修改身份
    /**
     * PWD_CHANGE and PASSWORD_FORGET both sit under /api/user but are different paths, pwd_forget
     * and verificationForget.
     */
    String PWD_CHANGE = "/api/user/pwd_forget"; //修改密码
    /**
     * SEARCH_COTENT at /api/Search/index is separate from SEARCH at /api/Community/search.
     */
    String SEARCH_COTENT = "/api/Search/index";//搜索
    String SEARCH_HOTRECORD = "/api/Search/search_hotrecord";
    String SEARCH_RECORD = "/api/Search/search_record";
    String PASSWORD_FORGET = "/api/user/verificationForget"; //忘记密码
    /**
     * SENDFORGETSMS and MOBILE_MSG hold the same path, /api/user/mobile_login, so both reach one
     * endpoint.
     */
    String SENDFORGETSMS = "/api/user/mobile_login";
    String LOGOUT = "/api/user/logout"; //退出登录

    // 蓝码接口   总控中心
    String SET_SAFECADE = "/api/safe/setSafeCode"; //　设置安全码
    String CHECK_SAFECADE = "/api/safe/checkSafeCode"; // 验证安全码

    String SERVER_RONGTOKEN = "/api/user/rongToken"; //获取融云token


    // 公钥
    String PUBLIC_KEY_STR = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDMMRjfWIeq0iHSYjmZdfYEUEWcFuKF6Wwl923ybiaifmQtVHa76Evf0HSW+5PDHTL+2RTQTqv1jlt2UO9MQ+IZUK81+MLEWVexv5nWovHKkeXdR37luSOpbj2G0HWXnuYqBks9oeAi71Rw1CcaSsYpu2gzyv7kZMMFpZ02PHTAhQIDAQAB";

}

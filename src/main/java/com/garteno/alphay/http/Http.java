/*
 * Holds the server addresses and every endpoint URL the app calls, as public static strings made
 * by appending a path to BASE_PATH, plus a helper that starts each request's parameter set. At
 * class load each URL field is computed once from the default BASE_PATH. setBaseUrl later swaps in
 * another base and rebuilds the fields it assigns, so callers should read a field at the moment
 * they send rather than copy it earlier. getParams gives every request a new AjaxParams that
 * already carries the current user id from Constant when one is known. MAIN_PATH is set once and
 * never follows BASE_PATH.
 */
package com.garteno.alphay.http;

import com.garteno.alphay.constent.Constant;
import com.bm.lib.common.util.StringUtils;

import net.tsz.afinal.http.AjaxParams;

public class Http {
    public static final String MAIN_PATH = System.getProperty("alphay.server", "http://apptest.edu-service.example") + "/ahkjapp/api/getnewapiurl.do";
    /**
     * The default base that every URL field below starts from. It ends with '/', because most
     * paths are appended with no leading slash: "...ahkj/" + "api/loginUser.do" gives
     * "...ahkj/api/loginUser.do". It is public and not final, but assigning it directly changes no
     * derived field. Only setBaseUrl rebuilds them.
     */
    public static String BASE_PATH = "http://app.edu-service.example/ahkj/";


    /**
     * Returns a new AjaxParams on every call, so entries one caller adds never leak into another
     * request. Callers put their own keys on top of what this returns before sending.
     */
    public static AjaxParams getParams() {
        AjaxParams params = new AjaxParams();
        // userId is read at call time, not cached, so requests built after login carry the id set
        // at login. When Constant.userId is empty, or null as far as StringUtils.isEmpty treats
        // it, the key is left out entirely rather than sent blank.
        if (!StringUtils.isEmpty(Constant.userId))
            params.put("userId", Constant.userId);
        return params;
    }

    public static void setBaseUrl(String baseUrl) {
        // BASE_PATH has to be assigned before the lines below, since each one concatenates the
        // current BASE_PATH. Moving this line lower would build every URL above it from the
        // previous base.
        BASE_PATH = baseUrl;
        // The lines below are independent of each other, so their order here need not match the
        // declaration order. CHECK_NICK_NAME, for instance, is set first here but declared near
        // the end of the class.
        CHECK_NICK_NAME = BASE_PATH + "api/checkNickNameExist.do";
        HOME_GET_MOBILE = BASE_PATH + "api/getContactPhone.do";
        getappImageAjaxPage = BASE_PATH + "api/getappImageAjaxPage.do";
        GET_HOME_BANNER_URL = BASE_PATH + "api/getCarouselInfo.do";
        GET_CLOUD_VISION_HOME = BASE_PATH + "api/MainCloudHorizon.do";
        GET_HOME_TOP_HOT_LIST = BASE_PATH + "api/getMainPageCloudHorizon.do";
        GET_HOME_BOTTOM_LIST = BASE_PATH + "api/getMainPageOnlineCourse.do";
        LOGIN_RECORD = BASE_PATH + "api/insertLoginRecord.do";
        USER_SIGN_URL = BASE_PATH + "api/userSign.do";
        GET_SHARE_LIST = BASE_PATH + "api/getStudyInfoList.do";
        GET_LIVE_LIST = BASE_PATH + "api/MainCloudLive.do";
        GET_ONLINE_COURSES = BASE_PATH + "api/getOnlineCourseList.do";
        SHARE_VIDEO_URL = BASE_PATH + "api/ahkj_video_share.do";
        SHARE_VIDEO_URL2 = BASE_PATH + "api/ahkj_video_share_course.do";
        SEARCH_RECORED_LIST_URL = BASE_PATH + "api/searchRecoreListByUserId.do";
        INIT_CODE_NUMBER_URL = BASE_PATH + "api/initRechargeAlipay.do";
        INIT_PAY_BODY_URL = BASE_PATH + "/api/zfpay.do";

        // The two payment result endpoints are rebuilt here alongside the rest, so payment
        // callbacks also follow a base switch.
        URI_SURE_ORDER_SERVER_SYNC_RESULT = BASE_PATH + "api/addAlipay.do";
        URI_CHARGE_SERVER_SYNC_RESULT = BASE_PATH + "api/pay/alipay/callbackUser.do";
        GET_VERCODE = BASE_PATH + "api/getVerCode.do";
        GET_EMAILVERCODE = BASE_PATH + "api/sendEmail.do";
        CHECK_MEMBER_URL = BASE_PATH + "api/checkMember.do";
        GET_VERCODE_EMAIL = BASE_PATH + "api/validateOldEmail.do";
        GET_VERCODE_NEW_EMAIL = BASE_PATH + "api/validateNewEmail.do";
        SAVE_NEW_EMAIL = BASE_PATH + "api/resetEmail.do";
        SHOW_UNREAD_MESSAGE_COUNT = BASE_PATH + "api/showUnReadMessageCount.do";
        GET_CLOUD_VISION_TYPE = BASE_PATH + "api/getCloudHorizonType.do";
        GET_CLOUD_VISION_LIST = BASE_PATH + "api/getCloudHorizonList.do";
        GET_CLOUD_VISION_DETAIL = BASE_PATH + "api/getCloudHorizonDetail.do";
        SHOW_MESSAGE = BASE_PATH + "api/showUnReadMessage.do";
        MY_FOLLOW = BASE_PATH + "api/getMyCollectUser.do";
        CHANGE_MESSAGE_STATE = BASE_PATH + "api/updateMessageToRead.do";
        DELETE_MESSAGE = BASE_PATH + "api/deleteMessage.do";
        DOWNLOAD_HISTORY = BASE_PATH + "api/getMyDownloadByPage.do";
        DELETE_DOWNLOAD_HISTORY = BASE_PATH + "api/deleteDownLoadRecord.do";
        FILTER_LIST = BASE_PATH + "api/getResourceInfoList.do";
        SEARCH_TOPIC_LIST = BASE_PATH + "api/searchTopicListByKeyWord.do";
        TOPIC_DETAIL_URL = BASE_PATH + "api/getTopicDetailByIdNew.do";
        MY_TOPIC_DETAIL_URL = BASE_PATH + "api/getMyTopicDetailByIdNew.do";
        SAVE_FEED_BACK_URL = BASE_PATH + "api/saveFeedBack.do";
        UPDATE_PASSWORD_URL = BASE_PATH + "api/modifyPassword.do";
        MY_COLLECT_TOPIC_LIST_URL = BASE_PATH + "api/searchTopicSubList.do";
        UPDATE_USER_INFO_URL = BASE_PATH + "api/modifyUserInfo.do";
        UPDATE_USER_NICKNAME_URL = BASE_PATH + "api/setnickname.do";
        UPDATE_USER_INFO_IMG_URL = BASE_PATH + "api/updateHeadimg.do";
        GET_MY_COLLECT_LIST_URL = BASE_PATH + "api/getMyCollect.do";
        COLLECT_TOPIC_URL = BASE_PATH + "api/collectTopic.do";
        DELETE_COLLECT_TOPIC_URL = BASE_PATH + "api/deleteTopicSub.do";
        GET_MY_TOPIC_LIST = BASE_PATH + "api/searchTopicSubList.do";
        DELETE_TOPIC = BASE_PATH + "api/deleteTopicSub.do";
        GET_YEAR_LIST = BASE_PATH + "api/getPushYear.do";
        GET_MONTH_BY_YEAR = BASE_PATH + "api/getPushMonthByYear.do";
        UPDATE_PROGRESS = BASE_PATH + "api/modifyProgress.do";
        GET_MY_SCAN_RECI_ORD = BASE_PATH + "api/getMyScanRecordList.do";
        DELETE_MY_SCAN_RECI_ORD = BASE_PATH + "api/deleteScanRecord.do";
        ADD_TO_MY_FOOTPRINT = BASE_PATH + "api/saveScanRecord.do";
        GET_QUESTIONNAIRE_LIST = BASE_PATH + "api/getInvestInfoList.do";
        ADD_TO_SHARE_FOOTPRINT = BASE_PATH + "api/saveShareRecord.do";
        TRAINING_CLASS_SIGN = BASE_PATH + "api/saveTrainingClassSignNew.do";
        TRAINING_CLASS_SIGN2 = BASE_PATH + "api/saveHtTrainingClassSign.do";
        GET_TRAINING_AREA_LIST = BASE_PATH + "api/getTrainingAreaList.do";
        SEARCH_TRAINING_CLASS_LIST = BASE_PATH + "api/searchTrainingClassList.do";
        // Only CLASS_DETAIL_URL and CLASS_DETAIL_URL2_NEW are reassigned in this method.
        // CLASS_DETAIL_URL2 is not, so it keeps the URL built from the default base at class load.
        CLASS_DETAIL_URL = BASE_PATH + "api/getClassDetailByIdNew.do";
        SEARCH_MY_TRAINING_CLASS_LIST = BASE_PATH + "api/searchMyTrainingClassList.do";
        DELETE_MY_TRAINING_CLASS = BASE_PATH + "api/deleteMyTrainingClass.do";
        SEARCH_TRAINING_COURSE = BASE_PATH + "api/searchTrainingCourseList.do";
        SCAN_TO_SCAN_CLASS_SIGN = BASE_PATH + "api/doTrainingClassSign.do";
        SCAN_GET_SCAN_CLASS_SIGN = BASE_PATH + "api/getTrainingClassSign.do";
        IS_HAVE_TRAINING_CLASS = BASE_PATH + "api/isHaveTrainingClass.do";
        GET_USER_POINTS = BASE_PATH + "api/getUserPoints.do";
        UNLOCK_DOCUMENT = BASE_PATH + "api/unlockStudyInfoManage.do";
        GET_ONLINE_COURSE_DETAIL = BASE_PATH + "api/getOnlineCourseDetailNew.do";
        GET_ONLINE_COURSE_DETAIL2 = BASE_PATH + "api/getOnlineCourseDetailNew2.do";
        UNLOCK_ONLINE_COURSE = BASE_PATH + "api/unlockOnlineCourseNew.do";
        GET_TEACHER_INTRODUCTION = BASE_PATH + "api/getLecturerDetailNew.do";
        TEACHER_COLLECT_ADD = BASE_PATH + "api/doCollectByUser.do";
        TEACHER_COLLECT_CANCLE = BASE_PATH + "api/removeCollectByUser.do";
        GET_DOCUMENT_DETAIL = BASE_PATH + "api/studyInfoManageDetail.do";
        ADD_TO_DOWNLOAD_LIST = BASE_PATH + "api/downloadStudyInfoManage.do";
        STUDY_COMPLETE = BASE_PATH + "api/studyOnlineCourse.do";
        CLOUD_LIVE_COMPLETE = BASE_PATH + "api/liveCountAdd.do";
        UN_LOCK_TOPIC_URL = BASE_PATH + "api/unlockTopicNew.do";
        STUDY_CLOUD_URL = BASE_PATH + "api/studyCloudHorizonManage.do";
        URL_LOGIN = BASE_PATH + "api/loginUser.do";
        CHECK_STAFF_URL = BASE_PATH + "api/authenticationUser.do";
        REGISTER_USER_INFO_URL = BASE_PATH + "api/registerUserInfo.do";
        REGISTER_TOURIST_URL = BASE_PATH + "api/registerTourist.do";
        RESET_PASSWORD_URL = BASE_PATH + "api/resetPassword.do";
        SEARCH_USER_INFO_URL = BASE_PATH + "api/searchUserInfo.do";
        MY_TASK_LIST_URL = BASE_PATH + "api/searchTaskList.do";
        // COLLECT_URL and TEACHER_COLLECT_ADD get the same path, as do UNCOLLECT_URL and
        // TEACHER_COLLECT_REMOVE's pair TEACHER_COLLECT_CANCLE. Moving either endpoint means
        // editing both lines here and both declarations.
        COLLECT_URL = BASE_PATH + "api/doCollectByUser.do";
        UNCOLLECT_URL = BASE_PATH + "api/removeCollectByUser.do";
        NEW_VER_DOWNLOAD_PATH = BASE_PATH + "api/versonUpdate.do";
        MY_POINTS_URL = BASE_PATH + "api/searchScoreRecordList.do";
        ALIYUN_KEY_URL = BASE_PATH + "api/getalvideoForZhibo.do";
        LIVING_APPLY_URL = BASE_PATH + "api/aLiveUserRelationSaveNew.do";
        GET_LIVING_PARSE_INFO_LIST_URL = BASE_PATH + "api/showCommentList.do";
        GET_LIVING_PARSE_INFO_LIST_URL_NEW = BASE_PATH + "api/newshowCommentList.do";
        GET_LIVING_DETAIL_INFO_URL = BASE_PATH + "api/CloudLiveDetail.do";
        GET_LIVING_STATE_INFO_URL = BASE_PATH + "api/inquireNew.do";
        SEND_LIVING_ROOM_INFO_URL = BASE_PATH + "api/enterOrExit.do";
        SEND_RECORD_INFO_URL = BASE_PATH + "api/enterOrExitTime.do";
        ADD_SUPPORT_LIVING_ROOM_URL = BASE_PATH + "api/support.do";
        ADD_COMMENT_LIVING_ROOM_URL = BASE_PATH + "api/commentAdd.do";
        URL_WEB_ABOUT = BASE_PATH + "api/ahkj_about.do";
        URL_WEB_POINTS_HELP = BASE_PATH + "api/ahkj_integral_help.do";
        URL_WEB_LIVE_LEARN = BASE_PATH + "api/ahkj_live_learn.do";
        URL_WEB_NEWS_DETAIL = BASE_PATH + "api/ahkj_new_details.do";
        URL_WEB_OFFLINE_LEARN = BASE_PATH + "api/ahkj_offline_learn.do";
        URL_WEB_QUESTIONNAIRE = BASE_PATH + "api/ahkj_invest_answer.do";
        URL_WEB_QUESTIONNAIRE2 = BASE_PATH + "api/ahkj_invest_show.do";
        URL_WEB_USING_HELP = BASE_PATH + "api/ahkj_usinghelp.do";
        URL_WEB_MY_STUDY = BASE_PATH + "api/onlineCourseStudyStatics.do";
        URL_WEB_MY_HONOR = BASE_PATH + "api/myHonorList.do";
        URL_WEB_YSZC = BASE_PATH + "/PrivacyPolicy.html";
        URL_YHXY = BASE_PATH + "/agreement.html";
        UNSUBSCRIBE = BASE_PATH + "api/Userzx.do";
        GET_AWARD_MANAGEMENT = BASE_PATH + "api/getdealer.do";
        GET_AWARD_MANAGEMENT_ADD_LIST = BASE_PATH + "api/registerdealer.do";
        GET_AWARD_MANAGEMENT_ADD = BASE_PATH + "api/saveregisterdealer.do";
        GET_AWARD_MANAGEMENT_DELETE = BASE_PATH + "api/deletedealer.do";
        URL_UPDATE_PHONE_BY_EMAIL = BASE_PATH + "api/setPhoneByEmail.do";
        URL_SET_PHONE_BY_EMAIL = BASE_PATH + "api/setPhone.do";
        GET_HOME_DATA_URL = BASE_PATH + "api/getHomePageInfo.do";
        GET_GIFT_DATA_URL = BASE_PATH + "api/getLiveGift.do";
        ADD_GIFT_URL = BASE_PATH + "api/liveGiftAdd.do";
        RANKING_LIST_URL = BASE_PATH + "api/getLiveGiftRank.do";
        // Same path as GET_CLOUD_VISION_TYPE above. The two fields stay equal only as long as both
        // lines are changed together.
        GET_CLOUD_HORIZON_URL = BASE_PATH + "api/getCloudHorizonType.do";
        GET_CLOUD_VISION_NEW_LIST = BASE_PATH + "api/searchCloudHorizonList.do";
        RECHARGE_NOTICE_URL = BASE_PATH + "api/getRechargeNotice.do";
        ENROLL_NOTICE_URL = BASE_PATH + "api/getEnrollNotice.do";
        GET_HOME_NOTICE_URL = BASE_PATH + "api/getNoticeDetail.do";
        SEARCH_HOME_PAGE_URL = BASE_PATH + "api/searchHomePageVideos.do";
        NOTICE_WEB_URL = BASE_PATH + "api/getNoticeWebView.do";

        GET_CLOUD_CLASS_TAB_URL = BASE_PATH + "api/getOnlineCourseCondition.do";
        GET_CLOUD_CLASS_LIST_URL = BASE_PATH + "api/getOnlineCourseInfoListWithSerial.do";

        GET_BILL_POP_URL = BASE_PATH + "api/getScoreRuleList.do";
        GET_BILL_LIST_URL = BASE_PATH + "api/getMyBillList.do";

        // GET_CUSTOMER_URL is assigned from the same expression on both lines, so the field ends
        // up holding that single value.
        GET_CUSTOMER_URL = BASE_PATH + "api/getCustomerInfo.do";
        GET_CUSTOMER_URL = BASE_PATH + "api/getCustomerInfo.do";

        GET_MSG_TYPE_URL = BASE_PATH + "api/getMessageTypeInfo.do";
        SHOW_MESSAGE_NEW = BASE_PATH + "api/getMessageListByType.do";
        SAVE_PLAY_HISTORY = BASE_PATH + "api/saveTopicPLayHistory.do";
        ADD_FEEDBACK_URL = BASE_PATH + "api/addFeedback.do";
        GET_FEEDBACKS_URL = BASE_PATH + "api/getFeedbacks.do";
        GET_FEEDBACKLOGS_URL = BASE_PATH + "api/getFeedbackAndLogs.do";
        ADD_FEEDBACKLOGS_URL = BASE_PATH + "api/addFeedbackLog.do";
        GET_FEEDBACKNUMS_URL = BASE_PATH + "api/getFeedbackUnreadNums.do";
        // The newer class detail endpoint is rebuilt here with the other feedback-era entries, far
        // from CLASS_DETAIL_URL. Keep both in mind when the class detail paths change.
        CLASS_DETAIL_URL2_NEW = BASE_PATH + "api/getHtClassDetailByIdWithActive.do";

        GET_SEARCHKEY_URL = BASE_PATH + "api/searchkey.do";
        DELETE_SEARCHKEY_URL = BASE_PATH + "api/deleteSearchHistorySec.do";

        GET_MSG_URL = BASE_PATH + "api/receiveMsg.do";

        POST_CLASS_VIDEO_SAVE_URL = BASE_PATH + "api/saveCourseStudyLogTodaySec.do";
        
        WEB_TRAINING_URL = BASE_PATH + "api/ahkj_active_detail.do";
        WEB_BANNER_TO_QUESTION_URL = BASE_PATH + "api/getCarouselToInvest.do";
        // This value already carries a query string, so code adding parameters to it must join
        // with '&' rather than '?'.
        WEB_SHOP_INDEX_URL = BASE_PATH + "shop/tmpl/index.html?type=android";
        GET_MALL_POINTS_URL = BASE_PATH + "api/queryMallPoints.do";
        CHECK_PAY_STATUS_URL = BASE_PATH + "api/queryOrderPayStatus.do";
        SAVE_GOODS_ORDER_URL = BASE_PATH + "/api/saveGoodsOrder.do";
        SAVE_LIVING_ADDRESS_URL = BASE_PATH + "/api/saveLiveAddress.do";

    }

    /**
     * Field initializers run at class load in textual order, after BASE_PATH above has its
     * default. That is why every field starts from the default base. If BASE_PATH were declared
     * below these lines, Java would concatenate its still-null value and each URL would begin with
     * "null".
     */
    public static String getappImageAjaxPage = BASE_PATH + "api/getappImageAjaxPage.do";
    public static String GET_HOME_BANNER_URL = BASE_PATH + "api/getCarouselInfo.do";
    public static String GET_CLOUD_VISION_HOME = BASE_PATH + "api/MainCloudHorizon.do";
    public static String GET_HOME_TOP_HOT_LIST = BASE_PATH + "api/getMainPageCloudHorizon.do";
    public static String GET_HOME_BOTTOM_LIST = BASE_PATH + "api/getMainPageOnlineCourse.do";
    public static String LOGIN_RECORD = BASE_PATH + "api/insertLoginRecord.do";
    public static String USER_SIGN_URL = BASE_PATH + "api/userSign.do";
    public static String GET_SHARE_LIST = BASE_PATH + "api/getStudyInfoList.do";
    public static String GET_LIVE_LIST = BASE_PATH + "api/MainCloudLive.do";
    public static String GET_ONLINE_COURSES = BASE_PATH + "api/getOnlineCourseList.do";
    public static String SHARE_VIDEO_URL = BASE_PATH + "api/ahkj_video_share.do";
    public static String SHARE_VIDEO_URL2 = BASE_PATH + "api/ahkj_video_share_course.do";
    public static String SEARCH_RECORED_LIST_URL = BASE_PATH + "api/searchRecoreListByUserId.do";
    public static String INIT_CODE_NUMBER_URL = BASE_PATH + "api/initRechargeAlipay.do";
    public static String INIT_PAY_BODY_URL = BASE_PATH + "/api/zfpay.do";
    /**
     * The initial value here and the one setBaseUrl assigns are not the same string. Until
     * setBaseUrl runs, this field holds the form written on this line.
     */
    public static String CHECK_PAY_STATUS_URL = BASE_PATH + "/api/queryOrderPayStatus.do";

    public static String SAVE_GOODS_ORDER_URL = BASE_PATH + "/api/saveGoodsOrder.do";
    public static String SAVE_LIVING_ADDRESS_URL = BASE_PATH + "/api/saveLiveAddress.do";


    /**
     * Sent to record a payment result with the server. The value changes only through setBaseUrl,
     * like the fields around it.
     */
    public static String URI_SURE_ORDER_SERVER_SYNC_RESULT = BASE_PATH + "api/addAlipay.do";
    public static String URI_CHARGE_SERVER_SYNC_RESULT = BASE_PATH + "api/pay/alipay/callbackUser.do";//支付宝同步数据


    public static String GET_VERCODE = BASE_PATH + "api/getVerCode.do";

    public static String GET_EMAILVERCODE = BASE_PATH + "api/sendEmail.do";

    public static String CHECK_MEMBER_URL = BASE_PATH + "api/checkMember.do";

    public static String GET_VERCODE_EMAIL = BASE_PATH + "api/validateOldEmail.do";

    public static String GET_VERCODE_NEW_EMAIL = BASE_PATH + "api/validateNewEmail.do";

    public static String SAVE_NEW_EMAIL = BASE_PATH + "api/resetEmail.do";

    public static String SHOW_UNREAD_MESSAGE_COUNT = BASE_PATH + "api/showUnReadMessageCount.do";
    /**
     * GET_CLOUD_HORIZON_URL further down resolves to this same path, so both names reach one
     * endpoint.
     */
    public static String GET_CLOUD_VISION_TYPE = BASE_PATH + "api/getCloudHorizonType.do";

    public static String GET_CLOUD_VISION_LIST = BASE_PATH + "api/getCloudHorizonList.do";
    public static String GET_CLOUD_VISION_DETAIL = BASE_PATH + "api/getCloudHorizonDetail.do";
    public static String SHOW_MESSAGE = BASE_PATH + "api/showUnReadMessage.do";

    public static String MY_FOLLOW = BASE_PATH + "api/getMyCollectUser.do";

    public static String CHANGE_MESSAGE_STATE = BASE_PATH + "api/updateMessageToRead.do";

    public static String DELETE_MESSAGE = BASE_PATH + "api/deleteMessage.do";

    public static String DOWNLOAD_HISTORY = BASE_PATH + "api/getMyDownloadByPage.do";

    public static String DELETE_DOWNLOAD_HISTORY = BASE_PATH + "api/deleteDownLoadRecord.do";

    public static String FILTER_LIST = BASE_PATH + "api/getResourceInfoList.do";

    public static String SEARCH_TOPIC_LIST = BASE_PATH + "api/searchTopicListByKeyWord.do";

    public static String TOPIC_DETAIL_URL = BASE_PATH + "api/getTopicDetailByIdNew.do";

    public static String MY_TOPIC_DETAIL_URL = BASE_PATH + "api/getMyTopicDetailByIdNew.do";

    public static String SAVE_FEED_BACK_URL = BASE_PATH + "api/saveFeedBack.do";

    public static String UPDATE_PASSWORD_URL = BASE_PATH + "api/modifyPassword.do";

    /**
     * Same path as GET_MY_TOPIC_LIST. The two names are separate fields, so each has its own line
     * in setBaseUrl.
     */
    public static String MY_COLLECT_TOPIC_LIST_URL = BASE_PATH + "api/searchTopicSubList.do";

    public static String UPDATE_USER_INFO_URL = BASE_PATH + "api/modifyUserInfo.do";
    public static String UPDATE_USER_NICKNAME_URL = BASE_PATH + "api/setnickname.do";

    public static String UPDATE_USER_INFO_IMG_URL = BASE_PATH + "api/updateHeadimg.do";

    public static String GET_MY_COLLECT_LIST_URL = BASE_PATH + "api/getMyCollect.do";

    public static String COLLECT_TOPIC_URL = BASE_PATH + "api/collectTopic.do";

    /**
     * Same path as DELETE_TOPIC. Changing the endpoint means updating both fields and both of
     * their setBaseUrl lines.
     */
    public static String DELETE_COLLECT_TOPIC_URL = BASE_PATH + "api/deleteTopicSub.do";

    /**
     * Equal to MY_COLLECT_TOPIC_LIST_URL at load and after every setBaseUrl call, since both are
     * built from the same path.
     */
    public static String GET_MY_TOPIC_LIST = BASE_PATH + "api/searchTopicSubList.do";

    /**
     * Resolves to the same endpoint as DELETE_COLLECT_TOPIC_URL.
     */
    public static String DELETE_TOPIC = BASE_PATH + "api/deleteTopicSub.do";

    public static String GET_YEAR_LIST = BASE_PATH + "api/getPushYear.do";

    public static String GET_MONTH_BY_YEAR = BASE_PATH + "api/getPushMonthByYear.do";

    public static String UPDATE_PROGRESS = BASE_PATH + "api/modifyProgress.do";

    public static String GET_MY_SCAN_RECI_ORD = BASE_PATH + "api/getMyScanRecordList.do";//我的足迹

    /**
     * The four fields in this group are declared apart from their neighbours in setBaseUrl, but
     * each is still reassigned there, so they follow a base switch.
     */
    public static String GET_AWARD_MANAGEMENT = BASE_PATH + "api/getdealer.do";//贷款申领经销商管理列表
    public static String GET_AWARD_MANAGEMENT_ADD_LIST = BASE_PATH + "api/registerdealer.do";//贷款申领经销商选择列表
    public static String GET_AWARD_MANAGEMENT_ADD = BASE_PATH + "api/saveregisterdealer.do";//添加贷款申领经销商
    public static String GET_AWARD_MANAGEMENT_DELETE = BASE_PATH + "api/deletedealer.do";//添贷款申领删除经销商

    public static String DELETE_MY_SCAN_RECI_ORD = BASE_PATH + "api/deleteScanRecord.do";//删除我的足迹

    public static String ADD_TO_MY_FOOTPRINT = BASE_PATH + "api/saveScanRecord.do";//在足迹中添加记录

    public static String GET_QUESTIONNAIRE_LIST = BASE_PATH + "api/getInvestInfoList.do";//获取问卷调查列表

    public static String ADD_TO_SHARE_FOOTPRINT = BASE_PATH + "api/saveShareRecord.do";//保存学习足迹中的分享信息

    public static String TRAINING_CLASS_SIGN = BASE_PATH + "api/saveTrainingClassSignNew.do";//下载培训班时扫描签到

    public static String TRAINING_CLASS_SIGN2 = BASE_PATH + "api/saveHtTrainingClassSign.do";//下载培训班时扫描签到

    public static String GET_TRAINING_AREA_LIST = BASE_PATH + "api/getTrainingAreaList.do";//获取培训班类型列表

    public static String SEARCH_TRAINING_CLASS_LIST = BASE_PATH + "api/searchTrainingClassList.do";//搜索培训班列表

    public static String CLASS_DETAIL_URL = BASE_PATH + "api/getClassDetailByIdNew.do";//展示某一天的课程内容

    /**
     * Set only here at class load, from the default BASE_PATH. setBaseUrl never assigns it, so it
     * does not move to a new base.
     */
    public static String CLASS_DETAIL_URL2 = BASE_PATH + "api/getHtClassDetailById.do";//展示某一天的课程内容 旧版

    /**
     * Unlike CLASS_DETAIL_URL2 above, this field is reassigned by setBaseUrl.
     */
    public static String CLASS_DETAIL_URL2_NEW = BASE_PATH + "api/getHtClassDetailByIdWithActive.do";//展示某一天的课程内容 新版

    public static String SEARCH_MY_TRAINING_CLASS_LIST = BASE_PATH + "api/searchMyTrainingClassList.do";//搜索我的培训班列表

    public static String DELETE_MY_TRAINING_CLASS = BASE_PATH + "api/deleteMyTrainingClass.do";//删除我的已经下载的培训班

    public static String SEARCH_TRAINING_COURSE = BASE_PATH + "api/searchTrainingCourseList.do";//获取培训班中的课程列表

    public static String SCAN_TO_SCAN_CLASS_SIGN = BASE_PATH + "api/doTrainingClassSign.do";//扫码签到

    public static String SCAN_GET_SCAN_CLASS_SIGN = BASE_PATH + "api/getTrainingClassSign.do";//验证是否已扫描

    public static String IS_HAVE_TRAINING_CLASS = BASE_PATH + "api/isHaveTrainingClass.do";//是否有培训班

    public static String GET_USER_POINTS = BASE_PATH + "api/getUserPoints.do";//获取用户积分

    public static String UNLOCK_DOCUMENT = BASE_PATH + "api/unlockStudyInfoManage.do";//解锁文档，要判断是否有足够的积分或者是否具有解锁的权限

    public static String UNSUBSCRIBE = BASE_PATH + "api/Userzx.do";//用户注销
    public static String GET_ONLINE_COURSE_DETAIL = BASE_PATH + "api/getOnlineCourseDetailNew.do";//获取在线课程详情

    public static String GET_ONLINE_COURSE_DETAIL2 = BASE_PATH + "api/getOnlineCourseDetailNew2.do";//获取在线课程详情新版

    public static String UNLOCK_ONLINE_COURSE = BASE_PATH + "api/unlockOnlineCourseNew.do";//解锁在线课程

    public static String GET_TEACHER_INTRODUCTION = BASE_PATH + "api/getLecturerDetailNew.do";//获取讲师简介

    /**
     * Shares its path with COLLECT_URL below. Both fields are rebuilt by setBaseUrl from the same
     * path.
     */
    public static String TEACHER_COLLECT_ADD = BASE_PATH + "api/doCollectByUser.do";//关注讲师

    /**
     * Shares its path with UNCOLLECT_URL below.
     */
    public static String TEACHER_COLLECT_CANCLE = BASE_PATH + "api/removeCollectByUser.do";//取消关注讲师

    public static String GET_DOCUMENT_DETAIL = BASE_PATH + "api/studyInfoManageDetail.do";//获取文档的详情信息

    public static String ADD_TO_DOWNLOAD_LIST = BASE_PATH + "api/downloadStudyInfoManage.do";//添加到已下载列表中

    public static String STUDY_COMPLETE = BASE_PATH + "api/studyOnlineCourse.do";//将所选择的课程计入学习记录中

    public static String CLOUD_LIVE_COMPLETE = BASE_PATH + "api/liveCountAdd.do";//将所选择的直播计入学习记录中

    public static String UN_LOCK_TOPIC_URL = BASE_PATH + "api/unlockTopicNew.do";//解锁专题

    public static String STUDY_CLOUD_URL = BASE_PATH + "api/studyCloudHorizonManage.do";//将所选择的共享计入学习记录中

    /**
     * Like every other endpoint here, the login URL follows setBaseUrl. A login started after a
     * base switch therefore reaches the new host, while one that copied this string earlier does
     * not.
     */
    public static String URL_LOGIN = BASE_PATH + "api/loginUser.do";//登录接口

    public static String CHECK_STAFF_URL = BASE_PATH + "api/authenticationUser.do";//验证工号

    public static String REGISTER_USER_INFO_URL = BASE_PATH + "api/registerUserInfo.do"; //注册用户

    public static String REGISTER_TOURIST_URL = BASE_PATH + "api/registerTourist.do"; //注册游客

    public static String RESET_PASSWORD_URL = BASE_PATH + "api/resetPassword.do";//重置密码

    public static String SEARCH_USER_INFO_URL = BASE_PATH + "api/searchUserInfo.do";//获取用户信息

    public static String MY_TASK_LIST_URL = BASE_PATH + "api/searchTaskList.do";//我的任务列表

    public static String COLLECT_URL = BASE_PATH + "api/doCollectByUser.do";//收藏的接口

    public static String UNCOLLECT_URL = BASE_PATH + "api/removeCollectByUser.do";//取消收藏

    /**
     * Reassigned by setBaseUrl along with the rest, so update checks go to whichever base is
     * current.
     */
    public static String NEW_VER_DOWNLOAD_PATH = BASE_PATH + "api/versonUpdate.do";//版本更新接口

    public static String MY_POINTS_URL = BASE_PATH + "api/searchScoreRecordList.do";//我的积分明细

    public static String ALIYUN_KEY_URL = BASE_PATH + "api/getalvideoForZhibo.do";//获取阿里云查询key

    public static String LIVING_APPLY_URL = BASE_PATH + "api/aLiveUserRelationSaveNew.do";//报名云直播

    public static String GET_LIVING_PARSE_INFO_LIST_URL = BASE_PATH + "api/showCommentList.do";//获取直播详情中评论详情

    public static String GET_LIVING_PARSE_INFO_LIST_URL_NEW = BASE_PATH + "api/newshowCommentList.do";//获取直播详情中评论详情

    public static String GET_LIVING_DETAIL_INFO_URL = BASE_PATH + "api/CloudLiveDetail.do";//获取直播详情

    public static String GET_LIVING_STATE_INFO_URL = BASE_PATH + "api/inquireNew.do";//获取直播状态

    /**
     * Entering and leaving the room use this one endpoint. SEND_RECORD_INFO_URL below is a
     * separate endpoint for the timing record.
     */
    public static String SEND_LIVING_ROOM_INFO_URL = BASE_PATH + "api/enterOrExit.do";//进入或离开聊天室时向服务器发送信息

    public static String SEND_RECORD_INFO_URL = BASE_PATH + "api/enterOrExitTime.do";//进入直播间开始计时,离开直播间结束计时保存时长

    public static String ADD_SUPPORT_LIVING_ROOM_URL = BASE_PATH + "api/support.do";//添加赞

    public static String ADD_COMMENT_LIVING_ROOM_URL = BASE_PATH + "api/commentAdd.do";//添加评论

    public static String URL_WEB_ABOUT = BASE_PATH + "api/ahkj_about.do";//关于我们网页

    public static String URL_WEB_POINTS_HELP = BASE_PATH + "api/ahkj_integral_help.do";//积分规则网页

    /**
     * A static page under the base rather than an "api/" endpoint. Its path starts with '/',
     * unlike most paths here, so its separator differs from the api paths.
     */
    public static String URL_YHXY = BASE_PATH + "/agreement.html";//用户协议

    public static String URL_WEB_LIVE_LEARN = BASE_PATH + "api/ahkj_live_learn.do";

    public static String URL_WEB_NEWS_DETAIL = BASE_PATH + "api/ahkj_new_details.do";

    public static String URL_WEB_OFFLINE_LEARN = BASE_PATH + "api/ahkj_offline_learn.do";

    public static String URL_WEB_QUESTIONNAIRE = BASE_PATH + "api/ahkj_invest_answer.do";//问卷调查网页

    public static String URL_WEB_QUESTIONNAIRE2 = BASE_PATH + "api/ahkj_invest_show.do";//问卷调查网页

    public static String URL_WEB_USING_HELP = BASE_PATH + "api/ahkj_usinghelp.do";

    public static String URL_WEB_MY_STUDY = BASE_PATH + "api/onlineCourseStudyStatics.do";

    public static String URL_WEB_MY_HONOR = BASE_PATH + "api/myHonorList.do";

    /**
     * Also a static page with a leading '/' in its path, built the same way as URL_YHXY.
     */
    public static String URL_WEB_YSZC = BASE_PATH + "/PrivacyPolicy.html";//隐私政策协议

    public static String URL_UPDATE_PHONE_BY_EMAIL = BASE_PATH + "api/setPhoneByEmail.do";//更新手机号

    public static String URL_SET_PHONE_BY_EMAIL = BASE_PATH + "api/setPhone.do";//更新手机号

    public static String GET_HOME_DATA_URL = BASE_PATH + "api/getHomePageInfo.do";//首页数据请求

    public static String GET_GIFT_DATA_URL = BASE_PATH + "api/getLiveGift.do";

    public static String ADD_GIFT_URL = BASE_PATH + "api/liveGiftAdd.do";

    public static String RANKING_LIST_URL = BASE_PATH + "api/getLiveGiftRank.do";

    /**
     * Same path as GET_CLOUD_VISION_TYPE, kept as a separate field with its own setBaseUrl line.
     */
    public static String GET_CLOUD_HORIZON_URL = BASE_PATH + "api/getCloudHorizonType.do";

    public static String GET_CLOUD_VISION_NEW_LIST = BASE_PATH + "api/searchCloudHorizonList.do";

    public static String RECHARGE_NOTICE_URL = BASE_PATH + "api/getRechargeNotice.do";

    public static String ENROLL_NOTICE_URL = BASE_PATH + "api/getEnrollNotice.do";

    public static String GET_HOME_NOTICE_URL = BASE_PATH + "api/getNoticeDetail.do";

    public static String SEARCH_HOME_PAGE_URL = BASE_PATH + "api/searchHomePageVideos.do";

    /**
     * Its name marks it for web view use, but it is built from BASE_PATH like the api endpoints
     * and rebuilt with them.
     */
    public static String NOTICE_WEB_URL = BASE_PATH + "api/getNoticeWebView.do";

    public static String GET_CLOUD_CLASS_TAB_URL = BASE_PATH + "api/getOnlineCourseCondition.do";

    public static String GET_CLOUD_CLASS_LIST_URL = BASE_PATH + "api/getOnlineCourseInfoListWithSerial.do";

    public static String GET_BILL_POP_URL = BASE_PATH + "api/getScoreRuleList.do";

    public static String GET_BILL_LIST_URL = BASE_PATH + "api/getMyBillList.do";

    /**
     * In setBaseUrl this is assigned next to the shop and payment status fields rather than next
     * to the bill fields declared around it.
     */
    public static String GET_MALL_POINTS_URL = BASE_PATH + "api/queryMallPoints.do";


    /**
     * Declared once here. setBaseUrl assigns it on two consecutive lines with the same value.
     */
    public static String GET_CUSTOMER_URL = BASE_PATH + "api/getCustomerInfo.do";//问题反馈的客户信息展示

    public static String GET_MSG_TYPE_URL = BASE_PATH + "api/getMessageTypeInfo.do";//获取消息类型信息

    public static String SHOW_MESSAGE_NEW = BASE_PATH + "api/getMessageListByType.do";//根据类型，获取消息

    public static String SAVE_PLAY_HISTORY = BASE_PATH + "api/saveTopicPLayHistory.do";//保存专题播放记录

    /**
     * Declared near the end, yet it is the first field setBaseUrl reassigns. Declaration order has
     * no effect on that method.
     */
    public static String CHECK_NICK_NAME = BASE_PATH + "api/checkNickNameExist.do";//检查昵称是否已存在

    /**
     * Reassigned second in setBaseUrl, right after CHECK_NICK_NAME.
     */
    public static String HOME_GET_MOBILE = BASE_PATH + "api/getContactPhone.do";//获取联系电话

    public static String ADD_FEEDBACK_URL = BASE_PATH + "api/addFeedback.do";//添加我的反馈

    public static String GET_FEEDBACKS_URL = BASE_PATH + "api/getFeedbacks.do";//获取我的反馈列表

    public static String GET_FEEDBACKLOGS_URL = BASE_PATH + "api/getFeedbackAndLogs.do";//反馈对话内容

    public static String ADD_FEEDBACKLOGS_URL = BASE_PATH + "api/addFeedbackLog.do";//添加反馈对话内容

    /**
     * One of the five feedback fields declared here, each with its own reassignment line in
     * setBaseUrl.
     */
    public static String GET_FEEDBACKNUMS_URL = BASE_PATH + "api/getFeedbackUnreadNums.do";//未读个数

    public static String GET_SEARCHKEY_URL = BASE_PATH + "api/searchkey.do";//根据关键字搜索

    /**
     * Paired with GET_SEARCHKEY_URL above. Both are rebuilt together in setBaseUrl.
     */
    public static String DELETE_SEARCHKEY_URL = BASE_PATH + "api/deleteSearchHistorySec.do";

    /**
     * Rebuilt by setBaseUrl like its neighbours. Code that polls it should re-read the field on
     * each request so that it follows a base switch.
     */
    public static String GET_MSG_URL = BASE_PATH + "api/receiveMsg.do";

    /**
     * Reassigned in setBaseUrl from the same path, so a copy taken before a base switch keeps the
     * old host.
     */
    public static String POST_CLASS_VIDEO_SAVE_URL = BASE_PATH + "api/saveCourseStudyLogTodaySec.do";

    /**
     * Built from BASE_PATH like the api endpoints although it points at a page. It is rebuilt with
     * them.
     */
    public static String WEB_TRAINING_URL = BASE_PATH + "api/ahkj_active_detail.do";

    /**
     * Reassigned next to WEB_TRAINING_URL in setBaseUrl.
     */
    public static String WEB_BANNER_TO_QUESTION_URL = BASE_PATH + "api/getCarouselToInvest.do";

    /**
     * The path includes the query "?type=android", so any extra parameter must be appended with
     * '&'. setBaseUrl rebuilds it with the same query.
     */
    public static String WEB_SHOP_INDEX_URL = BASE_PATH + "shop/tmpl/index.html?type=android";

}

/*
 * Names the main and sub result codes of Douyin share responses and turns them into Chinese
 * messages and success or cancel verdicts. getErrorMessage uses the sub code whenever it is
 * non-zero and otherwise falls back to the main code. The entry activity and ShareResultManager
 * use isSuccess and isUserCancel to classify a response. Every member is static.
 */
package com.base.socializelib.handler.douyin;

/**
 * 抖音错误码处理类
 * 
 */
public class DouYinErrorCode {

    /**
     * Main codes are zero or negative, and only 0 can count as success.
     */
    public static final int ERROR_CODE_SUCCESS = 0;
    public static final int ERROR_CODE_UNKNOWN = -1;
    public static final int ERROR_CODE_USER_CANCEL = -2;
    public static final int ERROR_CODE_SEND_FAIL = -3;
    public static final int ERROR_CODE_NO_PERMISSION = -4;
    public static final int ERROR_CODE_FILE_PARSE_ERROR = -5;

    /**
     * Both 0 and SUB_ERROR_SUCCESS_NEW (20000) are treated as success by isSuccess and
     * getSubErrorMessage.
     */
    public static final int SUB_ERROR_SUCCESS = 0;
    /**
     * Has the same value, -1, as ERROR_CODE_UNKNOWN but belongs to the sub-code set, so it is only
     * compared against sub codes.
     */
    public static final int SUB_ERROR_USER_CANCEL = -1;
    public static final int SUB_ERROR_INVALID_PARAMS = 20002;
    public static final int SUB_ERROR_PACKAGE_NAME_MISMATCH = 20003;
    public static final int SUB_ERROR_USER_CANCEL_LOGIN = 20004;
    public static final int SUB_ERROR_NO_ALBUM_PERMISSION = 20005;
    public static final int SUB_ERROR_NETWORK_ERROR = 20006;
    public static final int SUB_ERROR_VIDEO_FORMAT_ERROR = 20007;
    public static final int SUB_ERROR_IMAGE_FORMAT_ERROR = 20008;
    public static final int SUB_ERROR_MEDIA_PARSE_FAIL = 20010;
    public static final int SUB_ERROR_VIDEO_SIZE_ERROR = 20011;
    public static final int SUB_ERROR_VIDEO_FORMAT_MP4 = 20012;
    public static final int SUB_ERROR_USER_CANCEL_PUBLISH = 20013;
    public static final int SUB_ERROR_UPLOADING = 20014;
    public static final int SUB_ERROR_SAVE_AS_DRAFT = 20015;
    public static final int SUB_ERROR_INVALID_LINK = 20017;
    public static final int SUB_ERROR_INVALID_USER = 20018;
    public static final int SUB_ERROR_BASIC_MODE = 20029;
    public static final int SUB_ERROR_TIME_LOCK = 20030;
    public static final int SUB_ERROR_PROTECTION_LAYER = 20031;
    public static final int SUB_ERROR_VIDEO_NOT_PUBLIC = 20035;
    public static final int SUB_ERROR_VERSION_NOT_SUPPORT = 20036;
    public static final int SUB_ERROR_INTERNAL_ERROR = 20037;
    public static final int SUB_ERROR_SUCCESS_NEW = 20000;
    public static final int SUB_ERROR_PACKAGE_CHECK = 20041;
    public static final int SUB_ERROR_UNSUPPORTED_RESOLUTION = 22001;

    /**
     * 获取错误描述
     * 
     * @param errorCode 主错误码
     * @param subErrorCode 子错误码
     * @return 错误描述
     */
    public static String getErrorMessage(int errorCode, int subErrorCode) {
        // The sub code wins when non-zero. For example, (-3, 20006) gives the network message,
        // while (-3, 0) gives "发送失败" from the main table. A sub code of 20000 returns "分享成功" here
        // even when errorCode is non-zero.
        if (subErrorCode != SUB_ERROR_SUCCESS) {
            return getSubErrorMessage(subErrorCode);
        }
        return getMainErrorMessage(errorCode);
    }

    /**
     * 获取主错误码描述
     * 
     * @param errorCode 主错误码
     * @return 错误描述
     */
    public static String getMainErrorMessage(int errorCode) {
        // Unlisted codes fall to the default. For example, -7 yields "分享失败(错误码:-7)".
        switch (errorCode) {
            case ERROR_CODE_SUCCESS:
                return "分享成功";
            case ERROR_CODE_UNKNOWN:
                return "未知错误";
            case ERROR_CODE_USER_CANCEL:
                return "用户取消分享";
            case ERROR_CODE_SEND_FAIL:
                return "发送失败";
            case ERROR_CODE_NO_PERMISSION:
                return "未获取分享权限";
            case ERROR_CODE_FILE_PARSE_ERROR:
                return "文件解析错误";
            default:
                return "分享失败(错误码:" + errorCode + ")";
        }
    }

    /**
     * 获取子错误码描述
     * 
     * @param subErrorCode 子错误码
     * @return 错误描述
     */
    public static String getSubErrorMessage(int subErrorCode) {
        // Any value without a case, such as 20009 or 20016, yields the default text with the
        // number in it.
        switch (subErrorCode) {
            case SUB_ERROR_SUCCESS:
            case SUB_ERROR_SUCCESS_NEW:
                return "分享成功";
            case SUB_ERROR_USER_CANCEL:
                return "用户取消分享";
            case SUB_ERROR_INVALID_PARAMS:
                return "请求参数无效";
            case SUB_ERROR_PACKAGE_NAME_MISMATCH:
                return "应用包名不匹配或无aweme.share权限，请检查配置";
            case SUB_ERROR_USER_CANCEL_LOGIN:
                return "用户取消登录";
            case SUB_ERROR_NO_ALBUM_PERMISSION:
                return "用户未授权使用相册";
            case SUB_ERROR_NETWORK_ERROR:
                return "网络错误，请检查网络连接";
            case SUB_ERROR_VIDEO_FORMAT_ERROR:
                return "视频格式或长度不支持";
            case SUB_ERROR_IMAGE_FORMAT_ERROR:
                return "图文格式不支持";
            case SUB_ERROR_MEDIA_PARSE_FAIL:
                return "解析媒体资源失败";
            case SUB_ERROR_VIDEO_SIZE_ERROR:
                return "视频尺寸或比例不支持";
            case SUB_ERROR_VIDEO_FORMAT_MP4:
                return "视频格式不支持，请使用MP4格式";
            case SUB_ERROR_USER_CANCEL_PUBLISH:
                return "用户取消发布";
            case SUB_ERROR_UPLOADING:
                return "有正在上传的作品，请稍后再试";
            case SUB_ERROR_SAVE_AS_DRAFT:
                return "用户将内容存为草稿";
            case SUB_ERROR_INVALID_LINK:
                return "无效的链接";
            case SUB_ERROR_INVALID_USER:
                return "无效的用户";
            case SUB_ERROR_BASIC_MODE:
                return "当前为基本模式";
            case SUB_ERROR_TIME_LOCK:
                return "当前处于防沉迷时间锁阻断状态";
            case SUB_ERROR_PROTECTION_LAYER:
                return "当前处于防沉迷蒙层展示状态";
            case SUB_ERROR_VIDEO_NOT_PUBLIC:
                return "视频状态非公开";
            case SUB_ERROR_VERSION_NOT_SUPPORT:
                return "当前抖音版本不支持，请升级到最新版本";
            case SUB_ERROR_INTERNAL_ERROR:
                return "内部异常";
            case SUB_ERROR_UNSUPPORTED_RESOLUTION:
                return "不支持的分辨率";
            case SUB_ERROR_PACKAGE_CHECK:
                return "应用包名不匹配，请检查配置";
            default:
                return "分享失败(错误码:" + subErrorCode + ")";
        }
    }

    /**
     * 判断是否分享成功
     * 
     * @param errorCode 主错误码
     * @param subErrorCode 子错误码
     * @return true-成功，false-失败
     */
    public static boolean isSuccess(int errorCode, int subErrorCode) {
        // Both parts must hold. (0, 20000) is a success, but (0, 20015) and (-2, 0) are not.
        return errorCode == ERROR_CODE_SUCCESS &&
                (subErrorCode == SUB_ERROR_SUCCESS || subErrorCode == SUB_ERROR_SUCCESS_NEW);
    }

    /**
     * 判断是否用户取消
     * 
     * @param errorCode 主错误码
     * @param subErrorCode 子错误码
     * @return true-用户取消，false-其他
     */
    public static boolean isUserCancel(int errorCode, int subErrorCode) {
        // Any one condition is enough, so a cancel sub code counts even when errorCode is 0; for
        // example, (0, 20013) is a cancel. Callers here check isSuccess first.
        return errorCode == ERROR_CODE_USER_CANCEL ||
                subErrorCode == SUB_ERROR_USER_CANCEL ||
                subErrorCode == SUB_ERROR_USER_CANCEL_LOGIN ||
                subErrorCode == SUB_ERROR_USER_CANCEL_PUBLISH;
    }
}

package com.valrivex.web;

/**
 * Passed as the handler to RequestTask and returned with each result, so callbacks switch on it to
 * know which request finished.
 */
public enum RequestType {

	USER_REGISTER,// 注册用户
	SEND_AUTHCODE,// 发送手机验证码
	USER_LOGIN, // 登录
	USER_LOGIN_AGAIN,// 重新登陆
	CHECK_AUTHCODE,// 检查手机验证码是否正确

	GET_LISTINFO_INDUSTRY, // 获取所有行业列表

	/**
	 * Pairs ending in _NEW and _NEXT separate a first page from the following page of one list.
	 */
	PUBLIC_GETINDUSTRY,
	// 收到的和发出的
	// 我收到的摇一摇
	GET_LISTINFO_RENMAI_SHAKE_NEW, GET_LISTINFO_RENMAI_SHAKE_NEXT,
	// 我收到的vip
	GET_LISTINFO_RENMAI_VIP_NEW, GET_LISTINFO_RENMAI_VIP_NEXT,
	// 我收到的活动
	GET_LISTINFO_RENMAI_ACTIVITY_NEW, GET_LISTINFO_RENMAI_ACTIVITY_NEXT,
	// 我收到的可能认识
	GET_LISTINFO_RENMAI_MAYBE_KNOW_NEW, GET_LISTINFO_RENMAI_MAYBE_KNOW_NEXT,
	// 我发出的参与
	GET_LISTINFO_RENMAI_PARTICIPANT_NEW, GET_LISTINFO_RENMAI_PARTICIPANT_NEXT,
	// 我发出的搜索
	GET_LISTINFO_RENMAI_SEARCH_NEW, GET_LISTINFO_RENMAI_SEARCH_NEXT,
	// 我发出的行业
	GET_LISTINFO_RENMAI_INDUSTRY_NEW, GET_LISTINFO_RENMAI_INDUSTRY_NEXT,
	// 我发出的附近
	GET_LISTINFO_RENMAI_NEARBY_NEW, GET_LISTINFO_RENMAI_NEARBY_NEXT,
	// 找更多名片
	GET_LISTINFO_RENMAI_ALL, GET_LISTINFO_RENMAI_RECOMMEND_NEW,
	GET_LISTINFO_RENMAI_RECOMMEND_NEXT,
	
	RENMAI_CARD_GROUPS_ADD,//添加分组
	RENMAI_CARD_GROUPS_ALTER,//分组修改
	RENMAI_CARD_GROUPS_DELETE,//删除分组
	RENMAI_CARD_GROUP_ITEM_LIST,//查看分组内容
	RENMAI_CARD_DETAIL,// 获取名片的详情
	RENMAI_CLEAR_GPS,// 清除名片的坐标

	RENMAI_USER_MORE_BLACK,// 人脉黑名单
	RENMAI_USER_MORE_REMARK,// 人脉备注
	/**
	 * Shares its comment with RENMAI_CARD_DELETE, yet the two are separate values and match
	 * different cases.
	 */
	RENMAI_USER_MORE_DELETE,// 删除名片

	RENMAI_CARD_DELETE,// 删除名片

	SEL_INDUSTRY,// 筛选行业

	RECOMMEND_TO_FRIEND,// 推荐给好友

	GET_NEW_RENMAIR_ECOMMEND_SET,// 获取最新名片推荐屏蔽与开关状态

	LOGIN_XMPP,

	EVENT_GETRECOMMEND,
	EVENT_GETRECENT,
	EVENT_GETALL,
	EVENT_GETALL_PUSH,

	EVENT_GETHUODONGRENLATIVECITY,
	EVENT_GETEVENTDETAIL,
	PUBLIC_GETAREA,
    
	NOTIFY_GETMYVISITED,
	NOTIFY_GETMYVISITED_MORE,
	NOTIFY_GETEXCHANGEREQUEST,
	NOTIFY_GETMAINTAINUSER,
	ACCOUNT_GETRSSUSERKEY,
	CARD_GETCONTACTLIST,
	EVENT_DOEVENTINVITE,

	ACCOUNT_GETRSSBUSINESSKEY,
	
	GETWEIBOLIST, 
	RENMAI_ADD_MOBILE_LIST,//从手机通讯录添加人脉
	RENMAI_ADD_FROM_MOBILE_LIST,//从手机通讯录添加人脉的通讯录列表
	GROUP_RECOMMEND_LIST,//群组推荐列表
	GET_GROUP_RECOMMEND_LIST_NEXT,//获取群组推荐列表下一条
	DOEXCHANGE,//发送名片
	DELEXCHANGE,//销毁名片
	BUSINESS_GETBUSINESSLIST,//达人列表
	BUSINESS_GETNEXTBUSINESSLIST,//达人下一条
	BUSINESS_GETBUSINESSDETAIL,//达人详情
	BUSINESS_GETBUSINESSPTOPLIST,//达人项目列表
	BUSINESS_RECOMMENDTOFRIEND,//达人推荐给手机联系人
	BUSINESS_DELETEBUSINESS,//删除达人
	RENMAI_ADD_FROM_MOBILE_FOCUS,//关注该名片的用户
	
	COMMON_GET_COMMENT,
	COMMON_SAVE_COMMENT,
	RENMAI_ADD_FROM_MSG,//从短信添加人脉
	RENMAI_ADD_FROM_EMAIL,//从邮件通讯录添加人脉
	COMMON_REPORT,//通用的举报接口 可用于名片，达人，活动，微博等
	FFIENDS_DOCOMMENT,//好友动态评论
	FFIENDS_DOWEIBO,//好友动态点赞
	Weibo_getUserOldWeibo,// 获取微博老数据
	Weibo_getUserInfo,
	Weibo_updateWeiboBg,
	Weibo_getNewComment,

	EVENT_DOEVENTACTION,// 发表活动详情中的评论
	EVENT_UPLOADEVENTIMG,// 发送活动图片

	EVENT_GETMYEVENT,// 获取我参与的活动列表
	EVENT_GETMYFRIENDEVENT,// 获取好友参与的活动列表
	EVENT_GETMYFRIENDEVENT_NEXT,// 获取好友参与的活动列表下一条
	NOTIFY_GETVISITORS,// 最新的
	NOTIFY_GETRSSUSERLIST,// 获取个人消息的所有信息
	NOTIFY_GETRSSUSERLIST_NEXT,// 个人各种消息的下一条
	NOTIFY_GETRSSBUSINESSLIST,// 获取达人消息的所有信息
	NOTIFY_GETRSSBUSINESSLIST_NEXT,// 达人各种消息的下一条
	NAME_CARD_IMAGE,// 保存修改图像
	CHECKVERSION,// 检测版本号

	CHANGEAVATAR,// 上传更新用户头像
	PUBLIC_GETAD,// 获取广告
	SETBUSINESSKEYWORD,// 设置达人页面关键词
	SETRENMAIKEYWORD,// 设置人脉页面关键词
	GETBUSINESSHOTKEYWORD,// 获取达人预设关键词
	GETRENMAIHOTKEYWORD,// 获取人脉预设关键词

	// 清空所有通讯录好友
	MORE_DELETE,
	// 用户登出
	MORE_LOGINOUT,
	// 微博评论
	WEIBO_COMMENT,// 发表评论
	WEIBO_FAVOR,// 喜欢不喜欢
	WEIBO_GET_PARAM,// 微博发表带参数
    WEIBO_SINA_BIND,//新浪绑定
    
	WEIBO_QQ_BIND, // QQ微博绑定
	ADDCARDSUCCESS,// 添加名片交换
	ADDCARDFAIL,// 取消名片交换

	PUSHNUMBLE,// 注册时的推送随机码，在登陆时调用
	PUSHNUMBLE_AGAIN,// 注册之前的推送随机码，然后再登陆时调用

	FORGETPWD,// 忘记密码获取验证码

	/**
	 * Different from CHECK_AUTHCODE; this one follows FORGETPWD in the forgot-password flow.
	 */
	CHECKAUTHCODE,// 校验忘记密码验证码

	MODIFYFORGETPWD,// 修改忘记的密码

	// 声音图片 消息文件
	CHAT_AUDIO, CHAT_IMAGE,
	// 推送
	CHAT_PUSH,
	// 群聊信息管理
	CHAT_GROUP_LIST, CHAT_GROUP_UPDATE, CHAT_GROUP_DELETE, // 删除和添加的列表
	CHAT_GROUP_PHP_DELETE,// 删除所有的xmpp聊天群组
	CHAT_GROUP_NAME_UPDATE, // 群名称修改

	CHAT_GROUP_REQUEST, CHAT_GROUP_SEND,

	EVENT_GETALL_NEXT,// 最新主题的下一条
	/**
	 * The mixed-case suffix is part of the name; compare it exactly as spelled.
	 */
	EVENT_GETMYEVENT_Next,// 获取我参与的活动列表下一条
	// 留言
	LEAVEMESSAGE,

	// 邀请码，手机验证码
	ApplyCode,

	// 达人一下一条
	BUSINESS_GETBUSINESSLIST_NEXT,

	GETPUSHNUMBLE,
	//搜索活动
	EVENT_HUODONG_KEYWORD,
	EVENT_GETMYEVENT_KEYWORD,
	EVENT_GETMYFRIENDEVENT_KEYWORD,
	
	//创建群组信息
	SAVE_GROUP_INFO,
	//删除无效聊天组信息
	CHAT_GROUP_DEL,
	
	//查询群组推荐
	GET_GROUPRECOMMEND,
	//群名片列表   
	GET_GROUPR_ALL,
	//群名片搜索
	GET_GROUPR_SERCH,
	//我的所有群
	GET_GROUPR_MY,
	//群名片详细
	GET_GROUPR_DETAIL,
	//加入群组
	JOIN_GROUP,
	//退出群组
	EXIT_GROUP,
	//邀请加入群组
	INVITE_GROUP,
	//列出可邀请加入的
	GROUP_INVITE_LIST,
	//列出群成员
	GROUP_MEMBER_LATEST,
	//列出群成员下一页
	GROUP_MEMBER_NEXT,
	//是否在群组中
	WHETHERIN,
	//是否需要屏蔽
	WHETHERSHIELD,
	//下载获取gid
	GETGID,
	
	/**
	 * The trailing comma before this semicolon lets new values be added just above it; inserting
	 * earlier changes the ordinal() of every later value.
	 */
	;
}

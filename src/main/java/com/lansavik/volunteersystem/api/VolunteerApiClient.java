package com.lansavik.volunteersystem.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lansavik.volunteersystem.data.HttpUtils;
import com.lansavik.volunteersystem.data.JsonParser;
import com.lansavik.volunteersystem.model.ActivityDetail;
import com.lansavik.volunteersystem.model.ApiResponse;
import com.lansavik.volunteersystem.model.EventInfo;
import com.lansavik.volunteersystem.model.ManagerInfo;
import com.lansavik.volunteersystem.model.ServiceActivity;
import com.lansavik.volunteersystem.model.ServiceRecord;
import com.weibo.sdk.android.Oauth2AccessToken;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The DataService that talks to the server: each call posts a form to the server's interface, with an "action" and the call's
 * values, and reads the {"status", "data"/"dataList"/"msg"} reply with JsonParser. No reply posts ConnectFailToast, an error
 * status posts ErrorToast, on the UI thread. The system property "volunteer.server" points it at another server.
 */
public final class VolunteerApiClient implements DataService {

	static final String OK = "1";

	private static VolunteerApiClient instance;

	private ManagerInfo user;

	private VolunteerApiClient() {
	}

	public static synchronized VolunteerApiClient getInstance() {
		if (instance == null)
			instance = new VolunteerApiClient();
		return instance;
	}

	static String url() {
		return System.getProperty("volunteer.server", "http://mobile.portal.example") + "/cdInterface.ashx";
	}

	public String encodeField(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * Posts the action with its values (name, value, name, value, ...) and returns the reply's data, or null when no reply
	 * came or the server refused.
	 */
	String request(Context context, String action, Object... values) {
		List<NameValuePair> vars = new ArrayList<NameValuePair>();
		vars.add(new BasicNameValuePair("action", action));
		for (int i = 0; i + 1 < values.length; i += 2)
			vars.add(new BasicNameValuePair(String.valueOf(values[i]), values[i + 1] == null ? "" : String.valueOf(values[i + 1])));
		ApiResponse reply = JsonParser.parseResponse(HttpUtils.post(url(), vars));
		if (reply == null) {
			post(context, new ConnectFailToast(this, context));
			return null;
		}
		if (!OK.equals(reply.getCode())) {
			post(context, new ErrorToast(this, context, reply));
			return null;
		}
		return reply.getMessage() == null ? "" : reply.getMessage();
	}

	private static void post(Context context, Runnable toast) {
		if (context != null)
			new Handler(Looper.getMainLooper()).post(toast);
	}

	@Override
	public void setCurrentUser(ManagerInfo managerInfo) {
		user = managerInfo;
	}

	@Override
	public ManagerInfo currentUser() {
		return user;
	}

	@Override
	public Long getTokenUid(Oauth2AccessToken currentToken) {
		request(null, "getTokenUid");
		return null;
	}

	/** The registration, in the slots that JsonParser.parseUser fills; the password rides in account. */
	@Override
	public boolean saveUser(ManagerInfo managerInfo, Context context) {
		return request(context, "register", "idcardType", managerInfo.getPhone(), "idcardCode", managerInfo.getEmail(),
				"userName", managerInfo.getDepartment(), "password", managerInfo.getAccount(), "gender", managerInfo.getGenderCode(),
				"email", managerInfo.getIdCard(), "mobile", managerInfo.getAvatar(), "areaId", managerInfo.getRemark()) != null;
	}

	@Override
	public boolean register(String username,String pwd,String account,String phone,String email,String work,String address,Context context) {
		return request(context, "register", "username", username, "pwd", pwd, "account", account, "phone", phone, "email", email, "work", work, "address", address) != null;
	}

	@Override
	public ManagerInfo fetchUser(String owneruid ,Context context) {
		return JsonParser.parseUser(request(context, "user", "userId", owneruid), null, null);
	}

	@Override
	public void recordLocation(Context context, com.baidu.location.c listener) {
		request(context, "recordLocation");
	}

	@Override
	public int countUsers() {
		request(null, "countUsers");
		return 0;
	}

	@Override
	public List listByPage(String what_to_find, int pagenum, int updown, Context context) {
		request(context, "listByPage", "what_to_find", what_to_find, "pagenum", pagenum, "updown", updown);
		return null;
	}

	@Override
	public List getProjects(String keyword, int pageNo, int updown, Context context) {
		request(context, "getProjects", "keyword", keyword, "pageNo", pageNo, "updown", updown);
		return null;
	}

	@Override
	public List getPreProjects(String pageNo, String pageSize, Context context) {
		request(context, "getPreProjects", "pageNo", pageNo, "pageSize", pageSize);
		return null;
	}

	@Override
	public boolean hasItem(String key, Context context) {
		return request(context, "hasItem", "key", key) != null;
	}

	@Override
	public boolean saveEntry(String activityId, ActivityDetail uploader, Context context) {
		return request(context, "saveEntry", "activityId", activityId) != null;
	}

	@Override
	public List getVolunteerList(String AOwnerUid, String version, Context context) {
		request(context, "getVolunteerList", "AOwnerUid", AOwnerUid, "version", version);
		return null;
	}

	@Override
	public ActivityDetail findEntry(String activityId) {
		request(null, "findEntry", "activityId", activityId);
		return null;
	}

	@Override
	public boolean updateEnrollment(String ActiveUserId, int status, Context context) {
		return request(context, "updateEnrollment", "ActiveUserId", ActiveUserId, "status", status) != null;
	}

	@Override
	public boolean saveGroup(EventInfo msg, Context context) {
		return request(context, "saveGroup") != null;
	}

	@Override
	public boolean deleteEntry(String actId, ActivityDetail entry, Context context) {
		return request(context, "deleteEntry", "actId", actId) != null;
	}

	@Override
	public boolean checkCode(String uid, String ServiceId, int actionCode, Context context) {
		return request(context, "checkCode", "uid", uid, "ServiceId", ServiceId, "actionCode", actionCode) != null;
	}

	@Override
	public boolean exists(String key, String value, Context context) {
		return request(context, "exists", "key", key, "value", value) != null;
	}

	@Override
	public boolean deleteUser(ManagerInfo mb, Context context) {
		return request(context, "deleteUser") != null;
	}

	@Override
	public boolean updateField(String oid, String parentid, String keyword, int status, Context context) {
		return request(context, "updateField", "oid", oid, "parentid", parentid, "keyword", keyword, "status", status) != null;
	}

	@Override
	public int count() {
		request(null, "count");
		return 0;
	}

	@Override
	public int getCountByType(int updown) {
		request(null, "getCountByType", "updown", updown);
		return 0;
	}

	@Override
	public HashMap mapByKeys(String keystring, String dataType, String nextpaget, Context context) {
		request(context, "mapByKeys", "keystring", keystring, "dataType", dataType, "nextpaget", nextpaget);
		return null;
	}

	@Override
	public int countByName(String nameqet, Context context) {
		request(context, "countByName", "nameqet", nameqet);
		return 0;
	}

	/** The children of a region, under the region's name. */
	@Override
	public Map mapByPage(String key, String value, int pageNo, Context context) {
		List children = JsonParser.parseDistrictList(request(context, "districts", "parentId", value, "pageSize", pageNo));
		if (children == null)
			return null;
		Map map = new HashMap();
		map.put(key, children);
		return map;
	}

	/** The login: account, password and the phone's device id. The user becomes the current user. */
	@Override
	public boolean deleteItem(String u, String key, String keyword, Context context) {
		String data = request(context, "login", "account", u, "password", key, "imei", keyword);
		if (data == null)
			return false;
		setCurrentUser(JsonParser.parseUser(data, null, null));
		return true;
	}

	@Override
	public boolean hasRecord(String key, String value, String actId, Context context) {
		return request(context, "hasRecord", "key", key, "value", value, "actId", actId) != null;
	}

	@Override
	public List fetchWeibos(String key, String value, Context context) {
		request(context, "fetchWeibos", "key", key, "value", value);
		return null;
	}

	@Override
	public boolean publishWeibo(String key, String keyword, String value, Context context) {
		return request(context, "publishWeibo", "key", key, "keyword", keyword, "value", value) != null;
	}

	@Override
	public List getSubFieldsByParentIdList(String key, String value, String pageNo, Context context) {
		request(context, "getSubFieldsByParentIdList", "key", key, "value", value, "pageNo", pageNo);
		return null;
	}

	@Override
	public boolean isActive(String key, String value, Context context) {
		return request(context, "isActive", "key", key, "value", value) != null;
	}

	@Override
	public List getUserIdsByActivityId(String key, Context context) {
		request(context, "getUserIdsByActivityId", "key", key);
		return null;
	}

	@Override
	public boolean isEnabled(String key, Context context) {
		return request(context, "isEnabled", "key", key) != null;
	}

	@Override
	public List listByKey(String key, String value) {
		request(null, "listByKey", "key", key, "value", value);
		return null;
	}

	@Override
	public List loadScheduleTemplates(String parentid, String uid, Context context) {
		request(context, "loadScheduleTemplates", "parentid", parentid, "uid", uid);
		return null;
	}

	@Override
	public boolean isMatch(String key, String value, String keyword, Context context) {
		return request(context, "isMatch", "key", key, "value", value, "keyword", keyword) != null;
	}

	@Override
	public boolean removeVolunteer(String key, String value, Context context) {
		return request(context, "removeVolunteer", "key", key, "value", value) != null;
	}

	@Override
	public ServiceActivity updateRecord(ServiceActivity info, Context context) {
		request(context, "updateRecord");
		return null;
	}

	@Override
	public boolean isLocked(String key, Context context) {
		return request(context, "isLocked", "key", key) != null;
	}

	@Override
	public String getValue(String key) {
		request(null, "getValue", "key", key);
		return null;
	}

	@Override
	public String getName(String key) {
		request(null, "getName", "key", key);
		return null;
	}

	@Override
	public ManagerInfo loginUser(Context context, String account, String pwd) {
		request(context, "loginUser", "account", account, "pwd", pwd);
		return null;
	}

	@Override
	public boolean isReady(String key, Context context) {
		return request(context, "isReady", "key", key) != null;
	}

	@Override
	public ServiceRecord findGroup(String actId, Context mContext) {
		request(mContext, "findGroup", "actId", actId);
		return null;
	}

	@Override
	public boolean recruitVolunteer(String key, String value, Context context) {
		return request(context, "recruitVolunteer", "key", key, "value", value) != null;
	}

	@Override
	public List listEntries(String key, String enrolledId, String actId, String serviceDetail, Context context) {
		request(context, "listEntries", "key", key, "enrolledId", enrolledId, "actId", actId, "serviceDetail", serviceDetail);
		return null;
	}

	@Override
	public boolean isFinished(String key, Context context) {
		return request(context, "isFinished", "key", key) != null;
	}

	@Override
	public List listRecords(String accessToken, String actId, String offset, String limit, String sort, Context context) {
		request(context, "listRecords", "accessToken", accessToken, "actId", actId, "offset", offset, "limit", limit, "sort", sort);
		return null;
	}

	@Override
	public boolean isRemoved(String key, String value, Context context) {
		return request(context, "isRemoved", "key", key, "value", value) != null;
	}

	/** Projects by date filter, subject, type, region, start and end date, a page of 20 at a time. */
	@Override
	public List listDetails(String enrolledId, String accessToken, String offset,
			String limit, String sort, String service_detail, int updown, Context context) {
		return JsonParser.parseMissionList(request(context, "missions", "findDate", enrolledId, "subject", accessToken,
				"missionType", offset, "districtId", limit, "startDate", sort, "endDate", service_detail, "page", updown));
	}

	@Override
	public List fetchOwnWeibos(String key, String value, Context context) {
		request(context, "fetchOwnWeibos", "key", key, "value", value);
		return null;
	}

	/** The download address of a newer version than versionCode, or "" when there is none. */
	@Override
	public String getLabel(int nodeCode) {
		return request(null, "version", "versionCode", nodeCode);
	}

	@Override
	public List listMatches(String accessToken, String enrolledId, String offset, String limit, String sort, Context context) {
		request(context, "listMatches", "accessToken", accessToken, "enrolledId", enrolledId, "offset", offset, "limit", limit, "sort", sort);
		return null;
	}

	@Override
	public int getVolunteerCount(String key, String value, Context context) {
		request(context, "getVolunteerCount", "key", key, "value", value);
		return 0;
	}

	@Override
	public List listAll(String key, Context context) {
		request(context, "listAll", "key", key);
		return null;
	}

	@Override
	public boolean isSaved(String key, String activityId, Context context) {
		return request(context, "isSaved", "key", key, "activityId", activityId) != null;
	}

	@Override
	public List listByName(String service_name) {
		request(null, "listByName", "service_name", service_name);
		return null;
	}

	@Override
	public List listByCode(String key, String value, Context context) {
		request(context, "listByCode", "key", key, "value", value);
		return null;
	}

	@Override
	public List listOf(String key, Context context) {
		request(context, "listOf", "key", key);
		return null;
	}

	@Override
	public boolean contains(String key, Context context) {
		return request(context, "contains", "key", key) != null;
	}

	@Override
	public List listFiltered(String sObjectId, String actId, int offset, int limit, int nodeCode, Context context) {
		request(context, "listFiltered", "sObjectId", sObjectId, "actId", actId, "offset", offset, "limit", limit, "nodeCode", nodeCode);
		return null;
	}

	@Override
	public List listSchedules(String accessToken, String limit, String offset, int nodeCode, String serviceName, String serviceStart, Context context) {
		request(context, "listSchedules", "accessToken", accessToken, "limit", limit, "offset", offset, "nodeCode", nodeCode, "serviceName", serviceName, "serviceStart", serviceStart);
		return null;
	}

	@Override
	public boolean isAllowed(String key, String keyword, Context context) {
		return request(context, "isAllowed", "key", key, "keyword", keyword) != null;
	}

	@Override
	public boolean isJoined(String key, String value, Context context) {
		return request(context, "isJoined", "key", key, "value", value) != null;
	}

	@Override
	public boolean isOpen(String key, Context context) {
		return request(context, "isOpen", "key", key) != null;
	}

	@Override
	public HashMap mapByName(String pageParam, Context mContext) {
		request(mContext, "mapByName", "pageParam", pageParam);
		return null;
	}
}

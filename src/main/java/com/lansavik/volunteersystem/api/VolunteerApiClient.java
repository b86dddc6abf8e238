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

	/** The weibo account (uid) of the sign-in service's token, 0 when unknown. */
	@Override
	public Long getTokenUid(Oauth2AccessToken currentToken) {
		return JsonParser.parseUid(request(null, "weiboUid", "accessToken", currentToken.getToken()));
	}

	/** The registration, in the slots that JsonParser.parseUser fills; the password rides in account. */
	@Override
	public boolean saveUser(ManagerInfo managerInfo, Context context) {
		return request(context, "register", "idcardType", managerInfo.getPhone(), "idcardCode", managerInfo.getEmail(),
				"userName", managerInfo.getDepartment(), "password", managerInfo.getAccount(), "gender", managerInfo.getGenderCode(),
				"email", managerInfo.getIdCard(), "mobile", managerInfo.getAvatar(), "areaId", managerInfo.getRemark()) != null;
	}

	/** A manual attendance record: volunteer, team, project, date, kind, hours and minutes. */
	@Override
	public boolean register(String username, String pwd, String account, String phone, String email, String work, String address, Context context) {
		return request(context, "checkManual", "userId", username, "teamId", pwd, "missionId", account, "date", phone, "checkType", email,
				"hours", work, "minutes", address) != null;
	}

	@Override
	public ManagerInfo fetchUser(String owneruid ,Context context) {
		return JsonParser.parseUser(request(context, "user", "userId", owneruid), null, null);
	}

	/** Asks the phone's location service for the location once; the listener hears it on the main thread. */
	@Override
	public void recordLocation(Context context, com.baidu.location.BDLocationListener listener) {
		com.baidu.location.LocationClient client = new com.baidu.location.LocationClient(context);
		client.registerLocationListener(listener);
		client.start();
	}

	/** 2 when the current user has bound a weibo account. */
	@Override
	public int countUsers() {
		String bound = request(null, "weiboBound", "userId", user.getManagerName());
		return bound == null ? 0 : Integer.parseInt(bound);
	}

	/** The current manager's projects whose state is one of the comma-separated states, a page of 10 at a time. */
	@Override
	public List listByPage(String what_to_find, int pagenum, int updown,
					Context context) {
		return JsonParser.parseMissionList(request(context, "managedMissions", "states", what_to_find, "page", pagenum,
				"updown", updown, "managerId", user == null ? "" : user.getManagerName()));
	}

	/** The current user's projects of a state ("50" doing, "1000" done), a page at a time. */
	@Override
	public List getProjects(String keyword, int pageNo, int updown, Context context) {
		return JsonParser.parseMissionList(request(context, "myMissions", "kind", keyword, "page", pageNo, "pageSize", updown,
				"userId", user == null ? "" : user.getManagerName()));
	}

	/** The current user's projects still to do, a page at a time. */
	@Override
	public List getPreProjects(String pageNo, String pageSize, Context context) {
		return JsonParser.parseMissionList(request(context, "myMissions", "kind", "pre", "page", pageNo, "pageSize", pageSize,
				"userId", user == null ? "" : user.getManagerName()));
	}

	/** Collects a post for the current user. */
	@Override
	public boolean hasItem(String key, Context context) {
		return request(context, "collectWeibo", "userId", user.getManagerName(), "weiboId", key) != null;
	}

	/** Saves a project's schedule plan (new when it has no id); week or month days as comma-separated positions. */
	@Override
	public boolean saveEntry(String activityId, ActivityDetail uploader, Context context) {
		return request(context, "savePlan", "missionId", activityId, "planId", uploader.getTitle(), "planName", uploader.getLocation(),
				"personUpperLimit", uploader.getDescription(), "starttime", uploader.getDeadline(), "endtime", uploader.getRequirement(),
				"flightType", uploader.getMaxCount(), "caption", uploader.getCategory(), "startdate", uploader.getReward(),
				"enddate", uploader.getStatus(), "rangeType", uploader.getCurrentCount(), "weekDays", uploader.getStartTime(),
				"monthDays", uploader.getEndTime()) != null;
	}

	/** A project's enrolments in the selection state, as MemberProfile rows. */
	@Override
	public List getVolunteerList(String AOwnerUid, String version, Context context) {
		return JsonParser.parseMissionPersonList(request(context, "personList", "missionId", AOwnerUid, "selection", version));
	}

	/** The project's published schedule of today (the current user's when enrolled in one), or null. */
	@Override
	public ActivityDetail findEntry(String activityId) {
		return JsonParser.parseFlightPlan(request(null, "todayFlight", "missionId", activityId, "userId",
				user == null ? "" : user.getManagerName()), null);
	}

	/** Enrols the current user in the project (status 0) or cancels the enrolment (1). */
	@Override
	public boolean updateEnrollment(String ActiveUserId, int status, Context context) {
		return request(context, "enroll", "missionId", ActiveUserId, "status", status, "userId", user == null ? "" : user.getManagerName()) != null;
	}

	/** A call for help: applicant, phone, volunteers needed, time, type, place, region, detail, what is needed, note. */
	@Override
	public boolean saveGroup(EventInfo msg, Context context) {
		return request(context, "callForHelp", "applicant", msg.getTitle(), "phone", msg.getSubtitle(), "volunteerNumber",
				msg.getCount(), "serviceTime", msg.getLocation(), "helpType", msg.getStartDate(), "where", msg.getPlace(), "areaId",
				msg.getEndDate(), "detail", msg.getStatus(), "what", msg.getNote(), "note", msg.getRemark()) != null;
	}

	/** Updates one generated schedule of a project (its id in the title, its date in contactPhone). */
	@Override
	public boolean deleteEntry(String actId, ActivityDetail entry, Context context) {
		return request(context, "saveSchedule", "missionId", actId, "flightId", entry.getTitle(), "planName", entry.getLocation(),
				"personUpperLimit", entry.getDescription(), "starttime", entry.getDeadline(), "endtime", entry.getRequirement(),
				"flightType", entry.getMaxCount(), "caption", entry.getCategory(), "date", entry.getContactPhone()) != null;
	}

	/** Signs the user in to the project today (actionCode 0) or out (1). */
	@Override
	public boolean checkCode(String uid, String ServiceId, int actionCode, Context context) {
		return request(context, "sign", "userId", uid, "missionId", ServiceId, "type", actionCode) != null;
	}

	/** Changes the current user's password: old, new. */
	@Override
	public boolean exists(String key, String value, Context context) {
		return request(context, "changePassword", "userId", user.getManagerName(), "oldPassword", key, "newPassword", value) != null;
	}

	/** Saves the current user's profile (name, gender, email, mobile, city); the current user takes the saved values. */
	@Override
	public boolean deleteUser(ManagerInfo mb, Context context) {
		String data = request(context, "updateUser", "userId", user.getManagerName(), "userName", mb.getDepartment(),
				"gender", mb.getGenderCode(), "email", mb.getIdCard(), "mobile", mb.getAvatar(), "areaId", mb.getRemark());
		if (data == null)
			return false;
		JsonParser.parseUser(data, user, null);
		return true;
	}

	/** Confirms (status 1) an attendance record of the project, or takes its confirmation back (0). */
	@Override
	public boolean updateField(String oid, String parentid, String keyword, int status, Context context) {
		return request(context, "checkConfirm", "logId", oid, "teamId", parentid, "missionId", keyword, "isUpdated", status) != null;
	}

	/** How many projects the current user has still to do, -1 when unknown. */
	@Override
	public int count() {
		String count = request(null, "myMissionCount", "kind", "pre", "userId", user == null ? "" : user.getManagerName());
		return count == null ? -1 : Integer.parseInt(count);
	}

	/** How many projects of a state ("50" doing, "1000" done) the current user has, -1 when unknown. */
	@Override
	public int getCountByType(int updown) {
		String count = request(null, "myMissionCount", "kind", updown, "userId", user == null ? "" : user.getManagerName());
		return count == null ? -1 : Integer.parseInt(count);
	}

	/** The attendance counts of a project, date and team: inCount, outCount, sureCount, noSureCount. */
	@Override
	public HashMap mapByKeys(String keystring, String dataType, String nextpaget, Context context) {
		return JsonParser.parseCounts(request(context, "checkCounts", "missionId", keystring, "date", dataType, "teamId", nextpaget));
	}

	/** The user's rank by service time, -1 when unknown. */
	@Override
	public int countByName(String nameqet, Context context) {
		String rank = request(context, "rank", "userId", nameqet);
		return rank == null ? -1 : Integer.parseInt(rank);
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

	/** Deletes an unconfirmed attendance record of the project. */
	@Override
	public boolean hasRecord(String key, String value, String actId, Context context) {
		return request(context, "checkDelete", "logId", key, "teamId", value, "missionId", actId) != null;
	}

	/** All users' posts, newest first, 10 at a time: older than value (a post's _createTime) when given. */
	@Override
	public List fetchWeibos(String key, String value, Context context) {
		return JsonParser.parseWeiboPostList(request(context, "weibos", "userId", key, "before", value));
	}

	/** A post of the current user: text, uploaded picture path (or "") and the sync flag. */
	@Override
	public boolean publishWeibo(String key, String keyword, String value, Context context) {
		return request(context, "publishWeibo", "userId", user.getManagerName(), "content", key, "picOriginal", keyword,
				"sync", value) != null;
	}

	/** A flight's group members (users with their join time, audit state and member id), a page at a time. */
	@Override
	public List getSubFieldsByParentIdList(String key, String value, String pageNo, Context context) {
		return JsonParser.parseUserList(request(context, "flightMembers", "flightId", key, "page", value, "pageSize", pageNo));
	}

	/** Comments on a post as the current user. */
	@Override
	public boolean isActive(String key, String value, Context context) {
		return request(context, "commentWeibo", "userId", user.getManagerName(), "weiboId", key, "content", value) != null;
	}

	/** A project's schedule plans. */
	@Override
	public List getUserIdsByActivityId(String key, Context context) {
		return JsonParser.parseFlightPlanList(request(context, "plans", "missionId", key));
	}

	/** Deletes the current user's post. */
	@Override
	public boolean isEnabled(String key, Context context) {
		return request(context, "deleteWeibo", "userId", user.getManagerName(), "weiboId", key) != null;
	}

	/** A post's comments. */
	@Override
	public List listByKey(String key, String value) {
		return JsonParser.parseCommentList(request(null, "comments", "weiboId", key));
	}

	/** A project's generated (not yet confirmed) schedules of the period that the mode names (viewCurrentWeekTemp, ...). */
	@Override
	public List loadScheduleTemplates(String parentid, String uid, Context context) {
		return JsonParser.parseFlightPlanList(request(context, "scheduleTemplates", "mode", parentid, "missionId", uid));
	}

	/** Binds the weibo account to the current user: token, its expiry time, uid. */
	@Override
	public boolean isMatch(String key, String value, String keyword, Context context) {
		return request(context, "bindWeibo", "userId", user.getManagerName(), "accessToken", key, "expiresTime", value,
				"weiboUid", keyword) != null;
	}

	/** Removes an enrolment (record id) from the project. */
	@Override
	public boolean removeVolunteer(String key, String value, Context context) {
		return request(context, "personRemove", "missionPersonlId", key, "missionId", value) != null;
	}

	/** Fills the project (its id in serviceName) with its details, numeric state and whether the current user enrolled. */
	@Override
	public ServiceActivity updateRecord(ServiceActivity info, Context context) {
		return JsonParser.parseMission(request(context, "missionDetail", "missionId", info.getServiceName(), "userId",
				user == null ? "" : user.getManagerName()), null, info);
	}

	/** Deletes a member (flight member id) from its flight's group. */
	@Override
	public boolean isLocked(String key, Context context) {
		return request(context, "flightMemberDelete", "flightMemberId", key) != null;
	}

	/** Uploads a picture (Base64 JPEG); its path on the server, or null. */
	@Override
	public String getValue(String key) {
		return request(null, "upload", "image", key);
	}

	/** The user's head image path on the server ("" when none). */
	@Override
	public String getName(String key) {
		return request(null, "photo", "userId", key);
	}

	/** The volunteer of the team with the certificate number, or null. */
	@Override
	public ManagerInfo loginUser(Context context, String account, String pwd) {
		return JsonParser.parseUser(request(context, "checkByCertificate", "cn", account, "teamId", pwd), null, null);
	}

	/** Deletes schedule plans (comma-separated plan ids). */
	@Override
	public boolean isReady(String key, Context context) {
		return request(context, "deletePlans", "planIds", key) != null;
	}

	/** The project's root team (the project itself), under which its team tree hangs. */
	@Override
	public ServiceRecord findGroup(String actId, Context mContext) {
		return JsonParser.parseMissionTeam(request(mContext, "checkTeamRoot", "missionId", actId), null);
	}

	/** Hires an applicant: the enrolment (record id) of the project becomes selection "1". */
	@Override
	public boolean recruitVolunteer(String key, String value, Context context) {
		return request(context, "personHire", "missionPersonlId", key, "missionId", value) != null;
	}

	/** Users by name, mobile or certificate number (whichever is given), within a region or organisation. */
	@Override
	public List listEntries(String key, String enrolledId, String actId, String serviceDetail, Context context) {
		return JsonParser.parseUserList(request(context, "userSearch", "userName", key, "mobile", enrolledId, "idcardCode", actId,
				"scope", serviceDetail));
	}

	/** Deletes generated schedules (comma-separated flight ids). */
	@Override
	public boolean isFinished(String key, Context context) {
		return request(context, "deleteSchedules", "flightIds", key) != null;
	}

	/** The volunteers to sign in for a project, date and team, a page at a time. */
	@Override
	public List listRecords(String accessToken, String actId, String offset, String limit, String sort, Context context) {
		return JsonParser.parseServiceRecordList(request(context, "checkToSignIn", "missionId", accessToken, "date", actId, "teamId", offset,
				"page", limit, "pageSize", sort));
	}

	/** Confirms (publishes) a project's generated schedules of the period that the mode names: they become flights. */
	@Override
	public boolean isRemoved(String key, String value, Context context) {
		return request(context, "confirmSchedules", "mode", key, "missionId", value) != null;
	}

	/** Projects by date filter, subject, type, region, start and end date, a page of 20 at a time; whether the user enrolled in each. */
	@Override
	public List listDetails(String enrolledId, String accessToken, String offset,
			String limit, String sort, String service_detail, int updown, Context context) {
		return JsonParser.parseMissionList(request(context, "searchMissions", "findDate", enrolledId, "subject", accessToken,
				"missionType", offset, "districtId", limit, "startDate", sort, "endDate", service_detail, "page", updown,
				"userId", user == null ? "" : user.getManagerName()));
	}

	/** The user's own posts, as fetchWeibos. */
	@Override
	public List fetchOwnWeibos(String key, String value, Context context) {
		return JsonParser.parseWeiboPostList(request(context, "weibos", "userId", key, "before", value, "own", "1"));
	}

	/** The download address of a newer version than versionCode, or "" when there is none. */
	@Override
	public String getLabel(int nodeCode) {
		return request(null, "version", "versionCode", nodeCode);
	}

	/** The signed-in volunteers to sign out for a project, date and team, a page at a time. */
	@Override
	public List listMatches(String accessToken, String enrolledId, String offset, String limit, String sort, Context context) {
		return JsonParser.parseServiceRecordList(request(context, "checkToSignOut", "missionId", accessToken, "date", enrolledId, "teamId", offset,
				"page", limit, "pageSize", sort));
	}

	/** How many of a project's enrolments have the selection state ("0" applied, "4" waiting, "1" hired). */
	@Override
	public int getVolunteerCount(String key, String value, Context context) {
		String data = request(context, "personCount", "missionId", key, "selection", value);
		return data == null || data.length() == 0 ? 0 : Integer.parseInt(data);
	}

	/** The project types. */
	@Override
	public List listAll(String key, Context context) {
		return JsonParser.parseMissionTypeList(request(context, "missionTypes", "areaId", key));
	}

	/** Puts the users (comma-separated ids) into the flight's group as approved members. */
	@Override
	public boolean isSaved(String key, String activityId, Context context) {
		return request(context, "flightMemberSave", "userIds", key, "flightId", activityId) != null;
	}

	/** The teams right under a team. */
	@Override
	public List listByName(String service_name) {
		return JsonParser.parseMissionTeamList(request(null, "checkTeams", "teamId", service_name));
	}

	/** A project's flights (confirmed schedules), with whether the current user has enrolled in each. */
	@Override
	public List listOf(String key, Context context) {
		return JsonParser.parseFlightPlanList(request(context, "flights", "missionId", key, "userId", user == null ? "" : user.getManagerName()));
	}

	/** Enrols the current user in a flight. */
	@Override
	public boolean contains(String key, Context context) {
		return request(context, "enrollFlight", "flightId", key, "userId", user == null ? "" : user.getManagerName()) != null;
	}

	/** A user's service logs: of a project (or "" for all), by state (1 confirmed, 0 unconfirmed, -1 all), page from 1, size. */
	@Override
	public List listFiltered(String sObjectId, String actId, int offset, int limit, int nodeCode, Context context) {
		return JsonParser.parseServiceLogList(request(context, "serviceLogs", "userId", sObjectId, "missionId", actId,
				"state", offset, "page", limit, "size", nodeCode));
	}

	/** The attendance records of a project, date and team, unconfirmed (nodeCode 0) or confirmed (1), a page at a time. */
	@Override
	public List listSchedules(String accessToken, String limit, String offset, int nodeCode, String serviceName, String serviceStart, Context context) {
		return JsonParser.parseServiceRecordList(request(context, "checkLogs", "missionId", accessToken, "date", limit, "teamId", offset,
				"isUpdated", nodeCode, "page", serviceName, "pageSize", serviceStart));
	}

	/** Generates a project's schedules from its plans for the period that the method names (generateCurrentWeek, ...). */
	@Override
	public boolean isAllowed(String key, String keyword, Context context) {
		return request(context, "generateSchedules", "method", key, "missionId", keyword) != null;
	}

	/** Recruits a user (user id) straight into the project: a hired enrolment. */
	@Override
	public boolean isJoined(String key, String value, Context context) {
		return request(context, "recruitUser", "userId", key, "missionId", value) != null;
	}

	/** Closes a flight: no more enrolments. */
	@Override
	public boolean isOpen(String key, Context context) {
		return request(context, "closeFlight", "flightId", key) != null;
	}

	/** The user's confirmed and unconfirmed service-log counts (sureLogCount, noSureLogCount). */
	@Override
	public HashMap mapByName(String pageParam, Context mContext) {
		return JsonParser.parseLogCounts(request(mContext, "logCounts", "userId", pageParam));
	}
}

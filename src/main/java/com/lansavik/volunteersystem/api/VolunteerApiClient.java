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
	public boolean checkManually(String userId, String teamId, String missionId, String date, String checkType, String hours, String minutes, Context context) {
		return request(context, "checkManual", "userId", userId, "teamId", teamId, "missionId", missionId, "date", date, "checkType", checkType,
				"hours", hours, "minutes", minutes) != null;
	}

	@Override
	public ManagerInfo fetchUser(String userId, Context context) {
		return JsonParser.parseUser(request(context, "user", "userId", userId), null, null);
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
	public int getWeiboBound() {
		String bound = request(null, "weiboBound", "userId", user.getManagerName());
		return bound == null ? 0 : Integer.parseInt(bound);
	}

	/** The current manager's projects whose state is one of the comma-separated states, a page of 10 at a time. */
	@Override
	public List listManagedProjects(String states, int page, int updown, Context context) {
		return JsonParser.parseMissionList(request(context, "managedMissions", "states", states, "page", page,
				"updown", updown, "managerId", user == null ? "" : user.getManagerName()));
	}

	/** The current user's projects of a state ("50" doing, "1000" done), a page at a time. */
	@Override
	public List getProjects(String kind, int page, int pageSize, Context context) {
		return JsonParser.parseMissionList(request(context, "myMissions", "kind", kind, "page", page, "pageSize", pageSize,
				"userId", user == null ? "" : user.getManagerName()));
	}

	/** The current user's projects still to do, a page at a time. */
	@Override
	public List getPreProjects(String page, String pageSize, Context context) {
		return JsonParser.parseMissionList(request(context, "myMissions", "kind", "pre", "page", page, "pageSize", pageSize,
				"userId", user == null ? "" : user.getManagerName()));
	}

	/** Collects a post for the current user. */
	@Override
	public boolean collectWeibo(String weiboId, Context context) {
		return request(context, "collectWeibo", "userId", user.getManagerName(), "weiboId", weiboId) != null;
	}

	/** Saves a project's schedule plan (new when it has no id); week or month days as comma-separated positions. */
	@Override
	public boolean savePlan(String missionId, ActivityDetail plan, Context context) {
		return request(context, "savePlan", "missionId", missionId, "planId", plan.getTitle(), "planName", plan.getLocation(),
				"personUpperLimit", plan.getDescription(), "starttime", plan.getDeadline(), "endtime", plan.getRequirement(),
				"flightType", plan.getMaxCount(), "caption", plan.getCategory(), "startdate", plan.getReward(),
				"enddate", plan.getStatus(), "rangeType", plan.getCurrentCount(), "weekDays", plan.getStartTime(),
				"monthDays", plan.getEndTime()) != null;
	}

	/** A project's enrolments in the selection state, as MemberProfile rows. */
	@Override
	public List getVolunteerList(String missionId, String selection, Context context) {
		return JsonParser.parseMissionPersonList(request(context, "personList", "missionId", missionId, "selection", selection));
	}

	/** The project's published schedule of today (the current user's when enrolled in one), or null. */
	@Override
	public ActivityDetail getTodayFlight(String missionId) {
		return JsonParser.parseFlightPlan(request(null, "todayFlight", "missionId", missionId, "userId",
				user == null ? "" : user.getManagerName()), null);
	}

	/** Enrols the current user in the project (status 0) or cancels the enrolment (1). */
	@Override
	public boolean updateEnrollment(String missionId, int status, Context context) {
		return request(context, "enroll", "missionId", missionId, "status", status, "userId", user == null ? "" : user.getManagerName()) != null;
	}

	/** A call for help: applicant, phone, volunteers needed, time, type, place, region, detail, what is needed, note. */
	@Override
	public boolean callForHelp(EventInfo help, Context context) {
		return request(context, "callForHelp", "applicant", help.getTitle(), "phone", help.getSubtitle(), "volunteerNumber",
				help.getCount(), "serviceTime", help.getLocation(), "helpType", help.getStartDate(), "where", help.getPlace(), "areaId",
				help.getEndDate(), "detail", help.getStatus(), "what", help.getNote(), "note", help.getRemark()) != null;
	}

	/** Updates one generated schedule of a project (its id in the title, its date in contactPhone). */
	@Override
	public boolean saveSchedule(String missionId, ActivityDetail schedule, Context context) {
		return request(context, "saveSchedule", "missionId", missionId, "flightId", schedule.getTitle(), "planName", schedule.getLocation(),
				"personUpperLimit", schedule.getDescription(), "starttime", schedule.getDeadline(), "endtime", schedule.getRequirement(),
				"flightType", schedule.getMaxCount(), "caption", schedule.getCategory(), "date", schedule.getContactPhone()) != null;
	}

	/** Signs the user in to the project today (actionCode 0) or out (1). */
	@Override
	public boolean sign(String userId, String missionId, int type, Context context) {
		return request(context, "sign", "userId", userId, "missionId", missionId, "type", type) != null;
	}

	/** Changes the current user's password: old, new. */
	@Override
	public boolean changePassword(String oldPassword, String newPassword, Context context) {
		return request(context, "changePassword", "userId", user.getManagerName(), "oldPassword", oldPassword, "newPassword", newPassword) != null;
	}

	/** Saves the current user's profile (name, gender, email, mobile, city); the current user takes the saved values. */
	@Override
	public boolean updateUser(ManagerInfo profile, Context context) {
		String data = request(context, "updateUser", "userId", user.getManagerName(), "userName", profile.getDepartment(),
				"gender", profile.getGenderCode(), "email", profile.getIdCard(), "mobile", profile.getAvatar(), "areaId", profile.getRemark());
		if (data == null)
			return false;
		JsonParser.parseUser(data, user, null);
		return true;
	}

	/** Confirms (status 1) an attendance record of the project, or takes its confirmation back (0). */
	@Override
	public boolean confirmCheck(String logId, String teamId, String missionId, int isUpdated, Context context) {
		return request(context, "checkConfirm", "logId", logId, "teamId", teamId, "missionId", missionId, "isUpdated", isUpdated) != null;
	}

	/** How many projects the current user has still to do, -1 when unknown. */
	@Override
	public int countPreProjects() {
		String count = request(null, "myMissionCount", "kind", "pre", "userId", user == null ? "" : user.getManagerName());
		return count == null ? -1 : Integer.parseInt(count);
	}

	/** How many projects of a state ("50" doing, "1000" done) the current user has, -1 when unknown. */
	@Override
	public int countProjects(int kind) {
		String count = request(null, "myMissionCount", "kind", kind, "userId", user == null ? "" : user.getManagerName());
		return count == null ? -1 : Integer.parseInt(count);
	}

	/** The attendance counts of a project, date and team: inCount, outCount, sureCount, noSureCount. */
	@Override
	public HashMap getCheckCounts(String missionId, String date, String teamId, Context context) {
		return JsonParser.parseCounts(request(context, "checkCounts", "missionId", missionId, "date", date, "teamId", teamId));
	}

	/** The user's rank by service time, -1 when unknown. */
	@Override
	public int getRank(String userId, Context context) {
		String rank = request(context, "rank", "userId", userId);
		return rank == null ? -1 : Integer.parseInt(rank);
	}

	/** The children of a region, under the region's name. */
	@Override
	public Map getDistricts(String name, String parentId, int pageSize, Context context) {
		List children = JsonParser.parseDistrictList(request(context, "districts", "parentId", parentId, "pageSize", pageSize));
		if (children == null)
			return null;
		Map map = new HashMap();
		map.put(name, children);
		return map;
	}

	/** The login: account, password and the phone's device id. The user becomes the current user. */
	@Override
	public boolean login(String account, String password, String imei, Context context) {
		String data = request(context, "login", "account", account, "password", password, "imei", imei);
		if (data == null)
			return false;
		setCurrentUser(JsonParser.parseUser(data, null, null));
		return true;
	}

	/** Deletes an unconfirmed attendance record of the project. */
	@Override
	public boolean deleteCheck(String logId, String teamId, String missionId, Context context) {
		return request(context, "checkDelete", "logId", logId, "teamId", teamId, "missionId", missionId) != null;
	}

	/** All users' posts, newest first, 10 at a time: older than before (a post's _createTime) when given. */
	@Override
	public List fetchWeibos(String userId, String before, Context context) {
		return JsonParser.parseWeiboPostList(request(context, "weibos", "userId", userId, "before", before));
	}

	/** A post of the current user: text, uploaded picture path (or "") and the sync flag. */
	@Override
	public boolean publishWeibo(String content, String picOriginal, String sync, Context context) {
		return request(context, "publishWeibo", "userId", user.getManagerName(), "content", content, "picOriginal", picOriginal,
				"sync", sync) != null;
	}

	/** A flight's group members (users with their join time, audit state and member id), a page at a time. */
	@Override
	public List getFlightMembers(String flightId, String page, String pageSize, Context context) {
		return JsonParser.parseUserList(request(context, "flightMembers", "flightId", flightId, "page", page, "pageSize", pageSize));
	}

	/** Comments on a post as the current user. */
	@Override
	public boolean commentWeibo(String weiboId, String content, Context context) {
		return request(context, "commentWeibo", "userId", user.getManagerName(), "weiboId", weiboId, "content", content) != null;
	}

	/** A project's schedule plans. */
	@Override
	public List getPlans(String missionId, Context context) {
		return JsonParser.parseFlightPlanList(request(context, "plans", "missionId", missionId));
	}

	/** Deletes the current user's post. */
	@Override
	public boolean deleteWeibo(String weiboId, Context context) {
		return request(context, "deleteWeibo", "userId", user.getManagerName(), "weiboId", weiboId) != null;
	}

	/** A post's comments. */
	@Override
	public List getComments(String weiboId, String value) {
		return JsonParser.parseCommentList(request(null, "comments", "weiboId", weiboId));
	}

	/** A project's generated (not yet confirmed) schedules of the period that the mode names (viewCurrentWeekTemp, ...). */
	@Override
	public List loadScheduleTemplates(String mode, String missionId, Context context) {
		return JsonParser.parseFlightPlanList(request(context, "scheduleTemplates", "mode", mode, "missionId", missionId));
	}

	/** Binds the weibo account to the current user: token, its expiry time, uid. */
	@Override
	public boolean bindWeibo(String accessToken, String expiresTime, String weiboUid, Context context) {
		return request(context, "bindWeibo", "userId", user.getManagerName(), "accessToken", accessToken, "expiresTime", expiresTime,
				"weiboUid", weiboUid) != null;
	}

	/** Removes an enrolment (record id) from the project. */
	@Override
	public boolean removeVolunteer(String missionPersonId, String missionId, Context context) {
		return request(context, "personRemove", "missionPersonlId", missionPersonId, "missionId", missionId) != null;
	}

	/** Fills the project (its id in serviceName) with its details, numeric state and whether the current user enrolled. */
	@Override
	public ServiceActivity getProjectDetail(ServiceActivity project, Context context) {
		return JsonParser.parseMission(request(context, "missionDetail", "missionId", project.getServiceName(), "userId",
				user == null ? "" : user.getManagerName()), null, project);
	}

	/** Deletes a member (flight member id) from its flight's group. */
	@Override
	public boolean deleteFlightMember(String flightMemberId, Context context) {
		return request(context, "flightMemberDelete", "flightMemberId", flightMemberId) != null;
	}

	/** Uploads a picture (Base64 JPEG); its path on the server, or null. */
	@Override
	public String uploadImage(String image) {
		return request(null, "upload", "image", image);
	}

	/** The user's head image path on the server ("" when none). */
	@Override
	public String getPhoto(String userId) {
		return request(null, "photo", "userId", userId);
	}

	/** The volunteer of the team with the certificate number, or null. */
	@Override
	public ManagerInfo checkByCertificate(Context context, String certificateNumber, String teamId) {
		return JsonParser.parseUser(request(context, "checkByCertificate", "cn", certificateNumber, "teamId", teamId), null, null);
	}

	/** Deletes schedule plans (comma-separated plan ids). */
	@Override
	public boolean deletePlans(String planIds, Context context) {
		return request(context, "deletePlans", "planIds", planIds) != null;
	}

	/** The project's root team (the project itself), under which its team tree hangs. */
	@Override
	public ServiceRecord getTeamRoot(String missionId, Context context) {
		return JsonParser.parseMissionTeam(request(context, "checkTeamRoot", "missionId", missionId), null);
	}

	/** Hires an applicant: the enrolment (record id) of the project becomes selection "1". */
	@Override
	public boolean hireVolunteer(String missionPersonId, String missionId, Context context) {
		return request(context, "personHire", "missionPersonlId", missionPersonId, "missionId", missionId) != null;
	}

	/** Users by name, mobile or certificate number (whichever is given), within a region or organisation. */
	@Override
	public List searchUsers(String userName, String mobile, String idcardCode, String scope, Context context) {
		return JsonParser.parseUserList(request(context, "userSearch", "userName", userName, "mobile", mobile, "idcardCode", idcardCode,
				"scope", scope));
	}

	/** Deletes generated schedules (comma-separated flight ids). */
	@Override
	public boolean deleteSchedules(String flightIds, Context context) {
		return request(context, "deleteSchedules", "flightIds", flightIds) != null;
	}

	/** The volunteers to sign in for a project, date and team, a page at a time. */
	@Override
	public List listToSignIn(String missionId, String date, String teamId, String page, String pageSize, Context context) {
		return JsonParser.parseServiceRecordList(request(context, "checkToSignIn", "missionId", missionId, "date", date, "teamId", teamId,
				"page", page, "pageSize", pageSize));
	}

	/** Confirms (publishes) a project's generated schedules of the period that the mode names: they become flights. */
	@Override
	public boolean confirmSchedules(String mode, String missionId, Context context) {
		return request(context, "confirmSchedules", "mode", mode, "missionId", missionId) != null;
	}

	/** Projects by date filter, subject, type, region, start and end date, a page of 20 at a time; whether the user enrolled in each. */
	@Override
	public List searchProjects(String findDate, String subject, String missionType, String districtId, String startDate, String endDate, int page, Context context) {
		return JsonParser.parseMissionList(request(context, "searchMissions", "findDate", findDate, "subject", subject,
				"missionType", missionType, "districtId", districtId, "startDate", startDate, "endDate", endDate, "page", page,
				"userId", user == null ? "" : user.getManagerName()));
	}

	/** The user's own posts, as fetchWeibos. */
	@Override
	public List fetchOwnWeibos(String userId, String before, Context context) {
		return JsonParser.parseWeiboPostList(request(context, "weibos", "userId", userId, "before", before, "own", "1"));
	}

	/** The download address of a newer version than versionCode, or "" when there is none. */
	@Override
	public String getNewVersion(int versionCode) {
		return request(null, "version", "versionCode", versionCode);
	}

	/** The signed-in volunteers to sign out for a project, date and team, a page at a time. */
	@Override
	public List listToSignOut(String missionId, String date, String teamId, String page, String pageSize, Context context) {
		return JsonParser.parseServiceRecordList(request(context, "checkToSignOut", "missionId", missionId, "date", date, "teamId", teamId,
				"page", page, "pageSize", pageSize));
	}

	/** How many of a project's enrolments have the selection state ("0" applied, "4" waiting, "1" hired). */
	@Override
	public int getVolunteerCount(String missionId, String selection, Context context) {
		String data = request(context, "personCount", "missionId", missionId, "selection", selection);
		return data == null || data.length() == 0 ? 0 : Integer.parseInt(data);
	}

	/** The project types. */
	@Override
	public List getProjectTypes(String areaId, Context context) {
		return JsonParser.parseMissionTypeList(request(context, "missionTypes", "areaId", areaId));
	}

	/** Puts the users (comma-separated ids) into the flight's group as approved members. */
	@Override
	public boolean saveFlightMembers(String userIds, String flightId, Context context) {
		return request(context, "flightMemberSave", "userIds", userIds, "flightId", flightId) != null;
	}

	/** The teams right under a team. */
	@Override
	public List getCheckTeams(String teamId) {
		return JsonParser.parseMissionTeamList(request(null, "checkTeams", "teamId", teamId));
	}

	/** A project's flights (confirmed schedules), with whether the current user has enrolled in each. */
	@Override
	public List getFlights(String missionId, Context context) {
		return JsonParser.parseFlightPlanList(request(context, "flights", "missionId", missionId, "userId", user == null ? "" : user.getManagerName()));
	}

	/** Enrols the current user in a flight. */
	@Override
	public boolean enrollFlight(String flightId, Context context) {
		return request(context, "enrollFlight", "flightId", flightId, "userId", user == null ? "" : user.getManagerName()) != null;
	}

	/** A user's service logs: of a project (or "" for all), by state (1 confirmed, 0 unconfirmed, -1 all), page from 1, size. */
	@Override
	public List getServiceLogs(String userId, String missionId, int state, int page, int size, Context context) {
		return JsonParser.parseServiceLogList(request(context, "serviceLogs", "userId", userId, "missionId", missionId,
				"state", state, "page", page, "size", size));
	}

	/** The attendance records of a project, date and team, unconfirmed (isUpdated 0) or confirmed (1), a page at a time. */
	@Override
	public List getCheckLogs(String missionId, String date, String teamId, int isUpdated, String page, String pageSize, Context context) {
		return JsonParser.parseServiceRecordList(request(context, "checkLogs", "missionId", missionId, "date", date, "teamId", teamId,
				"isUpdated", isUpdated, "page", page, "pageSize", pageSize));
	}

	/** Generates a project's schedules from its plans for the period that the method names (generateCurrentWeek, ...). */
	@Override
	public boolean generateSchedules(String method, String missionId, Context context) {
		return request(context, "generateSchedules", "method", method, "missionId", missionId) != null;
	}

	/** Recruits a user (user id) straight into the project: a hired enrolment. */
	@Override
	public boolean recruitUser(String userId, String missionId, Context context) {
		return request(context, "recruitUser", "userId", userId, "missionId", missionId) != null;
	}

	/** Closes a flight: no more enrolments. */
	@Override
	public boolean closeFlight(String flightId, Context context) {
		return request(context, "closeFlight", "flightId", flightId) != null;
	}

	/** The user's confirmed and unconfirmed service-log counts (sureLogCount, noSureLogCount). */
	@Override
	public HashMap getLogCounts(String userId, Context context) {
		return JsonParser.parseLogCounts(request(context, "logCounts", "userId", userId));
	}
}

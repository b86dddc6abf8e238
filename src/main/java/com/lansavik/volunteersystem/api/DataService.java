/*
 * Declares the data operations the UI layer calls, from login and profiles through projects,
 * schedules, sign-in checks and weibo posts, so screens never touch HTTP or storage directly.
 * ServiceLocator gets the implementation from VolunteerApiClient.getInstance() and hands it out
 * through getService(). Lists and maps are raw types, so callers must know and cast the element
 * types the implementation puts in them.
 */
package com.lansavik.volunteersystem.api;

import android.content.Context;

import com.lansavik.volunteersystem.model.ActivityDetail;
import com.lansavik.volunteersystem.model.EventInfo;
import com.lansavik.volunteersystem.model.ManagerInfo;
import com.lansavik.volunteersystem.model.ServiceActivity;
import com.lansavik.volunteersystem.model.ServiceRecord;
import com.weibo.sdk.android.Oauth2AccessToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用数据管理接口，与UI层隔离，对于UI所涉及的数据持久化以及数据获取逻辑，统一由接口约定。
 */
public interface DataService {
	
	// 获取当前用户的uid
	public Long getTokenUid(Oauth2AccessToken currentToken);

	boolean saveUser(ManagerInfo managerInfo, Context context);

	/**
	 * Together with currentUser(), this takes no Context, unlike saveUser and fetchUser.
	 */
	void setCurrentUser(ManagerInfo managerInfo);

	ManagerInfo currentUser();

	/**
	 * All check data, including checkType, hours and minutes, is passed as Strings, whereas sign
	 * takes its type as an int.
	 */
	boolean checkManually(String userId, String teamId, String missionId, String date, String checkType, String hours, String minutes, Context context);

	ManagerInfo fetchUser(String userId, Context context);
	
	// 调用Baidu定位，获取位置
	void recordLocation(Context context, com.baidu.location.BDLocationListener listener);

	int getWeiboBound();

	List listManagedProjects(String states, int page, int updown, Context context);

	/**
	 * kind is a String here but an int in countProjects; page and pageSize are ints, while
	 * getPreProjects takes them as Strings.
	 */
	List getProjects(String kind, int page, int pageSize, Context context);

	List getPreProjects(String page, String pageSize, Context context);

	boolean collectWeibo(String weiboId, Context context);

	boolean savePlan(String missionId, ActivityDetail plan, Context context);

	List getVolunteerList(String missionId, String selection, Context context);

	/**
	 * One of the few lookups that take no Context.
	 */
	ActivityDetail getTodayFlight(String missionId);

	/**
	 * status is a plain int, and the interface defines no named constants for it.
	 */
	boolean updateEnrollment(String missionId, int status, Context context);

	boolean callForHelp(EventInfo help, Context context);

	boolean saveSchedule(String missionId, ActivityDetail schedule, Context context);

	boolean sign(String userId, String missionId, int type, Context context);

	boolean changePassword(String oldPassword, String newPassword, Context context);

	boolean updateUser(ManagerInfo profile, Context context);

	/**
	 * isUpdated is an int here, as in getCheckLogs.
	 */
	boolean confirmCheck(String logId, String teamId, String missionId, int isUpdated, Context context);

	int countPreProjects();

	int countProjects(int kind);

	/**
	 * Declared to return HashMap rather than Map, as getLogCounts is, so implementations must
	 * return that class or a subclass.
	 */
	HashMap getCheckCounts(String missionId, String date, String teamId, Context context);

	int getRank(String userId, Context context);

	/**
	 * Returns a plain raw Map, unlike the HashMap of getCheckCounts.
	 */
	Map getDistricts(String name, String parentId, int pageSize, Context context);

	boolean login(String account, String password, String imei, Context context);

	boolean deleteCheck(String logId, String teamId, String missionId, Context context);

	List fetchWeibos(String userId, String before, Context context);

	boolean publishWeibo(String content, String picOriginal, String sync, Context context);

	List getFlightMembers(String flightId, String page, String pageSize, Context context);

	boolean commentWeibo(String weiboId, String content, Context context);

	List getPlans(String missionId, Context context);

	boolean deleteWeibo(String weiboId, Context context);

	/**
	 * Takes no Context, and its second parameter carries no further meaning in the signature.
	 */
	List getComments(String weiboId, String value);

	List loadScheduleTemplates(String mode, String missionId, Context context);

	boolean bindWeibo(String accessToken, String expiresTime, String weiboUid, Context context);

	boolean removeVolunteer(String missionPersonId, String missionId, Context context);

	/**
	 * Unlike the other updates, this returns a ServiceActivity, not a boolean. The interface does
	 * not say whether it is the same object as project.
	 */
	public ServiceActivity getProjectDetail(ServiceActivity project, Context context);

	boolean deleteFlightMember(String flightMemberId, Context context);

	String uploadImage(String image);

	String getPhoto(String userId);

	/**
	 * Takes the Context first, while the other methods that take one take it last.
	 */
	ManagerInfo checkByCertificate(Context context, String certificateNumber, String teamId);

	/**
	 * Several plan ids travel in one String; the interface fixes no separator, so caller and
	 * implementation must agree on it.
	 */
	boolean deletePlans(String planIds, Context context);

	ServiceRecord getTeamRoot(String missionId, Context context);

	boolean hireVolunteer(String missionPersonId, String missionId, Context context);
	
	List searchUsers(String userName, String mobile, String idcardCode, String scope, Context context);

	/**
	 * As with deletePlans, several ids share one String.
	 */
	boolean deleteSchedules(String flightIds, Context context);

	/**
	 * Here page and pageSize are Strings, while getServiceLogs takes them as ints.
	 */
	List listToSignIn(String missionId, String date, String teamId, String page, String pageSize, Context context);

	boolean confirmSchedules(String mode, String missionId, Context context);

	List searchProjects(String findDate, String subject, String missionType, String districtId, String startDate, String endDate, int page, Context context);
	
	List fetchOwnWeibos(String userId, String before, Context context);

	/**
	 * Takes an int version code, returns a String and needs no Context.
	 */
	String getNewVersion(int versionCode);
	
	/**
	 * Same parameters as listToSignIn, with page and pageSize as Strings.
	 */
	@SuppressWarnings({ "rawtypes", "unused" })
	List listToSignOut(String missionId, String date, String teamId, String page, String pageSize, Context context);

	int getVolunteerCount(String missionId, String selection, Context context);
	
	List getProjectTypes(String areaId, Context context);

	/**
	 * userIds carries several ids in one String, as in deletePlans.
	 */
	boolean saveFlightMembers(String userIds, String flightId, Context context);

	List getCheckTeams(String teamId);


	List getFlights(String missionId, Context context);

	boolean enrollFlight(String flightId, Context context);

	/**
	 * Unlike listToSignIn, page and size are ints here.
	 */
	@SuppressWarnings({ "rawtypes", "unused" })
	List getServiceLogs(String userId, String missionId, int state, int page, int size, Context context);

	/**
	 * Mixes types: isUpdated is an int, but page and pageSize are Strings.
	 */
	@SuppressWarnings({"unused" })
	List getCheckLogs(String missionId, String date, String teamId, int isUpdated, String page, String pageSize, Context context);

	boolean generateSchedules(String method, String missionId, Context context);

	boolean recruitUser(String userId, String missionId, Context context);

	boolean closeFlight(String flightId, Context context);

	HashMap getLogCounts(String userId, Context context);


}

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

	void setCurrentUser(ManagerInfo managerInfo);

	ManagerInfo currentUser();

	boolean register(String username,String pwd,String account,String phone,String email,String work,String address,Context context);

	ManagerInfo fetchUser(String owneruid ,Context context);
	
	// 调用Baidu定位，获取位置
	void recordLocation(Context context, com.baidu.location.BDLocationListener listener);

	int countUsers();

	/**
	 * Returns a raw List, so callers must cast elements to whatever type the implementation
	 * stores.
	 */
	List listByPage(String what_to_find, int pagenum, int updown,
					Context context);

	List getProjects(String keyword, int pageNo, int updown, Context context);

	List getPreProjects(String pageNo, String pageSize, Context context);

	boolean hasItem(String key, Context context);

	boolean saveEntry(String activityId, ActivityDetail uploader,
					  Context context);

	List getVolunteerList(String AOwnerUid, String version, Context context);

	ActivityDetail findEntry(String activityId);

	boolean updateEnrollment(String ActiveUserId, int status, Context context);

	boolean saveGroup(EventInfo msg, Context context);

	boolean deleteEntry(String actId, ActivityDetail entry, Context context);

	boolean checkCode(String uid, String ServiceId, int actionCode, Context context);

	boolean exists(String key, String value, Context context);

	boolean deleteUser(ManagerInfo mb, Context context);

	boolean updateField(String oid, String parentid, String keyword, int status, Context context);

	int count();

	int getCountByType(int updown);

	/**
	 * Raw HashMap; only the implementation fixes the key and value types.
	 */
	HashMap mapByKeys(String keystring, String dataType, String nextpaget, Context context);

	int countByName(String nameqet, Context context);

	Map mapByPage(String key, String value, int pageNo, Context context);

	boolean deleteItem(String u, String key, String keyword, Context context);

	boolean hasRecord(String key, String value, String actId, Context context);

	List fetchWeibos(String key, String value, Context context);

	boolean publishWeibo(String key, String keyword, String value, Context context);

	List getSubFieldsByParentIdList(String key, String value, String pageNo, Context context);

	boolean isActive(String key, String value, Context context);

	List getUserIdsByActivityId(String key, Context context);

	boolean isEnabled(String key, Context context);

	List listByKey(String key, String value);

	List loadScheduleTemplates(String parentid, String uid, Context context);

	boolean isMatch(String key, String value, String keyword, Context context);

	boolean removeVolunteer(String key, String value, Context context);

	/**
	 * Unlike the other updates, this returns a ServiceActivity, not a boolean. The interface does
	 * not say whether it is the same object as info.
	 */
	public ServiceActivity updateRecord(ServiceActivity info, 
			Context context);

	boolean isLocked(String key, Context context);

	String getValue(String key);

	String getName(String key);

	/**
	 * Context comes first here, while most other methods take it last.
	 */
	ManagerInfo loginUser(Context context, String account, String pwd);

	boolean isReady(String key, Context context);

	ServiceRecord findGroup(String actId, Context mContext);

	boolean recruitVolunteer(String key, String value, Context context);
	
	List listEntries(String key, String enrolledId, String actId, String serviceDetail, Context context);

	boolean isFinished(String key, Context context);

	/**
	 * Here offset and limit are Strings, while listFiltered takes them as ints.
	 */
	List listRecords(String accessToken, String actId, String offset,
			String limit, String sort, Context context);

	boolean isRemoved(String key, String value, Context context);

	List listDetails(String enrolledId, String accessToken, String offset,
			String limit, String sort, String service_detail, int updown, Context context);
	
	List fetchOwnWeibos(String key, String value, Context context);

	String getLabel(int nodeCode);
	
	/**
	 * These suppressions only quiet compiler warnings on this declaration and do not change the
	 * contract.
	 */
	@SuppressWarnings({ "rawtypes", "unused" })
	List listMatches(String accessToken, String enrolledId, String offset,
			String limit, String sort, Context context);

	int getVolunteerCount(String key, String value, Context context);
	
	List listAll(String key, Context context);

	boolean isSaved(String key, String activityId, Context context);

	List listByName(String service_name);


	List listOf(String key, Context context);

	boolean contains(String key, Context context);

	@SuppressWarnings({ "rawtypes", "unused" })
	List listFiltered(String sObjectId, String actId, int offset, int limit, int nodeCode, Context context);

	@SuppressWarnings({"unused" })
	List listSchedules(String accessToken, String limit,
					   String offset, int nodeCode, String serviceName, String serviceStart, Context context);

	boolean isAllowed(String key, String keyword, Context context);

	boolean isJoined(String key, String value, Context context);

	boolean isOpen(String key, Context context);

	HashMap mapByName(String pageParam, Context mContext);


}

/*
 * Turns server JSON text into the app's model objects, key by key. parseResponse unwraps the
 * envelope, keeping the status and the text of dataList, data or msg. The list parsers read JSON
 * array text and hand each element to a per-item parser, and some public item parsers also take a
 * ready JSONObject. Each parser catches JSONException, prints it and returns what it has built so
 * far, so results may be null or partly filled instead of throwing. Many server keys land in
 * setters with unrelated names, such as _checkOnDate into setCity.
 */
package com.lansavik.volunteersystem.data;

import com.lansavik.volunteersystem.model.ActivityDetail;
import com.lansavik.volunteersystem.model.ApiResponse;
import com.lansavik.volunteersystem.model.LoginInfo;
import com.lansavik.volunteersystem.model.ManagerInfo;
import com.lansavik.volunteersystem.model.MemberInfo;
import com.lansavik.volunteersystem.model.MemberProfile;
import com.lansavik.volunteersystem.model.NameValue;
import com.lansavik.volunteersystem.model.Notice;
import com.lansavik.volunteersystem.model.PageResult;
import com.lansavik.volunteersystem.model.ServiceActivity;
import com.lansavik.volunteersystem.model.ServiceRecord;
import com.lansavik.volunteersystem.model.VolunteerProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON解析器
 *
 */
public final class JsonParser
{
	/**
	 * Null or empty input yields null; otherwise an ApiResponse is returned even when the text is
	 * not valid JSON or has no status, in which case the code stays unset. The message comes from
	 * the first key found among dataList, data and msg, and getString gives a nested array or
	 * object as its JSON text, the form the list parsers here accept.
	 */
	public static ApiResponse parseResponse(String jsonString)
	{
		ApiResponse response = null;
		if(jsonString != null && jsonString.length() != 0)
		{
			response = new ApiResponse();
			try
			{
				JSONObject json = new JSONObject(jsonString);
				response.setCode(json.getString("status"));
				if(json.has("dataList"))
				{
					response.setMessage(json.getString("dataList"));
				}
				else if(json.has("data"))
				{
					response.setMessage(json.getString("data"));
				}
				else if(json.has("msg"))
				{
					response.setMessage(json.getString("msg"));
				}
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
		}
		return response;
	}
	
	/**
	 * Maps one service-log element into a MemberInfo through setters whose names differ from the
	 * keys, e.g. serviceMinute into score, missionName into district, _startDatetime into
	 * nickname. A null element gives null. If getInt meets a value it cannot read as a number,
	 * copying stops and the object comes back with only the earlier fields set.
	 */
	private static MemberInfo parseServiceLog(JSONObject json)
	{
		MemberInfo log = null;
		if(json != null)
		{
			try
			{
				if(json == null)
					json = new JSONObject((String) null);
				log = new MemberInfo();
				if(json.has("_checkOnDate"))
				{
					log.setCity(json.getString("_checkOnDate"));
				}
				if(json.has("serviceMinute"))
				{
					log.setScore(json.getInt("serviceMinute"));
				}
				if(json.has("missionServiceLogId"))
				{
					log.setProvince(json.getString("missionServiceLogId"));
				}
				if(json.has("totalIntegral"))
				{
					log.setLevel(json.getInt("totalIntegral"));
				}
				if(json.has("missionName"))
				{
					log.setDistrict(json.getString("missionName"));
				}
				if(json.has("isUpdated"))
				{
					log.setRank(json.getInt("isUpdated"));
				}
				if(json.has("_startDatetime"))
				{
					log.setNickname(json.getString("_startDatetime"));
				}
				if(json.has("_endDatetime"))
				{
					log.setAvatar(json.getString("_endDatetime"));
				}
				if(json.has("_teamId"))
				{
					log.setNotes(json.getString("_teamId"));
				}
				if(json.has("_missionId"))
				{
					log.setIntro(json.getString("_missionId"));
				}
				if(json.has("_userName"))
				{
					log.setRemark(json.getString("_userName"));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return log;
	}

	/**
	 * The JSONObject wins over the text when both are given; the guard reads as (text non-empty)
	 * or (object non-null), since && binds tighter than ||. Returns null when neither is usable or
	 * the text fails to parse; a later failure returns the partly filled detail.
	 */
	public static ActivityDetail parseFlightPlan(String jsonString, JSONObject json)
	{
		ActivityDetail detail = null;
		if(jsonString != null && jsonString.length() != 0 || json != null)
		{
			try
			{
				if(json == null)
					json = new JSONObject(jsonString);
				detail = new ActivityDetail();
				// flightId takes precedence; planId fills the title only when flightId is absent.
				if(json.has("flightId"))
				{
					detail.setTitle(json.getString("flightId"));
				}
				else if(json.has("planId"))
				{
					detail.setTitle(json.getString("planId"));
				}
				if(json.has("date"))
				{
					detail.setContactPhone(json.getString("date"));
				}
				if(json.has("time"))
				{
					detail.setContactName(json.getString("time"));
				}
				if(json.has("caption"))
				{
					detail.setCategory(json.getString("caption"));
				}
				if(json.has("monitor"))
				{
					detail.setOrganizer(json.getString("monitor"));
				}
				if(json.has("personUpperLimit"))
				{
					detail.setDescription(json.getString("personUpperLimit"));
				}
                if (json.has("isJoin"))
                {
                    detail.setRemark(json.getString("isJoin"));
                }
				// toLowerCase makes the key looked up "starttime", not "startTime"; the same holds
				// for endtime, startdate and enddate below, so only all-lowercase keys match.
				if(json.has("startTime".toLowerCase()))
				{
					detail.setDeadline(json.getString("startTime".toLowerCase()));
				}
				if(json.has("endTime".toLowerCase()))
				{
					detail.setRequirement(json.getString("endTime".toLowerCase()));
				}
				if(json.has("flightType"))
				{
					// flightType and rangeType are read as ints, so a non-numeric value here ends
					// parsing with startdate, enddate, rangeType and planName left unset.
					detail.setMaxCount(json.getInt("flightType"));
				}
				if(json.has("startDate".toLowerCase()))
				{
					detail.setReward(json.getString("startDate".toLowerCase()));
				}
				if(json.has("endDate".toLowerCase()))
				{
					detail.setStatus(json.getString("endDate".toLowerCase()));
				}
				if(json.has("rangeType"))
				{
					detail.setCurrentCount(json.getInt("rangeType"));
				}
				if(json.has("planName"))
				{
					detail.setLocation(json.getString("planName"));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return detail;
	}

	/**
	 * Merges the JSON into the given ManagerInfo, or into a new one when user is null; fields
	 * whose keys are absent keep their old values. If the text cannot be parsed, the given user
	 * comes back untouched (null if none was given), and with no usable input at all the result is
	 * null.
	 */
	public static ManagerInfo parseUser(String jsonString, ManagerInfo user, JSONObject json)
	{
		ManagerInfo result = null;
		if(jsonString != null && jsonString.length() != 0 || json != null)
		{
			// Set before parsing so that a parse failure still returns the caller's object.
			result = user;
			try
			{
				if(json == null)
					json = new JSONObject(jsonString);
				if(user == null)
					user = new ManagerInfo();
				result = user;
				if(json.has("userId"))
				{
					result.setManagerName(json.getString("userId"));
				}
				if(json.has("token"))
				{
					// An empty token is skipped, so a note already set on the passed user survives
					// a response that sends "".
					String token = json.getString("token");
					if(token.length() > 0)
						result.setNote(token);
				}
				if(json.has("userName"))
				{
					result.setDepartment(json.getString("userName"));
				}
				if(json.has("gender"))
				{
					result.setGenderCode(json.getInt("gender"));
				}
				if(json.has("email"))
				{
					result.setIdCard(json.getString("email"));
				}
				if(json.has("mobile"))
				{
					result.setAvatar(json.getString("mobile"));
				}
				if(json.has("areaName"))
				{
					result.setAddress(json.getString("areaName"));
				}
				if(json.has("serviceTime"))
				{
					result.setAge(json.getInt("serviceTime"));
				}
				if(json.has("integral"))
				{
					// integral is read as a double, while serviceTime, vvalue, gender, auditStatus
					// and flightMemberId are ints.
					result.setScore(json.getDouble("integral"));
				}
				if(json.has("vvalue"))
				{
					result.setLevel(json.getInt("vvalue"));
				}
				if(json.has("politicalStatus"))
				{
					result.setPosition(json.getString("politicalStatus"));
				}
				if(json.has("idcardType"))
				{
					result.setPhone(json.getString("idcardType"));
				}
				if(json.has("idcardCode"))
				{
					result.setEmail(json.getString("idcardCode"));
				}
				if(json.has("joinTime"))
				{
					result.setNickname(json.getString("joinTime"));
				}
				if(json.has("auditStatus"))
				{
					result.setPageIndex(json.getInt("auditStatus"));
				}
				if(json.has("flightMemberId"))
				{
					result.setCount(json.getInt("flightMemberId"));
				}
				if(json.has("purview"))
				{
					result.setVisible(json.getString("purview"));
				}
				if(json.has("areaId"))
				{
					result.setRemark(json.getString("areaId"));
				}
				if(json.has("areaName"))
				{
					result.setAddress(json.getString("areaName"));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Builds a fresh ServiceRecord from a mission-team object, e.g. missionTeamId into createdAt
	 * and _leaderName into summary. The object argument takes precedence over the text, and null
	 * comes back only when neither is usable or the text does not parse.
	 */
	public static ServiceRecord parseMissionTeam(String jsonString, JSONObject json)
	{
		ServiceRecord record = null;
		if(jsonString != null && jsonString.length() != 0 || json != null)
		{
			try
			{
				if(json == null)
					json = new JSONObject(jsonString);
				record = new ServiceRecord();
				if(json.has("missionTeamId"))
				{
					record.setCreatedAt(json.getString("missionTeamId"));
				}
				if(json.has("_missionName"))
				{
					record.setReviewer(json.getString("_missionName"));
				}
				if(json.has("missionTeamname"))
				{
					record.setUpdatedAt(json.getString("missionTeamname"));
				}
				if(json.has("count"))
				{
					record.setAttachmentUrl(json.getString("count"));
				}
				if(json.has("_createTime"))
				{
					record.setReviewNote(json.getString("_createTime"));
				}
				if(json.has("_leaderId"))
				{
					record.setCategory(json.getString("_leaderId"));
				}
				if(json.has("_leaderName"))
				{
					record.setSummary(json.getString("_leaderName"));
				}
				if(json.has("_missionId"))
				{
					record.setTag(json.getString("_missionId"));
				}
				if (json.has("teamLevel"))
				{
			        record.setApprovalStatus(json.getString("teamLevel"));
				}
				if(json.has("_teamPid"))
				{
					record.setImageUrl(json.getString("_teamPid"));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return record;
	}
	
	/**
	 * Fills the given ServiceActivity, or a new one, and returns it even when a JSONException cuts
	 * the copying short. The result is null when there is no usable input, even if a mission was
	 * passed, and also when the text fails to parse and no mission was given.
	 */
	public static ServiceActivity parseMission(String jsonString, JSONObject json, ServiceActivity mission)
	{
		if(jsonString != null && jsonString.length() != 0 || json != null)
		{
			try
			{
				if(json == null)
					json = new JSONObject(jsonString);
				if(mission == null)
					mission = new ServiceActivity();
				// Id, start and end each have a primary key and a fallback: mission_id over
				// missionId, startDate over startDateString, endDate over endDateString.
				if(json.has("mission_id"))
				{
					mission.setServiceName(json.getString("mission_id"));
				}
				else if(json.has("missionId"))
				{
					mission.setServiceName(json.getString("missionId"));
				}
				if(json.has("subject"))
				{
					mission.setDeadline(json.getString("subject"));
				}
				if(json.has("startDate"))
				{
					mission.setStartTime(json.getString("startDate"));
				}
				else if(json.has("startDateString"))
				{
					mission.setStartTime(json.getString("startDateString"));
				}
				if(json.has("endDate"))
				{
					mission.setEndTime(json.getString("endDate"));
				}
				else if(json.has("endDateString"))
				{
					mission.setEndTime(json.getString("endDateString"));
				}
				if(json.has("state"))
				{
					mission.setOrganization(json.getString("state"));
				}
				if(json.has("districtName"))
				{
					mission.setServiceType(json.getString("districtName"));
				}
				if(json.has("summary"))
				{
					mission.setRequirements(json.getString("summary"));
				}
				// isAllowJoin, stateId and isJoined are read with getInt; latitude and longitude
				// stay strings, stored as status and location.
				if(json.has("isAllowJoin"))
				{
					mission.setCapacity(json.getInt("isAllowJoin"));
				}
                if (json.has("applyDeadlineString"))
                {
                    mission.setContactPhone(json.getString("applyDeadlineString"));
                }
				if(json.has("venueAddress"))
				{
					mission.setVenue(json.getString("venueAddress"));
				}
				if(json.has("venue"))
				{
					mission.setContactName(json.getString("venue"));
				}
				if(json.has("contactName"))
				{
					mission.setTitle(json.getString("contactName"));
				}
				if(json.has("contactPhone"))
				{
					mission.setContent(json.getString("contactPhone"));
				}
				if(json.has("detailInfo"))
				{
					mission.setRewards(json.getString("detailInfo"));
				}
				if(json.has("latitude"))
				{
					mission.setStatus(json.getString("latitude"));
				}
				if(json.has("longitude"))
				{
					mission.setLocation(json.getString("longitude"));
				}
				if(json.has("stateId"))
				{
					mission.setPersonCount(json.getInt("stateId"));
				}
				if(json.has("isJoined"))
				{
					mission.setDuration(json.getInt("isJoined"));
				}
				return mission;
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			return mission;
		}
		return null;
	}
	
	/**
	 * Puts each of the four count keys that is present into the map as an Integer under the same
	 * name, e.g. {"inCount":3} gives {inCount=3} with the other three keys absent rather than
	 * zero. Invalid text yields null because the map is created only after the JSONObject parses;
	 * a failure after that keeps the counts read so far.
	 */
	public static HashMap parseCounts(String jsonString)
	{
		HashMap map = null;
		if(jsonString != null && jsonString.length() != 0)
		{
			try
			{
				JSONObject json = new JSONObject(jsonString);
				map = new HashMap();
				if(json.has("inCount"))
				{
					map.put("inCount", json.getInt("inCount"));
				}
				if(json.has("outCount"))
				{
					map.put("outCount", json.getInt("outCount"));
				}
				if(json.has("sureCount"))
				{
					map.put("sureCount", json.getInt("sureCount"));
				}
				if(json.has("noSureCount"))
				{
					map.put("noSureCount", json.getInt("noSureCount"));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return map;
	}
	
	/**
	 * Same scheme as parseCounts, for the two log counts sureLogCount and noSureLogCount.
	 */
	public static HashMap parseLogCounts(String jsonString)
	{
		HashMap map = null;
		if(jsonString != null && jsonString.length() != 0)
		{
			try
			{
				JSONObject json = new JSONObject(jsonString);
				map = new HashMap();
				if(json.has("sureLogCount"))
				{
					map.put("sureLogCount", json.getInt("sureLogCount"));
				}
				if(json.has("noSureLogCount"))
				{
					map.put("noSureLogCount", json.getInt("noSureLogCount"));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return map;
	}
	
	/**
	 * Returns 0 when the text is null, is not valid JSON (an empty string included) or lacks a
	 * numeric uid, since getLong throws on a missing key; 0 thus stands for every failure case.
	 */
	public static long parseUid(String jsonString)
	{
		long uid = 0;
		if(jsonString != null)
		{
			try
			{
				JSONObject json = new JSONObject(jsonString);
				uid = json.getLong("uid");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return uid;
	}

	/**
	 * Maps one mission-person element into a MemberProfile; _sex and selection are read as ints
	 * into gender and age, the rest as strings, e.g. mobile into birthday.
	 */
	static private MemberProfile parseMissionPerson(JSONObject json)
	{
		MemberProfile mp = null;
		if(json != null)
		{
			try
			{
				if(json == null)
					json = new JSONObject((String) null);
				mp = new MemberProfile();
				if(json.has("missionPersonlId"))
				{
					mp.setName(json.getString("missionPersonlId"));
				}
				if(json.has("_userId"))
				{
					mp.setPhone(json.getString("_userId"));
				}
				if(json.has("mission_id"))
				{
					mp.setNickname(json.getString("mission_id"));
				}
				if(json.has("userName"))
				{
					mp.setEmail(json.getString("userName"));
				}
				if(json.has("mobile"))
				{
					mp.setBirthday(json.getString("mobile"));
				}
				if(json.has("_sex"))
				{
					mp.setGender(json.getInt("_sex"));
				}
				if(json.has("selection"))
				{
					mp.setAge(json.getInt("selection"));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return mp;
	}
	
	/**
	 * The text must be a JSON array; anything else yields null because the list is created only
	 * after the array parses. Each element becomes one Notice in array order, so an element
	 * missing every key still adds an empty Notice.
	 */
	public static List parseCommentList(String jsonString)
	{
		List list = null;
		if(jsonString != null && jsonString.length() != 0)
		{
			try
			{
				JSONArray jsonArray = new JSONArray(jsonString);
				list = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++)
				{
					list.add(parseComment((JSONObject) jsonArray.opt(i)));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return list;
	}
	
	/**
	 * Copies comment fields into a Notice: userId into date, userName into title, portrain into
	 * remark, and _createTime through setTimeAgoFromDate.
	 */
	private static Notice parseComment(JSONObject json)
	{
		Notice trend = null;
		if(json != null)
		{
			try
			{
				if(json == null)
					json = new JSONObject((String) null);
				trend = new Notice();
				if(json.has("userId"))
				{
					trend.setDate(json.getString("userId"));
				}
				if(json.has("userName"))
				{
					trend.setTitle(json.getString("userName"));
				}
				if(json.has("content"))
				{
					trend.setContent(json.getString("content"));
				}
				if(json.has("_createTime"))
				{
					trend.setTimeAgoFromDate(json.getString("_createTime"));
				}
				if(json.has("portrain"))
				{
					trend.setRemark(json.getString("portrain"));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return trend;
	}
	
	/**
	 * One PageResult per array element, in order; a parse failure inside an element still adds its
	 * partly filled post.
	 */
	public static List parseWeiboPostList(String jsonString)
	{
		List list = null;
		if(jsonString != null && jsonString.length() != 0)
		{
			try
			{
				JSONArray jsonArray = new JSONArray(jsonString);
				list = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++)
				{
					list.add(parseWeiboPost((JSONObject) jsonArray.opt(i)));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return list;
	}
	
	/**
	 * Reads countReply as an int into count; the other keys are strings, e.g. picOriginal into
	 * phone and weiboId into title.
	 */
	private static PageResult parseWeiboPost(JSONObject json)
	{
		PageResult post = null;
		if(json != null)
		{
			try
			{
				if(json == null)
					json = new JSONObject((String) null);
				post = new PageResult();
				if(json.has("content"))
				{
					post.setRemark(json.getString("content"));
				}
				if(json.has("portrain"))
				{
					post.setDescription(json.getString("portrain"));
				}
				if(json.has("weiboId"))
				{
					post.setTitle(json.getString("weiboId"));
				}
				if(json.has("picOriginal"))
				{
					post.setPhone(json.getString("picOriginal"));
				}
				if(json.has("countReply"))
				{
					post.setCount(json.getInt("countReply"));
				}
				if(json.has("_createTime"))
				{
					post.setEmail(json.getString("_createTime"));
				}
				if(json.has("userId"))
				{
					post.setAddress(json.getString("userId"));
				}
				if(json.has("userName"))
				{
					post.setName(json.getString("userName"));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return post;
	}

	/**
	 * Turns an array of mission types into key/value pairs, missionTypeId as key and typeName as
	 * value.
	 */
	public static List parseMissionTypeList(String jsonString)
	{
		List list = null;
		if(jsonString != null && jsonString.length() != 0)
		{
			try
			{
				JSONArray jsonArray = new JSONArray(jsonString);
				list = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++)
				{
					list.add(parseMissionType((JSONObject) jsonArray.opt(i)));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return list;
	}
	
	static private NameValue parseMissionType(JSONObject json)
	{
		NameValue nv = null;
		if(json != null)
		{
			try
			{
				if(json == null)
					json = new JSONObject((String) null);
				nv = new NameValue();
				if(json.has("missionTypeId"))
				{
					nv.setKey(json.getString("missionTypeId"));
				}
				if(json.has("typeName"))
				{
					nv.setValue(json.getString("typeName"));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return nv;
	}
	
	/**
	 * Passes each element as the JSONObject argument with null text, so parseMissionTeam uses the
	 * element directly; parseFlightPlanList, parseMissionList and parseUserList follow the same
	 * pattern.
	 */
	public static List parseMissionTeamList(String jsonString)
	{
		List list = null;
		if(jsonString != null && jsonString.length() != 0)
		{
			try
			{
				JSONArray jsonArray = new JSONArray(jsonString);
				list = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++)
				{
					list.add(parseMissionTeam(null, (JSONObject) jsonArray.opt(i)));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return list;
	}

	public static List parseFlightPlanList(String jsonString)
	{
		List list = null;
		if(jsonString != null && jsonString.length() != 0)
		{
			try
			{
				JSONArray jsonArray = new JSONArray(jsonString);
				list = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++)
				{
					list.add(parseFlightPlan(null, (JSONObject) jsonArray.opt(i)));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return list;
	}
	
	public static List parseMissionList(String jsonString)
	{
		List list = null;
		if(jsonString != null && jsonString.length() != 0)
		{
			try
			{
				JSONArray jsonArray = new JSONArray(jsonString);
				list = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++)
				{
					// A null mission makes parseMission build a new ServiceActivity for each
					// element.
					list.add(parseMission(null, (JSONObject) jsonArray.opt(i), null));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return list;
	}
	
	public static List parseDistrictList(String jsonString)
	{
		List list = null;
		if(jsonString != null && jsonString.length() != 0)
		{
			try
			{
				JSONArray jsonArray = new JSONArray(jsonString);
				list = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++)
				{
					list.add(parseDistrict((JSONObject) jsonArray.opt(i)));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Stores districtId, districtName and districtLevel through a LoginInfo's username, password
	 * and token setters, all read as strings.
	 */
	static private LoginInfo parseDistrict(JSONObject json)
	{
		LoginInfo info = null;
		if(json != null)
		{
			try
			{
				if(json == null)
					json = new JSONObject((String) null);
				info = new LoginInfo();
				if(json.has("districtId"))
				{
					info.setUsername(json.getString("districtId"));
				}
				if(json.has("districtName"))
				{
					info.setPassword(json.getString("districtName"));
				}
				if(json.has("districtLevel"))
				{
					info.setToken(json.getString("districtLevel"));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return info;
	}
	
	/**
	 * Reads service-log elements through parseServiceLog, so each becomes a MemberInfo.
	 */
	public static List parseServiceLogList(String jsonString)
	{
		List list = null;
		if(jsonString != null && jsonString.length() != 0)
		{
			try
			{
				JSONArray jsonArray = new JSONArray(jsonString);
				list = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++)
				{
					list.add(parseServiceLog((JSONObject) jsonArray.opt(i)));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return list;
	}
	
	/**
	 * Wraps parseServiceRecord, so elements with the same service-log keys become VolunteerProfile
	 * items instead of MemberInfo.
	 */
	public static List parseServiceRecordList(String jsonString)
	{
		List list = null;
		if(jsonString != null && jsonString.length() != 0)
		{
			try
			{
				JSONArray jsonArray = new JSONArray(jsonString);
				list = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++)
				{
					list.add(parseServiceRecord((JSONObject) jsonArray.opt(i)));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return list;
	}

	public static List parseUserList(String jsonString)
	{
		List list = null;
		if(jsonString != null && jsonString.length() != 0)
		{
			try
			{
				JSONArray jsonArray = new JSONArray(jsonString);
				list = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++)
				{
					// A null user gives each element its own new ManagerInfo instead of merging
					// into a shared one.
					list.add(parseUser(null, null, (JSONObject) jsonArray.opt(i)));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Each element becomes a MemberProfile through parseMissionPerson, in array order.
	 */
	public static List parseMissionPersonList(String jsonString)
	{
		List list = null;
		if(jsonString != null && jsonString.length() != 0)
		{
			try
			{
				JSONArray jsonArray = new JSONArray(jsonString);
				list = new ArrayList();
				for (int i = 0; i < jsonArray.length(); i++)
				{
					list.add(parseMissionPerson((JSONObject) jsonArray.opt(i)));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Maps service-log keys into a VolunteerProfile: missionServiceLogId into name, missionName
	 * into email, _checkOnDate into address, the two datetimes into idCard and school, and
	 * serviceMinute as an int into age.
	 */
	static private VolunteerProfile parseServiceRecord(JSONObject json)
	{
		VolunteerProfile sr = null;
		if(json != null)
		{
			try
			{
				if(json == null)
					json = new JSONObject((String) null);
				sr = new VolunteerProfile();
				if(json.has("missionServiceLogId"))
				{
					sr.setName(json.getString("missionServiceLogId"));
				}
				if(json.has("missionName"))
				{
					sr.setEmail(json.getString("missionName"));
				}
				if(json.has("userId"))
				{
					sr.setAvatarUrl(json.getString("userId"));
				}
				if(json.has("_userName"))
				{
					sr.setPhone(json.getString("_userName"));
				}
				if(json.has("_checkOnDate"))
				{
					sr.setAddress(json.getString("_checkOnDate"));
				}
				if(json.has("_startDatetime"))
				{
					sr.setIdCard(json.getString("_startDatetime"));
				}
				if(json.has("_endDatetime"))
				{
					sr.setSchool(json.getString("_endDatetime"));
				}
				if(json.has("serviceMinute"))
				{
					sr.setAge(json.getInt("serviceMinute"));
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return sr;
	}

}

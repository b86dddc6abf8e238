/*
 * Part of the backend server stand-in (see StandInServer): projects of a region, enrolment and its cancelling, the user's own sign-in and sign-out records, counts (the records' list
 * and the head image are in Microblog).
 *
 * The searched projects and a project's details carry "state" as the numeric state (what the search rows and the details
 * read) and "isJoined" (1 when the asking user has enrolled); the user's own lists keep the state's text with "stateId".
 * A user's projects are those with an enrolment (persons) of the user: doing = running (stateId 50), done = ended
 * (stateId 100 and above), to do = the others. A sign-in opens the day's record (serviceLogs) of the user in the project, a
 * sign-out closes it with the minutes served.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class Projects {

	private Projects() {
	}

	static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/** "y-M-d" as "yyyy-MM-dd" plus the time given. */
	static String day(String date, String time) {
		String[] ymd = date.trim().split(" ")[0].split("-");
		return String.format("%04d-%02d-%02d %s", Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]), time);
	}

	/** The user's enrolment in the project, or null. */
	static JSONObject enrolment(StandInServer s, String mission, String userId) throws Exception {
		JSONArray all = s.where("persons", "mission_id", mission);
		for (int i = 0; i < all.length(); i++)
			if (all.getJSONObject(i).optString("_userId").equals(userId))
				return all.getJSONObject(i);
		return null;
	}

	/** The project as the search and the details read it: numeric state, and whether the user enrolled. */
	static JSONObject shown(StandInServer s, JSONObject m, String userId) throws Exception {
		return new JSONObject(m.toString()).put("state", String.valueOf(m.getInt("stateId")))
				.put("isJoined", StandInServer.given(userId) && enrolment(s, m.getString("mission_id"), userId) != null ? 1 : 0);
	}

	/** The user's projects of a kind: "50" doing, "1000" done, otherwise to do. */
	static JSONArray mine(StandInServer s, String userId, String kind) throws Exception {
		JSONArray all = s.table("missions"), rows = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject m = all.getJSONObject(i);
			int state = m.getInt("stateId");
			if (enrolment(s, m.getString("mission_id"), userId) != null
					&& ("50".equals(kind) ? state == 50 : "1000".equals(kind) ? state >= 100 : state < 50))
				rows.put(m);
		}
		return rows;
	}

	static boolean member(StandInServer s, String flight, String userId) throws Exception {
		JSONArray members = s.where("flightMembers", "flightId", flight);
		for (int i = 0; i < members.length(); i++)
			if (members.getJSONObject(i).optString("_userId").equals(userId))
				return true;
		return false;
	}

	static void register(StandInServer s) {
		// projects by region (and below), type, subject, a period from today (findDate: 0 all, 1 a week, 2 a month, 3 three
		// months) and a start and end date: those that take place then; 20 a page
		s.actions.put("searchMissions", p -> {
			String from = StandInServer.given(p.get("startDate")) ? day(p.get("startDate"), "00:00:00") : null;
			String to = StandInServer.given(p.get("endDate")) ? day(p.get("endDate"), "23:59:59") : null;
			int period = StandInServer.given(p.get("findDate")) ? Integer.parseInt(p.get("findDate")) : 0;
			if (period > 0) {
				Calendar c = Calendar.getInstance();
				c.add(period == 1 ? Calendar.DATE : Calendar.MONTH, period == 1 ? 7 : period == 2 ? 1 : 3);
				String today = now("yyyy-MM-dd 00:00:00"), until = new SimpleDateFormat("yyyy-MM-dd 23:59:59").format(c.getTime());
				from = from == null || from.compareTo(today) < 0 ? today : from;
				to = to == null || to.compareTo(until) > 0 ? until : to;
			}
			JSONArray all = s.table("missions"), rows = new JSONArray();
			for (int i = 0; i < all.length(); i++) {
				JSONObject m = all.getJSONObject(i);
				if (StandInServer.given(p.get("districtId")) && !s.within(m.getString("districtId"), p.get("districtId"))
						|| StandInServer.given(p.get("missionType")) && !p.get("missionType").equals(m.getString("missionTypeId"))
						|| StandInServer.given(p.get("subject")) && !m.getString("subject").contains(p.get("subject"))
						|| from != null && m.getString("endDate").compareTo(from) < 0 || to != null && m.getString("startDate").compareTo(to) > 0)
					continue;
				rows.put(shown(s, m, p.get("userId")));
			}
			return StandInServer.ok(StandInServer.page(rows, p.get("page"), 20));
		});
		s.actions.put("missionTypes", p -> StandInServer.ok(s.table("missionTypes")));
		s.actions.put("missionDetail", p -> {
			JSONObject m = s.find("missions", "mission_id", p.get("missionId"));
			return m == null ? StandInServer.fail("项目不存在") : StandInServer.ok(shown(s, m, p.get("userId")));
		});
		// status 0 enrols the user (an application: selection "0"), 1 cancels the enrolment
		s.actions.put("enroll", p -> {
			JSONObject m = s.find("missions", "mission_id", p.get("missionId")), user = s.find("users", "userId", p.get("userId"));
			if (m == null || user == null)
				return StandInServer.fail(m == null ? "项目不存在" : "请先登录");
			JSONObject person = enrolment(s, m.getString("mission_id"), user.getString("userId"));
			if ("1".equals(p.get("status"))) {
				if (person == null)
					return StandInServer.fail("你没有报名该项目");
				if ("1".equals(person.optString("selection")))
					return StandInServer.fail("你已被录用，不能取消报名");
				JSONArray all = s.table("persons");
				for (int i = 0; i < all.length(); i++)
					if (all.getJSONObject(i) == person)
						all.remove(i);
				return StandInServer.ok("");
			}
			if (person != null)
				return StandInServer.fail("你已报名该项目");
			if (m.optInt("isAllowJoin") != 1 || m.getInt("stateId") != 35 && m.getInt("stateId") != 50)
				return StandInServer.fail("该项目已停止招募");
			s.table("persons").put(new JSONObject().put("missionPersonlId", "mp" + System.nanoTime()).put("mission_id", m.getString("mission_id"))
					.put("_userId", user.getString("userId")).put("userName", user.optString("userName")).put("mobile", user.optString("mobile"))
					.put("_sex", user.optInt("gender")).put("selection", "0"));
			return StandInServer.ok("");
		});
		s.actions.put("myMissions", p -> StandInServer.ok(StandInServer.page(mine(s, p.get("userId"), p.get("kind")), p.get("page"),
				Integer.parseInt(p.get("pageSize")))));
		s.actions.put("myMissionCount", p -> StandInServer.ok(String.valueOf(mine(s, p.get("userId"), p.get("kind")).length())));
		// the project's published schedule of today (the user's own when enrolled in one), for its times
		s.actions.put("todayFlight", p -> {
			JSONArray flights = s.where("flights", "_missionId", p.get("missionId"));
			JSONObject found = null;
			for (int i = 0; i < flights.length(); i++) {
				JSONObject f = flights.getJSONObject(i);
				if ("1".equals(f.optString("confirmed")) && f.optString("date").startsWith(now("yyyy-MM-dd"))
						&& (found == null || member(s, f.getString("flightId"), p.get("userId"))))
					found = f;
			}
			return StandInServer.ok(found == null ? "" : found);
		});
		// type 0 signs the user in to the project today, 1 signs out
		s.actions.put("sign", p -> {
			JSONObject m = s.find("missions", "mission_id", p.get("missionId")), user = s.find("users", "userId", p.get("userId"));
			if (m == null || user == null || enrolment(s, m.getString("mission_id"), user.getString("userId")) == null)
				return StandInServer.fail("没有报名该项目，不能签到");
			if (m.getInt("stateId") != 50)
				return StandInServer.fail("项目不在进行中");
			JSONObject open = null;
			JSONArray logs = s.where("serviceLogs", "_userId", user.getString("userId"));
			for (int i = 0; i < logs.length(); i++)
				if (m.getString("mission_id").equals(logs.getJSONObject(i).optString("_missionId"))
						&& now("yyyy-MM-dd").equals(logs.getJSONObject(i).optString("_checkOnDate")))
					open = logs.getJSONObject(i);
			String time = now("yyyy-MM-dd HH:mm:ss");
			if ("0".equals(p.get("type"))) {
				if (open != null)
					return StandInServer.fail("今天已签入");
				s.table("serviceLogs").put(new JSONObject().put("missionServiceLogId", "l" + System.nanoTime()).put("_missionId", m.getString("mission_id"))
						.put("missionName", m.optString("subject")).put("_teamId", "").put("_userId", user.getString("userId"))
						.put("_userName", user.optString("userName")).put("_checkOnDate", now("yyyy-MM-dd")).put("_startDatetime", time)
						.put("_endDatetime", "").put("serviceMinute", 0).put("isUpdated", "0").put("totalIntegral", 0));
				return StandInServer.ok("");
			}
			if (open == null || open.optString("_startDatetime").length() == 0 || open.optString("_endDatetime").length() > 0)
				return StandInServer.fail(open == null ? "今天还没有签入" : "今天已签出");
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			open.put("_endDatetime", time).put("serviceMinute", (int) ((f.parse(time).getTime() - f.parse(open.getString("_startDatetime")).getTime()) / 60000));
			return StandInServer.ok("");
		});
	}
}

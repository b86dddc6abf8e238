/*
 * Part of the backend server stand-in (see StandInServer): the manager's projects by state, applicants and their states, hiring and removing, user search, flight groups and their members.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

final class Recruiting {

	private Recruiting() {
	}

	/** A flight member's audit states: approved, deleted. */
	static final int APPROVED = 1, DELETED = 1001;

	static void register(StandInServer s) {
		// the manager's projects whose state is one of the given states, 10 a page
		s.actions.put("managedMissions", p -> {
			List<String> states = Arrays.asList(p.get("states").split(","));
			JSONArray all = s.table("missions"), rows = new JSONArray();
			for (int i = 0; i < all.length(); i++) {
				JSONObject m = all.getJSONObject(i);
				if (states.contains(m.optString("stateId"))
						&& (!StandInServer.given(p.get("managerId")) || p.get("managerId").equals(m.optString("managerId"))))
					rows.put(m);
			}
			return StandInServer.ok(StandInServer.page(rows, p.get("page"), 10));
		});
		s.actions.put("personCount", p -> StandInServer.ok(String.valueOf(persons(s, p).length())));
		s.actions.put("personList", p -> StandInServer.ok(persons(s, p)));
		s.actions.put("personHire", p -> {
			JSONObject person = person(s, p);
			if (person == null)
				return StandInServer.fail("该报名记录不存在");
			person.put("selection", "1");
			return StandInServer.ok("");
		});
		s.actions.put("personRemove", p -> {
			JSONObject person = person(s, p);
			if (person == null)
				return StandInServer.fail("该报名记录不存在");
			remove(s.table("persons"), person);
			return StandInServer.ok("");
		});
		// the manager recruits a found user into the project: a hired enrolment
		s.actions.put("recruitUser", p -> {
			JSONObject user = s.find("users", "userId", p.get("userId"));
			if (user == null || s.find("missions", "mission_id", p.get("missionId")) == null)
				return StandInServer.fail("用户或项目不存在");
			JSONObject person = null;
			JSONArray enrolled = s.where("persons", "mission_id", p.get("missionId"));
			for (int i = 0; i < enrolled.length(); i++)
				if (user.getString("userId").equals(enrolled.getJSONObject(i).optString("_userId")))
					person = enrolled.getJSONObject(i);
			if (person != null && "1".equals(person.optString("selection")))
				return StandInServer.fail("该志愿者已被录用");
			if (person == null) {
				person = new JSONObject().put("missionPersonlId", nextId(s, "persons", "missionPersonlId", "mp"))
						.put("mission_id", p.get("missionId")).put("_userId", user.getString("userId"))
						.put("userName", user.optString("userName")).put("mobile", user.optString("mobile"))
						.put("_sex", user.optInt("gender"));
				s.table("persons").put(person);
			}
			person.put("selection", "1");
			return StandInServer.ok("");
		});
		// users by name (part of it), mobile or certificate number, within a region or an organisation
		s.actions.put("userSearch", p -> {
			String name = p.get("userName"), mobile = p.get("mobile"), idcard = p.get("idcardCode"), scope = p.get("scope");
			if (!StandInServer.given(name) && !StandInServer.given(mobile) && !StandInServer.given(idcard))
				return StandInServer.fail("请输入搜索条件");
			JSONArray all = s.table("users"), rows = new JSONArray();
			for (int i = 0; i < all.length(); i++) {
				JSONObject u = all.getJSONObject(i);
				if (StandInServer.given(name) && !u.optString("userName").contains(name.trim())
						|| StandInServer.given(mobile) && !u.optString("mobile").equals(mobile.trim())
						|| StandInServer.given(idcard) && !u.optString("idcardCode").equalsIgnoreCase(idcard.trim())
						|| StandInServer.given(scope) && !s.within(u.optString("areaId"), scope) && !scope.equals(u.optString("orgCode")))
					continue;
				rows.put(Accounts.shown(s, u));
			}
			return StandInServer.ok(rows);
		});
		s.actions.put("flightMembers", p -> {
			if (s.find("flights", "flightId", p.get("flightId")) == null)
				return StandInServer.fail("班次不存在");
			int size = StandInServer.given(p.get("pageSize")) ? Integer.parseInt(p.get("pageSize")) : 200;
			return StandInServer.ok(StandInServer.page(s.where("flightMembers", "_flightId", p.get("flightId")), p.get("page"), size));
		});
		// the users (comma-separated ids) become approved members of the flight's group, within its person limit
		s.actions.put("flightMemberSave", p -> {
			JSONObject flight = s.find("flights", "flightId", p.get("flightId"));
			if (flight == null)
				return StandInServer.fail("班次不存在");
			JSONArray members = s.where("flightMembers", "_flightId", p.get("flightId"));
			int approved = 0;
			for (int i = 0; i < members.length(); i++)
				if (members.getJSONObject(i).optInt("auditStatus") == APPROVED)
					approved++;
			String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			for (String userId : p.get("userIds").split(",")) {
				JSONObject user = s.find("users", "userId", userId.trim());
				if (user == null)
					return StandInServer.fail("用户不存在");
				JSONObject member = null;
				for (int i = 0; i < members.length(); i++)
					if (userId.trim().equals(members.getJSONObject(i).optString("userId"))
							&& members.getJSONObject(i).optInt("auditStatus") != DELETED)
						member = members.getJSONObject(i);
				if (member != null && member.optInt("auditStatus") == APPROVED)
					continue;
				if (flight.optInt("personUpperLimit") > 0 && approved >= flight.optInt("personUpperLimit"))
					return StandInServer.fail("班次人数已满");
				if (member == null) {
					member = Accounts.shown(s, user).put("flightMemberId", nextNumber(s.table("flightMembers")))
							.put("_flightId", p.get("flightId")).put("joinTime", now);
					s.table("flightMembers").put(member);
				}
				member.put("auditStatus", APPROVED);
				approved++;
			}
			return StandInServer.ok("");
		});
		s.actions.put("flightMemberDelete", p -> {
			JSONObject member = s.find("flightMembers", "flightMemberId", p.get("flightMemberId"));
			if (member == null || member.optInt("auditStatus") == DELETED)
				return StandInServer.fail("该成员不存在");
			member.put("auditStatus", DELETED);
			return StandInServer.ok("");
		});
	}

	/** A project's enrolments in a selection state. */
	private static JSONArray persons(StandInServer s, java.util.Map<String, String> p) throws Exception {
		JSONArray enrolled = s.where("persons", "mission_id", p.get("missionId")), rows = new JSONArray();
		for (int i = 0; i < enrolled.length(); i++)
			if (enrolled.getJSONObject(i).optString("selection").equals(p.get("selection")))
				rows.put(enrolled.getJSONObject(i));
		return rows;
	}

	/** The enrolment by its record id, in the project when one is given. */
	private static JSONObject person(StandInServer s, java.util.Map<String, String> p) throws Exception {
		JSONObject person = s.find("persons", "missionPersonlId", p.get("missionPersonlId"));
		return person == null || StandInServer.given(p.get("missionId")) && !p.get("missionId").equals(person.optString("mission_id"))
				? null : person;
	}

	private static void remove(JSONArray rows, JSONObject row) {
		for (int i = 0; i < rows.length(); i++)
			if (rows.opt(i) == row)
				rows.remove(i);
	}

	/** A new record id: the prefix and the first number from the row count on that is not in use. */
	private static String nextId(StandInServer s, String table, String key, String prefix) throws Exception {
		int n = s.table(table).length();
		String id;
		do
			id = prefix + (++n);
		while (s.find(table, key, id) != null);
		return id;
	}

	private static int nextNumber(JSONArray rows) throws Exception {
		int max = 0;
		for (int i = 0; i < rows.length(); i++)
			max = Math.max(max, rows.getJSONObject(i).optInt("flightMemberId"));
		return max + 1;
	}
}

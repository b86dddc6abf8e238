/*
 * Part of the backend server stand-in (see StandInServer): team trees, the volunteers to sign in and out on a date for a team, unconfirmed and confirmed attendance records, manual, certificate-number and scanned check-ins.
 *
 * A project's team tree hangs under the project itself (the root "team" whose id is the project id); a team's members are the
 * project's hired persons (selection "1") whose "_teamId" is that team or one below it, the root has all of them. A record
 * (serviceLogs) belongs to a team by its "_teamId" (or its volunteer's team when it has none).
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

final class Attendance {

	private Attendance() {
	}

	/** "y-M-d" (or a date-time) as "yyyy-MM-dd". */
	static String day(String date) {
		String[] ymd = date.trim().split(" ")[0].split("-");
		return String.format("%04d-%02d-%02d", Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
	}

	/** Whether the team "member" lies in the team "team" of the project (the project itself holds every team). */
	static boolean inTeam(StandInServer s, String mission, String team, String member) throws Exception {
		if (mission.equals(team))
			return true;
		for (JSONObject t = s.find("teams", "missionTeamId", member); t != null; t = s.find("teams", "missionTeamId", t.optString("_teamPid")))
			if (t.getString("missionTeamId").equals(team))
				return true;
		return false;
	}

	/** The project's hired persons in the team. */
	static JSONArray members(StandInServer s, String mission, String team) throws Exception {
		JSONArray all = s.where("persons", "mission_id", mission), rows = new JSONArray();
		for (int i = 0; i < all.length(); i++)
			if ("1".equals(all.getJSONObject(i).optString("selection")) && inTeam(s, mission, team, all.getJSONObject(i).optString("_teamId")))
				rows.put(all.getJSONObject(i));
		return rows;
	}

	/** The project's records on the day for the team. */
	static JSONArray logs(StandInServer s, String mission, String date, String team) throws Exception {
		JSONArray all = s.where("serviceLogs", "_missionId", mission), rows = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject log = all.getJSONObject(i);
			String member = log.optString("_teamId");
			if (member.length() == 0) {
				JSONObject person = person(s, mission, log.optString("_userId"));
				member = person == null ? "" : person.optString("_teamId");
			}
			if (day(date).equals(log.optString("_checkOnDate")) && inTeam(s, mission, team, member))
				rows.put(shown(log));
		}
		return rows;
	}

	static JSONObject person(StandInServer s, String mission, String userId) throws Exception {
		JSONArray all = s.where("persons", "mission_id", mission);
		for (int i = 0; i < all.length(); i++)
			if (userId.equals(all.getJSONObject(i).optString("_userId")) && "1".equals(all.getJSONObject(i).optString("selection")))
				return all.getJSONObject(i);
		return null;
	}

	/** A record as the lists read it: the volunteer's id also under "userId". */
	static JSONObject shown(JSONObject log) throws Exception {
		return new JSONObject(log.toString()).put("userId", log.optString("_userId"));
	}

	static boolean signedIn(JSONObject log) {
		return log.optString("_startDatetime").length() > 0 && log.optString("_endDatetime").length() == 0 && "0".equals(log.optString("isUpdated"));
	}

	/** The members without a record on the day: the volunteers to sign in. */
	static JSONArray toSignIn(StandInServer s, String mission, String date, String team) throws Exception {
		JSONArray members = members(s, mission, team), logs = s.where("serviceLogs", "_missionId", mission), rows = new JSONArray();
		JSONObject project = s.find("missions", "mission_id", mission);
		next: for (int i = 0; i < members.length(); i++) {
			JSONObject m = members.getJSONObject(i);
			for (int j = 0; j < logs.length(); j++)
				if (m.optString("_userId").equals(logs.getJSONObject(j).optString("_userId")) && day(date).equals(logs.getJSONObject(j).optString("_checkOnDate")))
					continue next;
			rows.put(new JSONObject().put("missionServiceLogId", "").put("missionName", project.optString("subject")).put("userId", m.optString("_userId"))
					.put("_userName", m.optString("userName")).put("_checkOnDate", day(date)));
		}
		return rows;
	}

	static JSONArray filter(JSONArray logs, boolean signedIn, String isUpdated) throws Exception {
		JSONArray rows = new JSONArray();
		for (int i = 0; i < logs.length(); i++)
			if (signedIn ? signedIn(logs.getJSONObject(i)) : isUpdated.equals(logs.getJSONObject(i).optString("isUpdated")))
				rows.put(logs.getJSONObject(i));
		return rows;
	}

	static JSONObject team(JSONObject t, JSONObject mission) throws Exception {
		return new JSONObject().put("missionTeamId", t.optString("missionTeamId")).put("missionTeamname", t.optString("missionTeamname"))
				.put("_missionId", mission.getString("mission_id")).put("_missionName", mission.optString("subject"))
				.put("teamLevel", t.optString("teamLevel")).put("_teamPid", t.optString("_teamPid")).put("count", t.optString("count"));
	}

	static void register(StandInServer s) {
		// the project's root team: the project itself
		s.actions.put("checkTeamRoot", p -> {
			JSONObject m = s.find("missions", "mission_id", p.get("missionId"));
			if (m == null)
				return StandInServer.fail("项目不存在");
			return StandInServer.ok(team(new JSONObject().put("missionTeamId", m.getString("mission_id")).put("missionTeamname", m.optString("subject"))
					.put("teamLevel", "0").put("_teamPid", "").put("count", String.valueOf(members(s, m.getString("mission_id"), m.getString("mission_id")).length())), m));
		});
		// the teams right under a team (under the project: its top teams)
		s.actions.put("checkTeams", p -> {
			JSONArray rows = new JSONArray(), all = s.table("teams");
			for (int i = 0; i < all.length(); i++) {
				JSONObject t = all.getJSONObject(i);
				if (p.get("teamId").equals(t.optString("_teamPid")) || t.optString("_teamPid").length() == 0 && p.get("teamId").equals(t.optString("_missionId")))
					rows.put(team(t, s.find("missions", "mission_id", t.getString("_missionId"))));
			}
			return StandInServer.ok(rows);
		});
		s.actions.put("checkCounts", p -> {
			JSONArray logs = logs(s, p.get("missionId"), p.get("date"), p.get("teamId"));
			return StandInServer.ok(new JSONObject().put("inCount", toSignIn(s, p.get("missionId"), p.get("date"), p.get("teamId")).length())
					.put("outCount", filter(logs, true, null).length()).put("sureCount", filter(logs, false, "1").length())
					.put("noSureCount", filter(logs, false, "0").length()));
		});
		s.actions.put("checkToSignIn", p -> StandInServer.ok(StandInServer.page(toSignIn(s, p.get("missionId"), p.get("date"), p.get("teamId")),
				p.get("page"), Integer.parseInt(p.get("pageSize")))));
		s.actions.put("checkToSignOut", p -> StandInServer.ok(StandInServer.page(filter(logs(s, p.get("missionId"), p.get("date"), p.get("teamId")), true, null),
				p.get("page"), Integer.parseInt(p.get("pageSize")))));
		// the records, unconfirmed (isUpdated 0) or confirmed (1)
		s.actions.put("checkLogs", p -> StandInServer.ok(StandInServer.page(filter(logs(s, p.get("missionId"), p.get("date"), p.get("teamId")), false,
				p.get("isUpdated")), p.get("page"), Integer.parseInt(p.get("pageSize")))));
		// confirm (1) or take back the confirmation (0)
		s.actions.put("checkConfirm", p -> {
			JSONObject log = s.find("serviceLogs", "missionServiceLogId", p.get("logId"));
			if (log == null || !log.getString("_missionId").equals(p.get("missionId")))
				return StandInServer.fail("考勤记录不存在");
			log.put("isUpdated", p.get("isUpdated"));
			return StandInServer.ok("");
		});
		s.actions.put("checkDelete", p -> {
			JSONArray all = s.table("serviceLogs");
			for (int i = 0; i < all.length(); i++)
				if (all.getJSONObject(i).optString("missionServiceLogId").equals(p.get("logId")) && all.getJSONObject(i).getString("_missionId").equals(p.get("missionId"))) {
					if (!"0".equals(all.getJSONObject(i).optString("isUpdated")))
						return StandInServer.fail("已确认的考勤记录不能删除");
					all.remove(i);
					return StandInServer.ok("");
				}
			return StandInServer.fail("考勤记录不存在");
		});
		// a manual record: the service time in hours and minutes and its kind (1 normal, 2 early leave, 3 absent, 4 leave)
		s.actions.put("checkManual", p -> {
			String mission = p.get("missionId"), date = day(p.get("date"));
			JSONObject person = person(s, mission, p.get("userId")), project = s.find("missions", "mission_id", mission);
			if (person == null || project == null)
				return StandInServer.fail("该志愿者未被录用");
			JSONArray logs = s.where("serviceLogs", "_userId", p.get("userId"));
			for (int i = 0; i < logs.length(); i++)
				if (mission.equals(logs.getJSONObject(i).optString("_missionId")) && date.equals(logs.getJSONObject(i).optString("_checkOnDate")))
					return StandInServer.fail("该志愿者当天已有考勤记录");
			String team = p.get("teamId");
			s.table("serviceLogs").put(new JSONObject().put("missionServiceLogId", "l" + System.nanoTime()).put("_missionId", mission)
					.put("missionName", project.optString("subject")).put("_teamId", mission.equals(team) ? person.optString("_teamId") : team)
					.put("_userId", p.get("userId")).put("_userName", person.optString("userName")).put("_checkOnDate", date)
					.put("_startDatetime", "").put("_endDatetime", "").put("checkType", p.get("checkType"))
					.put("serviceMinute", Integer.parseInt(p.get("hours")) * 60 + Integer.parseInt(p.get("minutes"))).put("isUpdated", "0")
					.put("totalIntegral", 0));
			return StandInServer.ok("");
		});
		// a volunteer of the team found by certificate number (none: no data)
		s.actions.put("checkByCertificate", p -> {
			JSONObject user = s.find("users", "idcardCode", p.get("cn")), team = s.find("teams", "missionTeamId", p.get("teamId"));
			String mission = team == null ? p.get("teamId") : team.getString("_missionId");
			JSONObject person = user == null ? null : person(s, mission, user.getString("userId"));
			if (person == null || !inTeam(s, mission, p.get("teamId"), person.optString("_teamId")))
				return StandInServer.ok("");
			return StandInServer.ok(Accounts.shown(s, user));
		});
	}
}

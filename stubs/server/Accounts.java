/*
 * Part of the backend server stand-in (see StandInServer): users, their log-in and registration, and calls for help.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

final class Accounts {

	private Accounts() {
	}

	/** The user as the app reads it: without the password, with its service time. */
	static JSONObject shown(StandInServer s, JSONObject user) throws Exception {
		JSONObject copy = new JSONObject(user.toString());
		copy.remove("password");
		return copy.put("serviceTime", serviceTime(s, user.optString("userId")));
	}

	/** A user's service time in minutes: the sum of its confirmed service records, as the backend counts it. */
	static int serviceTime(StandInServer s, String userId) throws Exception {
		int minutes = 0;
		JSONArray logs = s.where("serviceLogs", "_userId", userId);
		for (int i = 0; i < logs.length(); i++)
			if ("1".equals(logs.getJSONObject(i).optString("isUpdated")))
				minutes += logs.getJSONObject(i).optInt("serviceMinute");
		return minutes;
	}

	static void register(StandInServer s) {
		s.actions.put("login", p -> {
			JSONObject user = s.find("users", "account", p.get("account"));
			if (user == null || !user.getString("password").equals(p.get("password")))
				return StandInServer.fail("账号或密码错误");
			return StandInServer.ok(shown(s, user));
		});
		s.actions.put("user", p -> {
			JSONObject user = s.find("users", "userId", p.get("userId"));
			return user == null ? StandInServer.fail("用户不存在") : StandInServer.ok(shown(s, user));
		});
		s.actions.put("register", p -> {
			if (s.find("users", "account", p.get("userName")) != null)
				return StandInServer.fail("该用户名已注册");
			JSONObject area = s.find("districts", "districtId", p.get("areaId"));
			JSONObject user = new JSONObject().put("userId", "u" + (s.table("users").length() + 1)).put("account", p.get("userName"))
					.put("password", p.get("password")).put("userName", p.get("userName")).put("gender", Integer.parseInt(p.get("gender")))
					.put("email", p.get("email")).put("mobile", p.get("mobile")).put("idcardType", p.get("idcardType"))
					.put("idcardCode", p.get("idcardCode")).put("areaId", p.get("areaId"))
					.put("areaName", area == null ? "" : area.getString("districtName")).put("integral", 0)
					.put("vvalue", 0).put("politicalStatus", "").put("joinTime", java.time.LocalDate.now().toString())
					.put("auditStatus", "0").put("purview", "VOLUNTEER").put("orgCode", "");
			s.table("users").put(user);
			return StandInServer.ok("");
		});
		s.actions.put("callForHelp", p -> {
			JSONObject help = new JSONObject().put("helpId", "h" + (s.table("helpRequests").length() + 1)).put("createTime",
					java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
			for (String key : new String[] { "applicant", "phone", "volunteerNumber", "serviceTime", "helpType", "where", "areaId",
					"detail", "what", "note" })
				help.put(key, p.get(key));
			s.table("helpRequests").put(help);
			return StandInServer.ok(help.getString("helpId"));
		});
	}
}

/*
 * Part of the backend server stand-in (see StandInServer): schedule plans, the schedules generated from them, flights with their limits and monitors, closing a flight, a volunteer's enrolment in a schedule.
 *
 * Tables: "plans" (planId, _missionId, planName, starttime/endtime "HH:mm:ss", startdate/enddate, rangeType 0 day / 1 week /
 * 2 month / 10 once, weekDays / monthDays: comma-separated 0-based positions (Monday = 0, day 1 = 0), flightType the shift
 * 1..3, caption, personUpperLimit, monitor). "flights": the schedules generated from a plan for one day (flightId, _missionId,
 * planId, date "yyyy-MM-dd HH:mm:ss" = the day and its start, the plan's other fields, confirmed "0" generated / "1" published,
 * open "1" / "0" closed; rows without these are published and open). "flightMembers": a user's enrolment in a flight, in the
 * form the flight group screens (Recruiting) read: the user's row with flightMemberId, _flightId, joinTime and auditStatus
 * (3 applied, 1 approved, 1001 deleted).
 * In the published flights' list "flightType" is the flight's state as the volunteer's schedule list tests it (2 open for
 * enrolment, 1 closed), a closed flight's caption says so, and "isJoin" is "0" when the asking user has enrolled in it.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

final class Schedules {

	private Schedules() {
	}

	/** A flight member's audit states (as the flight group screens read them): applied, deleted. */
	private static final int APPLIED = 3, DELETED = 1001;

	private static final String[] KEYS = { "planName", "personUpperLimit", "caption", "flightType" };

	static void register(StandInServer s) {
		s.actions.put("plans", p -> {
			JSONArray rows = s.where("plans", "_missionId", need(p.get("missionId"))), out = new JSONArray();
			for (int i = 0; i < rows.length(); i++)
				out.put(shown(rows.getJSONObject(i)));
			return StandInServer.ok(out);
		});
		s.actions.put("savePlan", p -> {
			JSONObject mission = s.find("missions", "mission_id", need(p.get("missionId")));
			if (mission == null)
				return StandInServer.fail("项目不存在");
			JSONObject plan = StandInServer.given(p.get("planId")) ? s.find("plans", "planId", p.get("planId")) : null;
			if (StandInServer.given(p.get("planId")) && plan == null)
				return StandInServer.fail("班次计划不存在");
			String start = day(p.get("startdate")), end = day(p.get("enddate"));
			if (start.compareTo(end) > 0)
				return StandInServer.fail("开始日期不能晚于结束日期");
			if (plan == null) {
				plan = new JSONObject().put("planId", "p" + System.nanoTime()).put("_missionId", mission.getString("mission_id"))
						.put("monitor", monitor(s, mission));
				s.table("plans").put(plan);
			}
			copy(p, plan);
			plan.put("startdate", start).put("enddate", end).put("rangeType", p.get("rangeType"));
			for (String k : new String[] { "weekDays", "monthDays" })
				if (StandInServer.given(p.get(k)))
					plan.put(k, p.get(k));
			return StandInServer.ok(plan.getString("planId"));
		});
		s.actions.put("deletePlans", p -> {
			List<String> ids = ids(p.get("planIds"));
			if (ids.isEmpty())
				return StandInServer.fail("请选择要删除的班次计划");
			remove(s, "plans", "planId", ids, false);
			remove(s, "flights", "planId", ids, true);
			return StandInServer.ok("");
		});
		s.actions.put("generateSchedules", p -> {
			String mission = need(p.get("missionId"));
			String[] period = period(p.get("method").replace("generate", ""));
			JSONArray plans = s.where("plans", "_missionId", mission);
			if (plans.length() == 0)
				return StandInServer.fail("该项目暂无班次计划");
			JSONArray flights = s.table("flights");
			for (int i = flights.length() - 1; i >= 0; i--) {
				JSONObject f = flights.getJSONObject(i);
				if (f.getString("_missionId").equals(mission) && "0".equals(f.optString("confirmed", "1")) && within(f, period))
					flights.remove(i);
			}
			for (int i = 0; i < plans.length(); i++)
				generate(s, plans.getJSONObject(i), period);
			return StandInServer.ok("");
		});
		s.actions.put("scheduleTemplates", p -> StandInServer.ok(schedules(s, need(p.get("missionId")), "0",
				period(p.get("mode").replace("view", "").replace("Temp", "")), null)));
		s.actions.put("deleteSchedules", p -> {
			List<String> ids = ids(p.get("flightIds"));
			if (ids.isEmpty())
				return StandInServer.fail("请选择要删除的班次");
			remove(s, "flights", "flightId", ids, true);
			return StandInServer.ok("");
		});
		s.actions.put("confirmSchedules", p -> {
			String[] period = period(p.get("mode").replace("view", "").replace("Temp", ""));
			JSONArray rows = s.where("flights", "_missionId", need(p.get("missionId")));
			int n = 0;
			for (int i = 0; i < rows.length(); i++)
				if ("0".equals(rows.getJSONObject(i).optString("confirmed", "1")) && within(rows.getJSONObject(i), period)) {
					rows.getJSONObject(i).put("confirmed", "1");
					n++;
				}
			return n == 0 ? StandInServer.fail("没有可确认的班次") : StandInServer.ok(String.valueOf(n));
		});
		s.actions.put("saveSchedule", p -> {
			JSONObject f = s.find("flights", "flightId", need(p.get("flightId")));
			if (f == null)
				return StandInServer.fail("班次不存在");
			copy(p, f);
			f.put("date", day(p.get("date")) + " " + f.getString("starttime"));
			return StandInServer.ok("");
		});
		s.actions.put("flights", p -> StandInServer.ok(schedules(s, need(p.get("missionId")), "1", null, p.get("userId"))));
		s.actions.put("enrollFlight", p -> {
			JSONObject f = s.find("flights", "flightId", need(p.get("flightId")));
			JSONObject user = s.find("users", "userId", p.get("userId"));
			if (f == null || !"1".equals(f.optString("confirmed", "1")))
				return StandInServer.fail("班次不存在");
			if (user == null)
				return StandInServer.fail("请先登录");
			if (!"1".equals(f.optString("open", "1")))
				return StandInServer.fail("该班次已关闭");
			JSONArray members = s.where("flightMembers", "_flightId", f.getString("flightId"));
			int taken = 0;
			for (int i = 0; i < members.length(); i++)
				if (members.getJSONObject(i).optInt("auditStatus") != DELETED) {
					taken++;
					if (user.getString("userId").equals(members.getJSONObject(i).optString("userId")))
						return StandInServer.fail("您已报名该班次");
				}
			if (taken >= f.getInt("personUpperLimit"))
				return StandInServer.fail("该班次人数已满");
			int id = 0;
			for (int i = 0; i < s.table("flightMembers").length(); i++)
				id = Math.max(id, s.table("flightMembers").getJSONObject(i).optInt("flightMemberId"));
			s.table("flightMembers").put(Accounts.shown(s, user).put("flightMemberId", id + 1).put("_flightId", f.getString("flightId"))
					.put("joinTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).put("auditStatus", APPLIED));
			return StandInServer.ok("");
		});
		s.actions.put("closeFlight", p -> {
			JSONObject f = s.find("flights", "flightId", need(p.get("flightId")));
			if (f == null || !"1".equals(f.optString("confirmed", "1")))
				return StandInServer.fail("班次不存在");
			if (!"1".equals(f.optString("open", "1")))
				return StandInServer.fail("该班次已关闭");
			f.put("open", "0");
			return StandInServer.ok("");
		});
	}

	private static String need(String value) {
		if (!StandInServer.given(value))
			throw new IllegalArgumentException("missing value");
		return value;
	}

	/** Copies the plan or schedule fields that the request gives, times as HH:mm:ss. */
	private static void copy(java.util.Map<String, String> p, JSONObject row) throws Exception {
		for (String k : KEYS)
			if (p.get(k) != null)
				row.put(k, p.get(k));
		row.put("starttime", time(p.get("starttime"))).put("endtime", time(p.get("endtime")));
	}

	/** The plan as the app reads it (dates with their time). */
	private static JSONObject shown(JSONObject plan) throws Exception {
		JSONObject row = new JSONObject(plan.toString());
		row.put("startdate", day(plan.getString("startdate")) + " 00:00:00").put("enddate", day(plan.getString("enddate")) + " 00:00:00");
		return row;
	}

	/** The mission's flights in the confirmed state (within the period when given), by date; with the user's enrolment. */
	private static JSONArray schedules(StandInServer s, String mission, String confirmed, String[] period, String userId) throws Exception {
		JSONArray rows = s.where("flights", "_missionId", mission);
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < rows.length(); i++)
			if (confirmed.equals(rows.getJSONObject(i).optString("confirmed", "1")) && (period == null || within(rows.getJSONObject(i), period)))
				list.add(new JSONObject(rows.getJSONObject(i).toString()));
		list.sort((a, b) -> a.optString("date").compareTo(b.optString("date")));
		JSONArray out = new JSONArray();
		for (JSONObject f : list) {
			if ("1".equals(confirmed)) {
				boolean joined = false;
				JSONArray members = s.where("flightMembers", "_flightId", f.getString("flightId"));
				for (int i = 0; i < members.length(); i++)
					joined |= members.getJSONObject(i).optString("userId").equals(userId) && members.getJSONObject(i).optInt("auditStatus") != DELETED;
				boolean open = "1".equals(f.optString("open", "1"));
				f.put("isJoin", joined ? "0" : "1").put("flightType", open ? 2 : 1).put("caption", f.optString("caption") + (open ? "" : "（已关闭）"));
			}
			out.put(f.put("time", f.getString("date")));
		}
		return out;
	}

	/** Makes the plan's schedules for the days of the period within its range that its loop type picks. */
	private static void generate(StandInServer s, JSONObject plan, String[] period) throws Exception {
		String from = max(period[0], day(plan.getString("startdate"))), to = min(period[1], day(plan.getString("enddate")));
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		Calendar start = Calendar.getInstance(), c = Calendar.getInstance();
		start.setTime(f.parse(day(plan.getString("startdate"))));
		String type = plan.optString("rangeType");
		List<String> weekDays = ids(plan.optString("weekDays")), monthDays = ids(plan.optString("monthDays"));
		if (weekDays.isEmpty())
			weekDays = Arrays.asList(String.valueOf((start.get(Calendar.DAY_OF_WEEK) + 5) % 7));
		if (monthDays.isEmpty())
			monthDays = Arrays.asList(String.valueOf(start.get(Calendar.DAY_OF_MONTH) - 1));
		for (c.setTime(f.parse(from)); f.format(c.getTime()).compareTo(to) <= 0; c.add(Calendar.DATE, 1)) {
			String d = f.format(c.getTime());
			boolean pick = "0".equals(type) || "1".equals(type) && weekDays.contains(String.valueOf((c.get(Calendar.DAY_OF_WEEK) + 5) % 7))
					|| "2".equals(type) && monthDays.contains(String.valueOf(c.get(Calendar.DAY_OF_MONTH) - 1))
					|| "10".equals(type) && d.equals(day(plan.getString("startdate")));
			boolean published = false;
			JSONArray same = s.where("flights", "planId", plan.getString("planId"));
			for (int i = 0; i < same.length(); i++)
				published |= same.getJSONObject(i).getString("date").startsWith(d);
			if (pick && !published) {
				JSONObject row = new JSONObject().put("flightId", "f" + System.nanoTime()).put("_missionId", plan.getString("_missionId"))
						.put("planId", plan.getString("planId")).put("date", d + " " + plan.getString("starttime")).put("confirmed", "0")
						.put("open", "1").put("starttime", plan.getString("starttime")).put("endtime", plan.getString("endtime"))
						.put("monitor", plan.optString("monitor"));
				for (String k : KEYS)
					row.put(k, plan.opt(k));
				s.table("flights").put(row);
			}
		}
	}

	/** The first and last day (yyyy-MM-dd) of CurrentWeek, CurrentMonth, NextWeek or NextMonth; weeks from Monday. */
	private static String[] period(String name) {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		String first, last;
		if (name.endsWith("Week")) {
			c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7) + (name.startsWith("Next") ? 7 : 0));
			first = f.format(c.getTime());
			c.add(Calendar.DATE, 6);
		} else if (name.endsWith("Month")) {
			c.set(Calendar.DAY_OF_MONTH, 1);
			c.add(Calendar.MONTH, name.startsWith("Next") ? 1 : 0);
			first = f.format(c.getTime());
			c.add(Calendar.MONTH, 1);
			c.add(Calendar.DATE, -1);
		} else
			throw new IllegalArgumentException("no such period: " + name);
		last = f.format(c.getTime());
		return new String[] { first, last };
	}

	private static boolean within(JSONObject flight, String[] period) throws Exception {
		String d = flight.getString("date").substring(0, 10);
		return d.compareTo(period[0]) >= 0 && d.compareTo(period[1]) <= 0;
	}

	private static void remove(StandInServer s, String table, String key, List<String> ids, boolean unconfirmedOnly) throws Exception {
		JSONArray rows = s.table(table);
		for (int i = rows.length() - 1; i >= 0; i--)
			if (ids.contains(rows.getJSONObject(i).optString(key)) && !(unconfirmedOnly && "1".equals(rows.getJSONObject(i).optString("confirmed", "1"))))
				rows.remove(i);
	}

	private static List<String> ids(String list) {
		List<String> ids = new ArrayList<String>();
		if (list != null)
			for (String id : list.split(","))
				if (id.trim().length() > 0)
					ids.add(id.trim());
		return ids;
	}

	private static String monitor(StandInServer s, JSONObject mission) throws Exception {
		JSONObject manager = s.find("users", "userId", mission.optString("managerId"));
		return manager == null ? "" : manager.getString("userName");
	}

	/** A date as yyyy-MM-dd ("2026-1-5", "2026-01-05 00:00:00" and the like). */
	private static String day(String value) throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		f.setLenient(false);
		return f.format(f.parse(need(value).trim().split(" ")[0]));
	}

	/** A time as HH:mm:ss ("9:00", "09:30:00"). */
	private static String time(String value) throws Exception {
		String[] hm = need(value).trim().split(":");
		return String.format("%02d:%02d:00", Integer.parseInt(hm[0]), Integer.parseInt(hm[1]));
	}

	private static String max(String a, String b) {
		return a.compareTo(b) >= 0 ? a : b;
	}

	private static String min(String a, String b) {
		return a.compareTo(b) <= 0 ? a : b;
	}
}

/*
 * Part of the backend server stand-in (see StandInServer): microblog posts, comments, collecting, check-in posts, the user's profile, rank, service-log counts and records, profile and password changes, picture upload.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

final class Microblog {

	private Microblog() {
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static List<JSONObject> rows(JSONArray table) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int i = 0; i < table.length(); i++)
			rows.add(table.getJSONObject(i));
		return rows;
	}

	static void remove(JSONArray table, JSONObject row) {
		for (int i = table.length() - 1; i >= 0; i--)
			if (table.opt(i) == row)
				table.remove(i);
	}

	/** The user's head image path, or "". */
	static String photo(StandInServer s, String userId) throws Exception {
		JSONObject user = s.find("users", "userId", userId);
		return user == null ? "" : user.optString("photo");
	}

	/** A post or comment as the app reads it: with its writer's current name and head image. */
	static JSONObject shown(StandInServer s, JSONObject row) throws Exception {
		JSONObject copy = new JSONObject(row.toString());
		copy.remove("collectedBy");
		JSONObject user = s.find("users", "userId", row.optString("userId"));
		if (user != null)
			copy.put("userName", user.optString("userName"));
		return copy.put("portrain", photo(s, row.optString("userId")));
	}

	static void register(StandInServer s) {
		int[] lastId = { 1000 };
		// the files that the seed holds (head images, pictures), served by path
		try {
			for (JSONObject f : rows(s.table("files")))
				s.files.put(f.getString("path"), Base64.getDecoder().decode(f.getString("base64")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}

		// posts, newest first, 10 at a time, older than "before" (a _createTime) when given; "own": the user's only
		s.actions.put("weibos", p -> {
			List<JSONObject> all = rows(s.table("weibos"));
			JSONArray out = new JSONArray();
			for (int i = all.size() - 1; i >= 0 && out.length() < 10; i--) {
				JSONObject w = all.get(i);
				if ("1".equals(p.get("own")) && !w.getString("userId").equals(p.get("userId"))
						|| StandInServer.given(p.get("before")) && w.getString("_createTime").compareTo(p.get("before")) >= 0)
					continue;
				out.put(shown(s, w));
			}
			return StandInServer.ok(out);
		});
		s.actions.put("publishWeibo", p -> {
			JSONObject user = s.find("users", "userId", p.get("userId"));
			if (user == null)
				return StandInServer.fail("用户不存在");
			if (!StandInServer.given(p.get("content")))
				return StandInServer.fail("不能发表空心情");
			JSONObject w = new JSONObject().put("weiboId", "w" + ++lastId[0]).put("userId", user.getString("userId"))
					.put("content", p.get("content")).put("picOriginal", p.get("picOriginal") == null ? "" : p.get("picOriginal"))
					.put("countReply", 0).put("_createTime", now()).put("sync", p.get("sync")).put("collectedBy", new JSONArray());
			s.table("weibos").put(w);
			return StandInServer.ok(w.getString("weiboId"));
		});
		s.actions.put("collectWeibo", p -> {
			JSONObject w = s.find("weibos", "weiboId", p.get("weiboId"));
			if (w == null)
				return StandInServer.fail("动态不存在");
			JSONArray by = w.optJSONArray("collectedBy");
			if (by == null)
				w.put("collectedBy", by = new JSONArray());
			for (int i = 0; i < by.length(); i++)
				if (by.getString(i).equals(p.get("userId")))
					return StandInServer.fail("已经收藏过了");
			by.put(p.get("userId"));
			return StandInServer.ok("");
		});
		s.actions.put("deleteWeibo", p -> {
			JSONObject w = s.find("weibos", "weiboId", p.get("weiboId"));
			if (w == null)
				return StandInServer.fail("动态不存在");
			if (!w.getString("userId").equals(p.get("userId")))
				return StandInServer.fail("只能删除自己的动态");
			remove(s.table("weibos"), w);
			for (JSONObject c : rows(s.where("comments", "weiboId", p.get("weiboId"))))
				remove(s.table("comments"), c);
			return StandInServer.ok("");
		});
		s.actions.put("commentWeibo", p -> {
			JSONObject w = s.find("weibos", "weiboId", p.get("weiboId"));
			if (w == null)
				return StandInServer.fail("动态不存在");
			if (!StandInServer.given(p.get("content")) || p.get("content").trim().isEmpty())
				return StandInServer.fail("评论不能为空");
			s.table("comments").put(new JSONObject().put("commentId", "c" + ++lastId[0]).put("weiboId", w.getString("weiboId"))
					.put("userId", p.get("userId")).put("content", p.get("content")).put("_createTime", now()));
			w.put("countReply", w.optInt("countReply") + 1);
			return StandInServer.ok("");
		});
		// a post's comments, oldest first
		s.actions.put("comments", p -> {
			JSONArray out = new JSONArray();
			for (JSONObject c : rows(s.where("comments", "weiboId", p.get("weiboId"))))
				out.put(shown(s, c));
			return StandInServer.ok(out);
		});
		// a picture (Base64 JPEG) kept and served at the path returned
		s.actions.put("upload", p -> {
			byte[] image;
			try {
				image = Base64.getMimeDecoder().decode(p.get("image"));
			} catch (RuntimeException e) {
				image = new byte[0];
			}
			if (image.length == 0)
				return StandInServer.fail("上传失败");
			String path = "/upload/weibo/" + ++lastId[0] + ".jpg";
			s.files.put(path, image);
			return StandInServer.ok(path);
		});
		s.actions.put("photo", p -> StandInServer.ok(photo(s, p.get("userId"))));
		// the user's place among all users by service time (1 = most), -1 when unknown
		s.actions.put("rank", p -> {
			JSONObject user = s.find("users", "userId", p.get("userId"));
			if (user == null)
				return StandInServer.ok("-1");
			int rank = 1;
			for (JSONObject u : rows(s.table("users")))
				if (Accounts.serviceTime(s, u.optString("userId")) > Accounts.serviceTime(s, user.optString("userId")))
					rank++;
			return StandInServer.ok(String.valueOf(rank));
		});
		s.actions.put("logCounts", p -> {
			int sure = 0, noSure = 0;
			for (JSONObject l : rows(s.where("serviceLogs", "_userId", p.get("userId"))))
				if (l.optString("isUpdated").equals("1"))
					sure++;
				else
					noSure++;
			return StandInServer.ok(new JSONObject().put("sureLogCount", sure).put("noSureLogCount", noSure));
		});
		// a user's service logs, newest first: of a project when given, by state (1 confirmed, 0 not, -1 all), a page of size
		s.actions.put("serviceLogs", p -> {
			List<JSONObject> logs = rows(s.where("serviceLogs", "_userId", p.get("userId")));
			logs.sort((a, b) -> b.optString("_startDatetime").compareTo(a.optString("_startDatetime")));
			JSONArray out = new JSONArray();
			for (JSONObject l : logs)
				if ((!StandInServer.given(p.get("missionId")) || p.get("missionId").equals(l.optString("_missionId")))
						&& (Integer.parseInt(p.get("state")) < 0 || p.get("state").equals(l.optString("isUpdated"))))
					out.put(l);
			return StandInServer.ok(StandInServer.page(out, p.get("page"), Integer.parseInt(p.get("size"))));
		});
		// the profile: name, gender, email, mobile and city; returns the changed user
		s.actions.put("updateUser", p -> {
			JSONObject user = s.find("users", "userId", p.get("userId"));
			if (user == null)
				return StandInServer.fail("用户不存在");
			for (String key : new String[] { "userName", "email", "mobile", "areaId" })
				if (!StandInServer.given(p.get(key)))
					return StandInServer.fail("资料不完整");
			JSONObject area = s.find("districts", "districtId", p.get("areaId"));
			if (area == null)
				return StandInServer.fail("所在城市不存在");
			user.put("userName", p.get("userName")).put("gender", Integer.parseInt(p.get("gender"))).put("email", p.get("email"))
					.put("mobile", p.get("mobile")).put("areaId", p.get("areaId")).put("areaName", area.getString("districtName"));
			return StandInServer.ok(Accounts.shown(s, user));
		});
		s.actions.put("changePassword", p -> {
			JSONObject user = s.find("users", "userId", p.get("userId"));
			if (user == null || !user.getString("password").equals(p.get("oldPassword")))
				return StandInServer.fail("原密码错误");
			if (!StandInServer.given(p.get("newPassword")))
				return StandInServer.fail("新密码不能为空");
			user.put("password", p.get("newPassword"));
			return StandInServer.ok("");
		});
		// the weibo binding: 2 when the user has bound a weibo account
		s.actions.put("weiboBound", p -> {
			JSONObject user = s.find("users", "userId", p.get("userId"));
			return StandInServer.ok(user != null && user.has("weiboUid") ? "2" : "0");
		});
		// the weibo account (uid) of an access token that the sign-in service gave
		s.actions.put("weiboUid", p -> {
			JSONObject account = s.find("weiboAccounts", "accessToken", p.get("accessToken"));
			return account == null ? StandInServer.fail("授权无效") : StandInServer.ok(new JSONObject().put("uid", account.getLong("uid")));
		});
		s.actions.put("bindWeibo", p -> {
			JSONObject user = s.find("users", "userId", p.get("userId"));
			if (user == null || s.find("weiboAccounts", "accessToken", p.get("accessToken")) == null)
				return StandInServer.fail("绑定失败");
			user.put("weiboUid", p.get("weiboUid")).put("weiboToken", p.get("accessToken")).put("weiboExpires", p.get("expiresTime"));
			return StandInServer.ok("");
		});
	}
}

// Replacement of the app's HTTP backend (stubs/server): the tests and the start run the app against it.
package com.dalnoria.integritygoadmin.server;

import static com.dalnoria.integritygoadmin.server.BackendServer.fail;
import static com.dalnoria.integritygoadmin.server.BackendServer.map;
import static com.dalnoria.integritygoadmin.server.BackendServer.ok;
import static com.dalnoria.integritygoadmin.server.BackendServer.page;

import com.dalnoria.integritygoadmin.server.BackendServer.Auth;
import com.dalnoria.integritygoadmin.server.BackendServer.Request;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** The Me tab: password change, members (list, add, edit, more info, head picture) and videos. */
class MeApi {

    /** The seeded videos' cover, a small blue PNG. */
    private static final byte[] COVER = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEUlEQVR4nGPwmvAIjhiI4wAAyFIbwcAdOK4AAAAASUVORK5CYII=");
    private static final String[] MEMBER_FIELDS = {"name", "email", "account", "customer_group_id", "parent_id", "status", "customer_type"};
    private static final String[] MORE_FIELDS = {"job", "company", "company_address", "company_website", "content", "headpath"};
    private static final String[] VIDEO_FIELDS = {"video_name", "video_date", "video_status", "video_cateid", "video_description"};

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("uploads/cover.png", Auth.NONE, r -> new BackendServer.Raw(COVER, "image/png"));
        server.route("api/admin/editPassword.php", Auth.SIGN, r -> {
            Map<String, Object> admin = store.find("admins", "id", r.get("id"));
            if (admin == null || !r.get("old_password").equals(admin.get("password"))) {
                return fail("舊密碼不正確");
            }
            if (!r.get("new_password").equals(r.get("confirm_password"))) {
                return fail("兩次輸入的新密碼不一致");
            }
            admin.put("password", r.get("new_password"));
            return ok("Msg", "修改成功");
        });

        // Members: the list shows the area's name under customer_type, the form sends its id there.
        server.route("api/admin/memberlist.php", Auth.SIGN, r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> m : members(store, r.get("search"))) {
                Map<String, Object> area = store.find("areas", "area_id", m.get("customer_type"));
                rows.add(map("id", m.get("customer_id"), "customer_name", m.get("name"),
                        "customer_type", area == null ? "" : area.get("area_name"), "telephone", m.get("account"),
                        "membership", m.get("membership"), "bm", m.get("bm"), "date_added", m.get("date_added"),
                        "edited_status", m.get("edited_status"), "status", m.get("status")));
            }
            return ok("List", page(rows, Integer.parseInt(r.get("page")) + 1, Integer.parseInt(r.get("limit"))));
        });
        server.route("api/admin/customerBase.php", Auth.SIGN, r -> {
            List<Object> parents = new ArrayList<>();
            for (Map<String, Object> m : members(store, r.get("search"))) {
                parents.add(map("customer_id", m.get("customer_id"), "customer_name", m.get("name"), "membership", m.get("membership")));
            }
            return ok("customer_group_data", store.list("levels"), "area_data", store.list("areas"), "parent_data", parents);
        });
        server.route("api/admin/addcustomer.php", Auth.SIGN, r -> saveMember(store, r, null));
        server.route("api/admin/editcustomer.php", Auth.SIGN, r -> {
            Map<String, Object> m = store.find("members", "customer_id", r.get("customerid"));
            return m == null ? fail("找不到該成員") : saveMember(store, r, m);
        });
        server.route("api/admin/getcustomer_v2.php", Auth.SIGN, r -> {
            Map<String, Object> m = store.find("members", "customer_id", r.get("customerid"));
            if (m == null) {
                return fail("找不到該成員");
            }
            Map<String, Object> data = new LinkedHashMap<>(m);
            data.remove("password");
            Map<String, Object> level = store.find("levels", "customer_group_id", m.get("customer_group_id"));
            data.put("customer_group_name", level == null ? "" : level.get("customer_name_id"));
            data.put("ship_status", store.find("members", "parent_id", m.get("customer_id")) == null ? "0" : "1");
            return ok("data", data);
        });
        server.route("api/admin/editcustomermore.php", Auth.SIGN, r -> {
            Map<String, Object> m = store.find("members", "customer_id", r.get("customerid"));
            if (m == null) {
                return fail("找不到該成員");
            }
            r.copy(m, MORE_FIELDS);
            m.put("edited_status", "1");
            return ok("Msg", "保存成功");
        });
        server.route("/api/admin/upheadicon.php", Auth.SIGN, r -> server.upload(r.files.get("img"), "沒有收到文件"));
        server.route("/api/admin/upfile.php", Auth.SIGN, r -> server.upload(r.files.get("video"), "沒有收到文件"));

        // Videos: a cover is kept by its upload name and answered as its URL here.
        server.route("api/admin/videocatelist.php", Auth.SIGN, r -> ok("List", store.list("video_categories")));
        server.route("api/admin/videolist.php", Auth.SIGN, r -> videos(server, r,
                v -> r.get("cateid").equals("all") || r.get("cateid").equals(v.get("video_cateid"))));
        server.route("api/admin/searchvideo.php", Auth.SIGN, r -> videos(server, r,
                v -> String.valueOf(v.get("video_name")).toLowerCase().contains(r.get("search").toLowerCase())));
        server.route("api/admin/getvideo.php", Auth.SIGN, r -> {
            Map<String, Object> v = store.find("videos", "video_id", r.get("video_id"));
            return v == null ? fail("找不到該視頻") : ok("data", video(server, v));
        });
        server.route("api/admin/addvideo.php", Auth.SIGN, r -> saveVideo(store, r, new LinkedHashMap<>()));
        server.route("api/admin/editvideo.php", Auth.SIGN, r -> {
            Map<String, Object> v = store.find("videos", "video_id", r.get("video_id"));
            return v == null ? fail("找不到該視頻") : saveVideo(store, r, v);
        });
    }

    /** Newest first, those whose name or phone holds the search text. */
    private static List<Map<String, Object>> members(Store store, String search) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : store.list("members")) {
            if (String.valueOf(m.get("name")).contains(search) || String.valueOf(m.get("account")).contains(search)) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> m) -> Long.parseLong(String.valueOf(m.get("customer_id")))).reversed());
        return out;
    }

    /** Membership and department come from the superior; an empty password keeps the old one. */
    private static Object saveMember(Store store, Request r, Map<String, Object> m) {
        for (Map<String, Object> other : store.list("members")) {
            if (other != m && r.get("account").equals(other.get("account"))) {
                return fail("該電話已被其他成員使用");
            }
        }
        boolean add = m == null;
        if (add) {
            m = map("customer_id", store.nextId("members", "customer_id"), "date_added", LocalDate.now().toString(),
                    "membership", "", "bm", "");
            for (String f : MORE_FIELDS) {
                m.put(f, "");
            }
            store.list("members").add(m);
        }
        r.copy(m, MEMBER_FIELDS);
        m.put("edited_status", add ? "0" : "1");
        if (!r.get("password").isEmpty()) {
            m.put("password", r.get("password"));
        }
        if (r.has("headpath")) {
            m.put("headpath", r.get("headpath"));
        }
        Map<String, Object> parent = store.find("members", "customer_id", r.get("parent_id"));
        if (parent != null) {
            m.put("membership", parent.get("membership"));
            m.put("bm", parent.get("bm"));
        }
        return ok("Msg", add ? "新增成功" : "修改成功");
    }

    private static Map<String, Object> video(BackendServer server, Map<String, Object> v) {
        Map<String, Object> out = new LinkedHashMap<>(v);
        out.put("video_img", server.url() + "uploads/" + v.get("video_img"));
        Map<String, Object> cate = server.store.find("video_categories", "cateid", v.get("video_cateid"));
        out.put("video_category_name", cate == null ? "" : cate.get("name"));
        return out;
    }

    /** The matching videos, newest first, as the page (from 1) asks. */
    private static Object videos(BackendServer server, Request r, Predicate<Map<String, Object>> match) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> v : server.store.list("videos")) {
            if (match.test(v)) {
                found.add(v);
            }
        }
        found.sort(Comparator.comparing((Map<String, Object> v) -> String.valueOf(v.get("video_date")))
                .thenComparing(v -> Long.parseLong(String.valueOf(v.get("video_id")))).reversed());
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> v : found) {
            rows.add(video(server, v));
        }
        return ok("List", page(rows, r.num("page"), Integer.parseInt(r.get("limit"))));
    }

    /** img is an upload's URL or name (only the name is kept); video a URL, uploaded or typed. */
    private static Object saveVideo(Store store, Request r, Map<String, Object> v) {
        if (!r.get("video").matches("https?://.+")) {
            return fail("視頻連接格式不正確");
        }
        if (store.find("video_categories", "cateid", r.get("video_cateid")) == null) {
            return fail("請選擇類型");
        }
        if (!v.containsKey("video_id")) {
            v.put("video_id", store.nextId("videos", "video_id"));
            store.list("videos").add(v);
        }
        r.copy(v, VIDEO_FIELDS);
        v.put("video_img", r.get("img").substring(r.get("img").lastIndexOf('/') + 1));
        v.put("video_path", r.get("video"));
        return ok("Msg", "保存成功");
    }
}

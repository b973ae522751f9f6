// Replacement of the app's HTTP backend (stubs/server): the tests and the start run the app against it.
package com.dalnoria.integritygoadmin.server;

import static com.dalnoria.integritygoadmin.server.BackendServer.fail;
import static com.dalnoria.integritygoadmin.server.BackendServer.ok;
import static com.dalnoria.integritygoadmin.server.BackendServer.page;

import com.dalnoria.integritygoadmin.server.BackendServer.Auth;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Activities (projects) of the Home tab: list, details, check-in, summary, add/edit, one-key
 * registration. Lists "projects", "project_customers", "project_joins"; seeded dates "today±N".
 */
class HomeApi {

    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final Pattern TODAY = Pattern.compile("today([-+]\\d+)");
    private static final String[] STATES = {"未開始", "活動中", "已結束"};
    private static final List<String> GROUPS = Arrays.asList("1G", "2W", "57", "AZ", "DA");
    private static final String[] FIELDS = {"projectname", "projecttype", "projectdate", "projecttime", "expiredate",
            "expiretime", "numberlimit", "address", "title", "description", "direct_seeding"};

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("api/admin/projectList.php", Auth.TOKEN, r -> {
            String search = r.get("search");
            List<Map<String, Object>> rows = projects(store).stream()
                    .filter(p -> !"0".equals(r.get("default")) || date(p).toString().equals(r.get("now_time")))
                    .filter(p -> r.get("status").matches("all|") || r.get("status").equals(String.valueOf(state(p))))
                    .filter(p -> r.get("category").isEmpty() || r.get("category").equals(p.get("projecttype")))
                    .filter(p -> (p.get("projectname") + " " + p.get("address") + " " + p.get("title")).contains(search))
                    .sorted(Comparator.comparing(p -> start(p))).collect(Collectors.toList());
            return ok("List", page(rows, r.num("pageNo"), 20).stream().map(p -> lesson(store, p, false)).collect(Collectors.toList()));
        });
        server.route("api/admin/projectDetails.php", Auth.TOKEN, on(store, "product_id", (p, r) -> ok("List", lesson(store, p, true))));
        server.route("api/admin/getproject_v1.php", Auth.SIGN, on(store, "projectid", (p, r) -> {
            Map<String, Object> d = new LinkedHashMap<>(p);
            d.put("categoryid", p.get("projecttype"));
            d.put("categoryname", store.find("categories", "category_id", p.get("projecttype")).get("category_name"));
            d.put("project_date", p.get("projectdate"));
            d.put("project_week", week(date(p)));
            d.put("project_issuetime", time(p, 0));
            d.put("project_expiretime", time(p, 1));
            d.put("bm_date", p.get("expiredate"));
            d.put("bm_week", week(LocalDate.parse((String) p.get("expiredate"), DMY)));
            d.put("bm_time", p.get("expiretime"));
            return ok("data", d);
        }));
        server.route("api/admin/addproject_v1.php", Auth.SIGN, r -> {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("product_id", store.nextId("projects", "product_id"));
            p.put("status", "1");
            p.put("image", "");
            String refusal = save(store, p, r);
            if (refusal != null) {
                return fail(refusal);
            }
            store.list("projects").add(p);
            return ok();
        });
        server.route("api/admin/editproject_v1.php", Auth.SIGN, on(store, "projectid", (p, r) -> {
            if (r.has("del")) {
                p.put("status", r.get("del"));
                return ok();
            }
            Map<String, Object> edited = new LinkedHashMap<>(p);
            String refusal = save(store, edited, r);
            if (refusal == null && Integer.parseInt(r.get("numberlimit")) < joins(store, p, false).size()) {
                refusal = "最大報名人數不能少於已報名人數";
            }
            if (refusal != null) {
                return fail(refusal);
            }
            p.putAll(edited);
            return ok();
        }));
        server.route("api/admin/exchange.php", Auth.SIGN, r -> checkIn(store, r.get("customer_id"), r.get("product_id")));
        server.route("api/admin/telCheck.php", Auth.SIGN, r -> {
            Map<String, Object> c = store.find("project_customers", "customer_telephone", r.get("telephone"));
            return c == null ? fail("找不到此電話的客戶") : checkIn(store, (String) c.get("customer_id"), r.get("product_id"));
        });
        server.route("api/admin/projectSummary.php", Auth.SIGN, on(store, "product_id", (p, r) -> {
            Map<String, Object> l = lesson(store, p, true);
            long late = joins(store, p, true).stream().filter(j -> "1".equals(j.get("status"))).count();
            int apply = joins(store, p, false).size();
            int in = Integer.parseInt((String) l.get("checkin_number"));
            return ok("content", "<b>" + l.get("name") + "</b><br>" + l.get("event_date") + " " + l.get("event_week")
                    + " " + l.get("event_time") + "<br>名額：" + l.get("number_limit") + "<br>報名：" + apply
                    + " 人<br>已簽到：" + in + " 人（遲到 " + late + " 人）<br>未簽到：" + (apply - in)
                    + " 人<br>出席率：" + (apply == 0 ? 0 : in * 100 / apply) + "%");
        }));
        server.route("api/admin/jointocustomer.php", Auth.SIGN, on(store, "product_id", (p, r) -> {
            List<Object> groups = new ArrayList<>();
            for (String g : GROUPS) {
                groups.add(Collections.singletonMap("customer_list", store.list("project_customers").stream()
                        .filter(c -> g.equals(c.get("group")) && join(store, p, c.get("customer_id")) == null)
                        .collect(Collectors.toList())));
            }
            return ok("List", groups);
        }));
        server.route("api/admin/joinproject.php", Auth.SIGN, on(store, "projectid", (p, r) -> {
            List<String> ids = Arrays.asList(r.get("customers").split(","));
            for (String id : ids) {
                if (store.find("project_customers", "customer_id", id) == null || join(store, p, id) != null) {
                    return fail("客戶 " + id + " 不存在或已報名");
                }
            }
            if (joins(store, p, false).size() + ids.size() > Integer.parseInt((String) p.get("numberlimit"))) {
                return fail("報名人數超過上限");
            }
            for (String id : ids) {
                Map<String, Object> j = new LinkedHashMap<>();
                j.put("product_id", p.get("product_id"));
                j.put("customer_id", id);
                j.put("date", LocalDate.now().format(DMY));
                j.put("time", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
                store.list("project_joins").add(j);
            }
            return ok();
        }));
    }

    /** A handler of the project named by the field, refusing when there is none. */
    private static BackendServer.Handler on(Store store, String field, BiFunction<Map<String, Object>, BackendServer.Request, Object> h) {
        return r -> {
            Map<String, Object> p = project(store, r.get(field));
            return p == null ? fail("活動不存在") : h.apply(p, r);
        };
    }

    /** Copies the form fields into the project, or answers why they are refused. */
    private static String save(Store store, Map<String, Object> p, BackendServer.Request r) {
        if (store.find("categories", "category_id", r.get("projecttype")) == null) {
            return "活動類別不存在";
        }
        try {
            if (Integer.parseInt(r.get("numberlimit")) <= 0) {
                return "最大報名人數必須大於0";
            }
            LocalDate.parse(r.get("projectdate"), DMY);
            LocalDate.parse(r.get("expiredate"), DMY);
            LocalTime.parse(r.get("expiretime"));
            String[] t = r.get("projecttime").split("~");
            if (LocalTime.parse(t[1]).isBefore(LocalTime.parse(t[0]))) {
                return "結束時間不能早於開始時間";
            }
        } catch (RuntimeException e) {
            return "日期、時間或人數格式有誤";
        }
        r.copy(p, FIELDS);
        return null;
    }

    private static Map<String, Object> checkIn(Store store, String customerId, String productId) {
        Map<String, Object> p = project(store, productId);
        Map<String, Object> j = p == null ? null : join(store, p, customerId);
        if (j == null) {
            return fail("此客戶沒有報名該活動");
        }
        if ("1".equals(j.get("cancel"))) {
            return fail("The customer has cancelled this course");
        }
        if (j.get("status") != null) {
            return fail("此客戶已經簽到");
        }
        LocalDateTime now = LocalDateTime.now().withSecond(0).withNano(0);
        long late = Duration.between(start(p), now).toMinutes();
        j.put("checkin", now.format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")));
        j.put("status", late > 0 ? "1" : "0");
        j.put("date_remark", late > 0 ? (late / 60 > 0 ? late / 60 + "小時" : "") + late % 60 + "分鐘" : "");
        return ok();
    }

    /** HomeBean (list row) or LessonDetailsBean (details with both people lists) of a project. */
    private static Map<String, Object> lesson(Store store, Map<String, Object> p, boolean details) {
        Map<String, Object> l = new LinkedHashMap<>();
        List<Map<String, Object>> in = new ArrayList<>(), out = new ArrayList<>();
        for (Map<String, Object> j : joins(store, p, false)) {
            Map<String, Object> c = store.find("project_customers", "customer_id", j.get("customer_id"));
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("customer_name", c.get("customer_name"));
            s.put("customer_telephone", c.get("customer_telephone"));
            s.put("date", j.get("status") == null ? j.get("date") : j.get("checkin"));
            s.put("time", j.get("time"));
            s.put("status", j.get("status"));
            s.put("date_remark", j.get("date_remark"));
            (j.get("status") == null ? out : in).add(s);
        }
        l.put("product_id", p.get("product_id"));
        l.put("name", p.get("projectname"));
        l.put("event_date", p.get("projectdate"));
        l.put("event_week", week(date(p)));
        l.put("event_time", p.get("projecttime"));
        l.put("image", p.get("image"));
        l.put("address", p.get("address"));
        l.put("number_limit", p.get("numberlimit"));
        l.put("apply_number", String.valueOf(in.size() + out.size()));
        l.put("checkin_number", String.valueOf(in.size()));
        if (details) {
            l.put("canEdit", state(p) == 2 ? "0" : "1");
            l.put("checkin_data", in);
            l.put("not_checkin_data", out);
        } else {
            l.put("status", STATES[state(p)]);
        }
        return l;
    }

    /** 0 before the start, 1 while running (to the end of its last minute), 2 after. */
    private static int state(Map<String, Object> p) {
        LocalDateTime now = LocalDateTime.now();
        return now.isBefore(start(p)) ? 0 : now.isBefore(date(p).atTime(LocalTime.parse(time(p, 1))).plusMinutes(1)) ? 1 : 2;
    }

    private static LocalDateTime start(Map<String, Object> p) {
        return date(p).atTime(LocalTime.parse(time(p, 0)));
    }

    static LocalDate date(Map<String, Object> p) {
        return LocalDate.parse((String) p.get("projectdate"), DMY);
    }

    private static String time(Map<String, Object> p, int i) {
        return ((String) p.get("projecttime")).split("~")[i];
    }

    static String week(LocalDate d) {
        return "週" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1);
    }

    private static Map<String, Object> project(Store store, String id) {
        projects(store);
        return store.find("projects", "product_id", id);
    }

    /** The customer's registration for the project (also a cancelled one), or null. */
    private static Map<String, Object> join(Store store, Map<String, Object> p, Object customerId) {
        return store.find("project_joins", "product_id", p.get("product_id"), "customer_id", customerId);
    }

    /** Registrations of the project that were not cancelled (only the checked-in ones if asked). */
    private static List<Map<String, Object>> joins(Store store, Map<String, Object> p, boolean checkedIn) {
        return store.list("project_joins").stream().filter(j -> j.get("product_id").equals(p.get("product_id"))
                && !"1".equals(j.get("cancel")) && (!checkedIn || j.get("status") != null)).collect(Collectors.toList());
    }

    /** The projects, with the seed's "today±N" dates turned into dates. */
    static List<Map<String, Object>> projects(Store store) {
        for (String list : new String[]{"projects", "project_joins"}) {
            for (Map<String, Object> row : store.list(list)) {
                row.replaceAll((k, v) -> {
                    Matcher m = TODAY.matcher(String.valueOf(v));
                    return m.lookingAt() ? LocalDate.now().plusDays(Long.parseLong(m.group(1))).format(DMY)
                            + ((String) v).substring(m.end()) : v;
                });
            }
        }
        return store.list("projects");
    }
}

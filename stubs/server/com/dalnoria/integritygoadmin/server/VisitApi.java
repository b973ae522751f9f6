// Replacement of the app's HTTP backend (stubs/server): the tests and the start run the app against it.
package com.dalnoria.integritygoadmin.server;

import static com.dalnoria.integritygoadmin.server.BackendServer.fail;
import static com.dalnoria.integritygoadmin.server.BackendServer.ok;
import static com.dalnoria.integritygoadmin.server.BackendServer.page;
import static com.dalnoria.integritygoadmin.server.BackendServer.png;
import static com.dalnoria.integritygoadmin.server.Store.s;

import com.dalnoria.integritygoadmin.server.BackendServer.Auth;
import com.dalnoria.integritygoadmin.server.BackendServer.Raw;
import com.dalnoria.integritygoadmin.server.BackendServer.Request;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** Recruiting (candidates, their stage follow-ups, recruit switch) and the visit records. */
class VisitApi {

    private static final int PAGE = 20;
    private static final DateTimeFormatter IN = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    /** Candidate fields the add and edit forms send, stored as sent. */
    private static final String[] FIELDS = {"in_dateadded", "in_name", "in_tel", "in_gender", "in_age", "in_education",
            "in_job", "in_industry", "in_salary", "in_marital_status", "in_child", "in_child_age", "exem", "in_invite",
            "in_district", "in_files"};

    private final BackendServer server;
    private final Store store;

    private VisitApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(BackendServer server) {
        VisitApi api = new VisitApi(server);
        Store store = server.store;
        server.route("images/step.png", Auth.NONE, VisitApi::icon);
        server.route("api/admin/interviewBase.php", Auth.SIGN, r -> ok(
                "status_data", store.list("statuses"), "area_data", store.list("areas"),
                "daterange_data", store.list("date_ranges"), "customer_data", store.list("staff"),
                "exem_data", store.list("exams"), "edu_data", store.list("educations"),
                "salary_data", store.list("salaries"), "marital_data", column(store.list("marital_statuses"), "name")));
        server.route("api/admin/V1/applicant/getApplicantList_v1.php", Auth.SIGN, r -> {
            List<Map<String, Object>> found = api.applicants(r);
            return ok("total", String.valueOf(found.size()), "intervieweeList", page(found, r.num("page"), PAGE).stream().map(api::candidate).collect(Collectors.toList()));
        });
        server.route("api/admin/V1/schedule/getScheduleList_v1.php", Auth.SIGN, r -> {
            List<Map<String, Object>> found = api.applicants(r);
            return ok("total", "共有" + found.size() + "位應徵者", "data", page(found, r.num("page"), PAGE).stream().map(a -> {
                Map<String, Object> m = api.head(a);
                m.put("progress_list", api.stages(a).stream().map(s -> pick(s, "show", "icon", "status_name", "status_color", "follow_up_date")).collect(Collectors.toList()));
                return m;
            }).collect(Collectors.toList()));
        });
        server.route("api/admin/V1/schedule/getScheduleDetail_v1.php", Auth.SIGN, r -> {
            Map<String, Object> a = store.find("applicants", "in_id", r.get("in_id"));
            if (a == null) {
                return fail("找不到該應徵者");
            }
            Map<String, Object> m = ok();
            m.putAll(api.head(a));
            m.put("in_id", a.get("in_id"));
            m.put("recruit", a.get("recruit"));
            m.put("data", api.stages(a));
            return m;
        });
        server.route("api/admin/V1/schedule/actionRecruit.php", Auth.SIGN, r -> {
            Map<String, Object> a = store.find("applicants", "in_id", r.get("in_id"));
            if (a == null) {
                return fail("找不到該應徵者");
            }
            a.put("recruit", "1".equals(r.get("recruit")) ? "1" : "0");
            return ok("Msg", "修改成功");
        });
        server.route("api/admin/V1/schedule/addSchedule.php", Auth.SIGN, r -> {
            if (store.find("applicants", "in_id", r.get("in_id")) == null) {
                return fail("找不到該應徵者");
            }
            return api.saveFollow(new LinkedHashMap<>(), r, true);
        });
        server.route("api/admin/V1/schedule/editSchedule.php", Auth.SIGN, r -> {
            Map<String, Object> f = store.find("applicant_follows", "status_id", r.get("status_id"));
            return f == null ? fail("找不到跟進記錄") : api.saveFollow(f, r, false);
        });
        server.route("api/admin/V1/applicant/addApplicant.php", Auth.SIGN, r -> {
            String error = r.get("in_name").isEmpty() ? "請填寫姓名" : r.get("status_step").isEmpty() ? "請選擇跟進狀態" : followError(r);
            if (error != null) {
                return fail(error);
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("in_id", store.nextId("applicants", "in_id"));
            a.put("recruit", "1");
            r.copy(a, FIELDS);
            store.list("applicants").add(a);
            r.fields.put("in_id", (String) a.get("in_id"));
            api.saveFollow(new LinkedHashMap<>(), r, true);
            return ok("Msg", "添加成功");
        });
        server.route("api/admin/V1/applicant/editApplicant.php", Auth.SIGN, r -> {
            Map<String, Object> a = store.find("applicants", "in_id", r.get("in_id"));
            if (a == null || r.get("in_name").isEmpty()) {
                return fail(a == null ? "找不到該應徵者" : "請填寫姓名");
            }
            r.copy(a, FIELDS);
            return ok("Msg", "修改成功");
        });
        server.route("api/admin/visitFilter.php", Auth.NONE, r -> {
            if (store.find("admins", "id", r.get("id")) == null) {
                return fail("帳號不存在");
            }
            return ok("customerList", api.options("staff", "customer_id", "customer_name"),
                    "titleList", api.options("visit_topics", "id", "name"), "productList", api.options("visit_products", "id", "name"),
                    "dateList", api.options("visit_next_dates", null, "name"), "rateList", api.options("visit_rates", null, "name"));
        });
        server.route("api/admin/visitList.php", Auth.SIGN, r -> ok("visitList", api.visits(r)));
    }

    /** A round status icon in the colour given as ?c=RRGGBB. */
    private static Object icon(Request r) throws Exception {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Integer.parseInt(r.get("c").isEmpty() ? "999999" : r.get("c"), 16)));
        g.fillOval(0, 0, 48, 48);
        g.dispose();
        return new Raw(png(img), "image/png");
    }

    private static String followError(Request r) {
        return r.get("status_follower").isEmpty() ? "請選擇跟進人" : r.get("status_date").isEmpty() ? "請選擇跟進日期" : null;
    }

    /** Adds or edits the follow-up of a stage from the form's status_* fields. */
    private Object saveFollow(Map<String, Object> f, Request r, boolean add) {
        if (followError(r) != null) {
            return fail(followError(r));
        }
        if (add) {
            f.put("status_id", store.nextId("applicant_follows", "status_id"));
            f.put("in_id", r.get("in_id"));
            f.put("status_step", r.get("status_step"));
            store.list("applicant_follows").add(f);
        }
        f.put("status_follower", r.get("status_follower"));
        f.put("status_remark", r.get("status_remark"));
        f.put("status_date", r.get("status_date"));
        return ok("Msg", "更新成功");
    }

    /** Candidates filtered by search, status (""/1000 on/999 off/current step), district and range, newest first. */
    private List<Map<String, Object>> applicants(Request r) {
        String status = r.get("filter_status");
        String range = r.get("filter_range_id");
        String q = r.get("filter_search");
        return store.list("applicants").stream()
                .filter(a -> q.isEmpty() || s(a, "in_name").contains(q) || s(a, "in_tel").contains(q))
                .filter(a -> status.isEmpty() || (status.equals("1000") ? "1".equals(a.get("recruit"))
                        : status.equals("999") ? "0".equals(a.get("recruit")) : status.equals(current(a).get("status_step"))))
                .filter(a -> r.get("filter_district").isEmpty() || r.get("filter_district").equals(a.get("in_district")))
                .filter(a -> range.isEmpty() || !date(s(a, "in_dateadded")).isBefore(LocalDate.now().minusDays(Long.parseLong(range))))
                .sorted(Comparator.comparing((Map<String, Object> a) -> date(s(a, "in_dateadded")))
                        .thenComparing(a -> Long.parseLong(s(a, "in_id"))).reversed())
                .collect(Collectors.toList());
    }

    /** One row of the candidate list, under IntervieweeListBean's names. */
    private Map<String, Object> candidate(Map<String, Object> a) {
        Map<String, Object> m = new LinkedHashMap<>(a);
        Map<String, Object> stage = current(a);
        Map<String, Object> edu = store.find("educations", "edu_code", s(a, "in_education"));
        m.put("in_dateadded", show(s(a, "in_dateadded")));
        m.put("in_status", stage.get("status_name"));
        m.put("in_status_color", stage.get("status_color"));
        m.put("in_status_icon", iconUrl(stage));
        m.put("in_education", edu == null ? "" : edu.get("edu_name"));
        m.put("in_education_code", s(a, "in_education"));
        m.put("in_invite_id", s(a, "in_invite"));
        m.put("in_invite", staffName(s(a, "in_invite")));
        List<String> files = split(s(a, "in_files"));
        for (int i = 1; i <= 3; i++) {
            m.put("img" + i, files.size() >= i ? files.get(i - 1) : "");
            m.put("img" + i + "_path", files.size() >= i ? files.get(i - 1) : "");
        }
        m.put("exem_id", split(s(a, "exem")));
        m.put("exem_name", exams(a));
        return m;
    }

    /** Name, inviter, date and exams: the head of a progress row and of the detail. */
    private Map<String, Object> head(Map<String, Object> a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", a.get("in_name"));
        m.put("invitation_name", staffName(s(a, "in_invite")));
        m.put("invitation_date", show(s(a, "in_dateadded")));
        m.put("exem_name", exams(a));
        return m;
    }

    /** Every stage with the candidate's follow-up on it, if any (action "0" = none yet). */
    private List<Map<String, Object>> stages(Map<String, Object> a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> st : store.list("statuses")) {
            Map<String, Object> f = follow(a, s(st, "status_step"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status_step", st.get("status_step"));
            m.put("status_name", st.get("status_name"));
            m.put("status_color", st.get("status_color"));
            m.put("icon", iconUrl(st));
            m.put("show", f == null ? "0" : "1");
            m.put("action", f == null ? "0" : "1");
            m.put("status_id", f == null ? "" : f.get("status_id"));
            m.put("follow_id", f == null ? "" : f.get("status_follower"));
            m.put("follow_up_name", f == null ? "" : staffName(s(f, "status_follower")));
            m.put("remark", f == null ? "" : f.get("status_remark"));
            m.put("follow_up_date", f == null ? "" : show(s(f, "status_date")));
            out.add(m);
        }
        return out;
    }

    private Map<String, Object> follow(Map<String, Object> a, String step) {
        return store.find("applicant_follows", "in_id", a.get("in_id"), "status_step", step);
    }

    /** The furthest stage the candidate has a follow-up on. */
    private Map<String, Object> current(Map<String, Object> a) {
        Map<String, Object> last = store.list("statuses").get(0);
        for (Map<String, Object> st : store.list("statuses")) {
            if (follow(a, s(st, "status_step")) != null) {
                last = st;
            }
        }
        return last;
    }

    private String iconUrl(Map<String, Object> stage) {
        return server.url() + "images/step.png?c=" + s(stage, "status_color").replace("#", "");
    }

    private List<String> exams(Map<String, Object> a) {
        List<String> out = new ArrayList<>();
        for (String id : split(s(a, "exem"))) {
            Map<String, Object> e = store.find("exams", "exem_id", id);
            if (e != null) {
                out.add(s(e, "name"));
            }
        }
        return out;
    }

    private String staffName(String id) {
        Map<String, Object> st = store.find("staff", "customer_id", id);
        return st == null ? "" : s(st, "customer_name");
    }

    /** Visit records matching every filter the drawer sends (each group: any of its picks). */
    private List<Map<String, Object>> visits(Request r) {
        LocalDate today = LocalDate.now();
        List<Predicate<Map<String, Object>>> tests = new ArrayList<>();
        tests.add(v -> r.get("visit_date").isEmpty() || r.get("visit_date").equals(v.get("visitdate")));
        tests.add(v -> any(r.get("sales"), id -> id.equals(v.get("sales"))));
        tests.add(v -> any(r.get("product"), id -> ((List<?>) v.get("product")).contains(id)));
        tests.add(v -> any(r.get("title"), id -> ((List<?>) v.get("topic")).contains(id)));
        tests.add(v -> any(r.get("rate"), name -> name.equals(v.get("transrate"))));
        tests.add(v -> any(r.get("next_visit_date"), name -> {
            Map<String, Object> d = store.find("visit_next_dates", "name", name);
            LocalDate next = LocalDate.parse(s(v, "nextdate"));
            return d != null && !next.isBefore(today) && !next.isAfter(today.plusDays(((Number) d.get("days")).longValue()));
        }));
        tests.add(v -> staffName(s(v, "sales")).contains(r.get("search")) || s(v, "remark").contains(r.get("search")));
        return store.list("visits").stream().filter(v -> tests.stream().allMatch(t -> t.test(v)))
                .sorted(Comparator.comparing((Map<String, Object> v) -> s(v, "visitdate")).reversed())
                .map(v -> {
                    Map<String, Object> m = pick(v, "visitdate", "remark", "transrate", "transdate", "transamt", "nextdate", "img1", "img2", "img3");
                    m.put("customer_name", staffName(s(v, "sales")));
                    m.put("product", names(v.get("product"), "visit_products"));
                    m.put("topic", names(v.get("topic"), "visit_topics"));
                    m.put("nextproduct", names(v.get("nextproduct"), "visit_products"));
                    m.put("doc", names(v.get("doc"), null));
                    return m;
                }).collect(Collectors.toList());
    }

    /** [{name}] of the ids in the list (or of the names themselves when list is null). */
    private List<Map<String, Object>> names(Object ids, String list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : (List<?>) ids) {
            Map<String, Object> row = list == null ? null : store.find(list, "id", id);
            out.add(Collections.singletonMap("name", row == null ? id : row.get("name")));
        }
        return out;
    }

    /** True when no value is picked, or one of the comma-joined picks matches. */
    private static boolean any(String picks, Predicate<String> match) {
        List<String> list = split(picks);
        return list.isEmpty() || list.stream().anyMatch(match);
    }

    /** The drawer's choices from a stored list: [{id, name, selector}], unselected. */
    private List<Map<String, Object>> options(String list, String id, String name) {
        return store.list(list).stream().map(row -> {
            Map<String, Object> m = new LinkedHashMap<>();
            if (id != null) {
                m.put("id", row.get(id));
            }
            m.put("name", row.get(name));
            m.put("selector", false);
            return m;
        }).collect(Collectors.toList());
    }

    private static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, from.get(k));
        }
        return m;
    }

    private static List<Object> column(List<Map<String, Object>> rows, String key) {
        return rows.stream().map(m -> m.get(key)).collect(Collectors.toList());
    }

    private static List<String> split(String s) {
        return Arrays.stream(s.split(",")).filter(x -> !x.isEmpty()).collect(Collectors.toList());
    }

    private static LocalDate date(String yyyyMMdd) {
        return LocalDate.parse(yyyyMMdd, IN);
    }

    /** Stored yyyy/MM/dd as the app reads it back: dd/MM/yyyy. */
    private static String show(String yyyyMMdd) {
        return yyyyMMdd.isEmpty() ? "" : date(yyyyMMdd).format(HomeApi.DMY);
    }
}
